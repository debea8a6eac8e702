/*
 * Request bean that pairs a report type code with its message text.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQReportMessage extends RQBase {
    public int reportType;
    public String reportMessage;

    public RQReportMessage(Context context, int reportType, String reportMessage) {
        super(context);
        this.reportType = reportType;
        this.reportMessage = reportMessage;
    }

    /**
     * Example: type 2 with message abc gives RQReportMessage{reportType=2, reportMessage='abc'}.
     */
    @Override
    public String toString() {
        return "RQReportMessage{" +
                "reportType=" + reportType +
                ", reportMessage='" + reportMessage + '\'' +
                '}';
    }
}
