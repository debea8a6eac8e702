/*
 * Wraps one terminal summary object in data, printed without RSBase output.
 */
package com.belsalor.common.rsbean;

/**
 * 终端客户统计信息
 */
public class RSGetTerminalSummary extends RSBase {

    public TerminalSummaryRO data;

    @Override
    public String toString() {
        return "RSGetTerminalSummary{" +
                "data=" + data +
                '}';
    }
}
