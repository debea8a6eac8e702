/*
 * Carries configuration values: four string settings, a verificationQuery integer and the
 * whetherUseMatchOrder switch. The class has no defaults beyond Java's and no validation, so any
 * int, not only 0 or 1, can be stored in the integer fields.
 */
package com.belsalor.common.rsbean;

public class CodeSettingVO {
    public String currentMonthResults;
    public String resultsStatistics;
    public String statisticsOfCity;
    public String myTask;
    public int verificationQuery;
    public int whetherUseMatchOrder;//是否使用配货单，0：关闭配货单，1：打开配货单

    @Override
    public String toString() {
        return "CodeSettingVO{" +
                "currentMonthResults='" + currentMonthResults + '\'' +
                ", resultsStatistics='" + resultsStatistics + '\'' +
                ", statisticsOfCity='" + statisticsOfCity + '\'' +
                ", myTask='" + myTask + '\'' +
                ", verificationQuery=" + verificationQuery +
                ", whetherUseMatchOrder=" + whetherUseMatchOrder +
                '}';
    }
}
