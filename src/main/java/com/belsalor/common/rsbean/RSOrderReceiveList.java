/*
 * Although the class name contains List, data is one OrderReceiveListVO object, not a collection.
 */
package com.belsalor.common.rsbean;

/**
 * 在线订单是否在当前集运仓库完全收货列表
 */

public class RSOrderReceiveList extends RSBase {
    public OrderReceiveListVO data;

    @Override
    public String toString() {
        return "RSOrderReceiveList{" +
                "data=" + data +
                '}';
    }
}
