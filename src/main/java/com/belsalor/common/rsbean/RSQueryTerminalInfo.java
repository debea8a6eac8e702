/*
 * Pairs TerminalInfoVO entries with a separate totalCount; the int count reads 0 when never set.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSQueryTerminalInfo extends RSBase {
    public List<TerminalInfoVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSQueryTerminalInfo{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
