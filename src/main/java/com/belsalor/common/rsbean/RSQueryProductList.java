/*
 * Pairs NewProductSkuVO entries with a total row count and appends RSBase output when printed.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSQueryProductList extends RSBase {
    public int totalCount;//总行数
    public List<NewProductSkuVO> data;

    @Override
    public String toString() {
        return "RSQueryProductList{" +
                "totalCount=" + totalCount +
                ", data=" + data +
                "} " + super.toString();
    }
}
