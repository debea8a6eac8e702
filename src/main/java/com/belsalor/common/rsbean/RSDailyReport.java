/*
 * Response with one DailyReportStatisticsVO; toString labels it dailyReportStatisticsVO and omits
 * the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSDailyReport extends RSBase {
    public DailyReportStatisticsVO data;

    @Override
    public String toString() {
        return "RSDailyReport{" +
                "dailyReportStatisticsVO=" + data +
                '}';
    }
}
