/*
 * Six int counters for the home page's daily brief, all 0 until assigned, with no logic besides
 * text output.
 */
package com.belsalor.common.rsbean;

/**
 * 首页今日简要信息
 */
public class TodayInfo {
    //投诉数
    public int complaintNum;
    //成交数
    public int completeNum;
    //逾期数
    public int overdueNum;
    //活跃数
    public int activerNum;
    //加盟数
    public int regNum;
    //到访数
    public int visterNum;

    /**
     * Prints the six counters in declaration order as name=value pairs.
     */
    @Override
    public String toString() {
        return "TodayInfo{" +
                "complaintNum=" + complaintNum +
                ", completeNum=" + completeNum +
                ", overdueNum=" + overdueNum +
                ", activerNum=" + activerNum +
                ", regNum=" + regNum +
                ", visterNum=" + visterNum +
                '}';
    }
}
