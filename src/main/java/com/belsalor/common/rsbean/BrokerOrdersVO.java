/*
 * Page of broker orders that extends RSBase: the BrokerOrderVO list plus a totalCount that is kept
 * apart from the list's size.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 经纪人订单
 */
public class BrokerOrdersVO extends RSBase {
    public List<BrokerOrderVO> data;
    public int totalCount;//总数量

    @Override
    public String toString() {
        return "BrokerOrdersVO{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
