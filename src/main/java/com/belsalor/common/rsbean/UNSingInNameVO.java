/*
 * Holds one broker's id as text, the broker's name and a highlight flag for display.
 */
package com.belsalor.common.rsbean;

/**
 * 今日未签到经纪人
 */
public class UNSingInNameVO {

    ///经纪人ID
    public String brokerId;

    ///经纪人名字
    public String brokerName;

    /// 是否高亮显示
    public boolean isHighlight;

    /**
     * Leaves isHighlight out of the output and shows only the id and name.
     */
    @Override
    public String toString() {
        return "UNSingInNameVO{" +
                "brokerId='" + brokerId + '\'' +
                ", brokerName='" + brokerName + '\'' +
                '}';
    }
}
