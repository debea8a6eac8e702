/*
 * Response with one OrderRO under the field order plus a totalCount; toString omits the RSBase
 * fields.
 */
package com.belsalor.common.rsbean;

public class RSGetOrderDetail extends RSBase {
    public OrderRO order;
    public int totalCount;

    @Override
    public String toString() {
        return "RSGetOrderDetail{" +
                "order=" + order +
                ", totalCount=" + totalCount +
                '}';
    }
}
