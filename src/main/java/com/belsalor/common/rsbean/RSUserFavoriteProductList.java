/*
 * Holds NewProductSkuVO entries, the same element type as RSQueryProductList, but carries no total
 * count.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 查询常用商品
 */

public class RSUserFavoriteProductList extends RSBase {
    public List<NewProductSkuVO> data;

    @Override
    public String toString() {
        return "RSUserFavoriteProductList{" +
                "data=" + data +
                '}';
    }
}
