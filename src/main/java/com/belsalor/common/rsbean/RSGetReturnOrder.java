/*
 * Pairs a page of return orders with a separate total record count.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 退货单列表
 */
public class RSGetReturnOrder extends RSBase {

    public int totalCount;//总记录数
    public List<ReturnOrderVO> returnOrders;

    @Override
    public String toString() {
        // RSBase.toString is not called, so its output never appears here.
        return "RSGetReturnOrder{" +
                "totalCount=" + totalCount +
                ", returnOrders=" + returnOrders +
                '}';
    }
}
