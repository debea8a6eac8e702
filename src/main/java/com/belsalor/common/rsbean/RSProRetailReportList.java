/*
 * Wraps a single ProRetailReportVO in data, not a list; printing omits RSBase output.
 */
package com.belsalor.common.rsbean;

public class RSProRetailReportList extends RSBase {

    public ProRetailReportVO data;

    @Override
    public String toString() {
        return "RSProRetailReportList{" +
                "data=" + data +
                '}';
    }
}
