/*
 * Pairs NewProductSkuVO entries with a separate totalCount; toString prints the count first and
 * omits RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSfindAlwaysBuyProductList extends RSBase {
    public int totalCount;
    public List<NewProductSkuVO> data;


    @Override
    public String toString() {
        return "RSfindAlwaysBuyProductList{" +
                "totalCount=" + totalCount +
                ", data=" + data +
                '}';
    }
}
