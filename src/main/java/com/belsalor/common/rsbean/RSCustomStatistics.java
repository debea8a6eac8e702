/*
 * Response with a list of DailyTerminalVO as data plus a totalCount.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSCustomStatistics extends RSBase {
    public List<DailyTerminalVO> data;
    public int totalCount;

    /**
     * The only constructor needs both values; the RSBase fields keep their defaults, with success
     * false, until set afterwards.
     */
    public RSCustomStatistics(List<DailyTerminalVO> data, int totalCount) {
        this.data = data;
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "RSCustomStatistics{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
