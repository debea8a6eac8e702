/*
 * Wraps the product SKUs in a shopping cart; toString prints the whole list for logging.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class ShopCartRO {

    public List<NewProductSkuVO> products;

    @Override
    public String toString() {
        return "ShopCartRO{" +
                "products=" + products +
                '}';
    }
}
