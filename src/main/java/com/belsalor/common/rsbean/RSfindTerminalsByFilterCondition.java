/*
 * Pairs TerminalInfo objects with a separate totalCount; toString prints both without RSBase
 * output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 查询签到客户
 */
public class RSfindTerminalsByFilterCondition extends RSBase{
    public List<TerminalInfo> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSfindTerminalsByFilterCondition{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
