/*
 * Wraps a single return order object as returnOrder; toString leaves out RSBase output.
 */
package com.belsalor.common.rsbean;

/**
 * 退货单详情
 */
public class RSGetReturnOrderDetail extends RSBase {

    public ReturnOrderRO returnOrder;

    @Override
    public String toString() {
        return "RSGetReturnOrderDetail{" +
                "returnOrder=" + returnOrder +
                '}';
    }
}
