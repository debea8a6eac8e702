/*
 * Plain count holder for a terminal summary: visits this month and over the prior two months,
 * no-order, not-achieved and lagging counts, and the overall total. All six are ints that default
 * to 0, and nothing here checks that they add up.
 */
package com.belsalor.common.rsbean;

/**
 * 终端概要详情
 */

public class TerminalSummaryRO {

    ///本月到访的终端店铺数;
    public int theMonthTerminalNum;

    ///近两月到访的终端店铺数(不包含近一月数量);
    public int theTwoMonthTerminalNum;

    ///90天无订单的终端店铺数;
    public int noOrderTerminalNum;

    ///未达标的终端店铺数;
    public int notAchieveTerminalNum;

    ///滞留的终端店铺数;
    public int lagCompleteOrderNum;

    ///我的终端店铺总数;
    public int myTerminalNum;

    /**
     * Joins all six counters as name=value pairs in declaration order for logging.
     */
    @Override
    public String toString() {
        return "TerminalSummaryRO{" +
                ", theMonthTerminalNum=" + theMonthTerminalNum +
                ", theTwoMonthTerminalNum=" + theTwoMonthTerminalNum +
                ", noOrderTerminalNum=" + noOrderTerminalNum +
                ", notAchieveTerminalNum=" + notAchieveTerminalNum +
                ", lagCompleteOrderNum=" + lagCompleteOrderNum +
                ", myTerminalNum=" + myTerminalNum +
                '}';
    }
}
