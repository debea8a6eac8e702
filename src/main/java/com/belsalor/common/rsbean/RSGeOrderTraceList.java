/*
 * Response whose payload field is orderTraces, a single OrderTraceVO rather than a list; toString
 * appends the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSGeOrderTraceList extends RSBase {

    public OrderTraceVO orderTraces;

    @Override
    public String toString() {
        return "RSGeOrderTraceList{" +
                "orderTraces=" + orderTraces +
                "} " + super.toString();
    }
}
