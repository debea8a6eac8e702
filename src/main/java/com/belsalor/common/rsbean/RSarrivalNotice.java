/*
 * Pairs ArrivalNoticeVO entries with a separate totalCount; toString prints both without RSBase
 * output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSarrivalNotice extends RSBase {
    public List<ArrivalNoticeVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSarrivalNotice{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
