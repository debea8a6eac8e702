/*
 * Wraps one ProUserReportDetailVO in data; toString prints it without RSBase output.
 */
package com.belsalor.common.rsbean;

public class RSProUserReportDetail extends RSBase {

    public ProUserReportDetailVO data;

    @Override
    public String toString() {
        return "RSProUserReportDetail{" +
                "data=" + data +
                '}';
    }
}
