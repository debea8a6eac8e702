/*
 * Pairs GatherOrderBlackProductSkuVO entries with a separate totalCount; nothing here ties that
 * count to data.size(), and it reads 0 until set.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 禁止下单商品列表
 */

public class RSQueryBlackProductSkuList extends RSBase {
    public int totalCount;
    public List<GatherOrderBlackProductSkuVO> data;

    @Override
    public String toString() {
        return "RSQueryBlackProductSkuList{" +
                "totalCount=" + totalCount +
                ", data=" + data +
                '}';
    }
}
