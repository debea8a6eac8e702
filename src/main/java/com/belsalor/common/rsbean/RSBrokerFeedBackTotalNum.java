/*
 * Response whose data is a single int total, 0 if never set; toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSBrokerFeedBackTotalNum extends RSBase {
    public int data;

    @Override
    public String toString() {
        return "RSBrokerFeedBackTotalNum{" +
                "data=" + data +
                '}';
    }
}
