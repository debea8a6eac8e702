/*
 * Per-broker visit counts for new visits, return visits and the total, plus the broker's id, name
 * and city. Nothing here computes the total from the other two counts, so whatever the source
 * supplies is kept as is.
 */
package com.belsalor.common.rsbean;

/**
 * 各个经纪人到访的情况列表
 */
public class VisitedUserNumVO {

    /// 经纪人Id
    public int borkerId;

    /// 经纪人姓名
    public String brokerName;

    /// 所在城市
    public String city;

    /// 新客到访数
    public int newVisitTerminalNum;

    /// 回访数
    public int backVisitTerminalNum;

    ///到访总数
    public int visitTerminalTotal;

    /**
     * Prints all six fields in declaration order.
     */
    @Override
    public String toString() {
        return "VisitedUserNumVO{" +
                "borkerId=" + borkerId +
                ", brokerName='" + brokerName + '\'' +
                ", city='" + city + '\'' +
                ", newVisitTerminalNum=" + newVisitTerminalNum +
                ", backVisitTerminalNum=" + backVisitTerminalNum +
                ", visitTerminalTotal=" + visitTerminalTotal +
                '}';
    }
}
