/*
 * Pairs a page of large cargo products with totalCount, which is set separately; nothing here ties
 * it to data.size().
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 大件商品列表信息
 */

public class RSLargeCargoProductList extends RSBase {
    public List<LargeCargoProductVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSLargeCargoProductList{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
