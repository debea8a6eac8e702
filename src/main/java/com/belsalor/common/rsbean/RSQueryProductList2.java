/*
 * Has the same shape as RSQueryProductList but holds NewProductSkuVO2 entries in a concrete
 * ArrayList rather than a List.
 */
package com.belsalor.common.rsbean;

import java.util.ArrayList;

/**
 * 商品数据列表
 */

public class RSQueryProductList2 extends RSBase {
    public int totalCount;//总行数
    public ArrayList<NewProductSkuVO2> data;

    @Override
    public String toString() {
        return "RSQueryProductList{" +
                "totalCount=" + totalCount +
                ", data=" + data +
                "} " + super.toString();
    }
}
