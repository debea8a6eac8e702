/*
 * Holds BrandVO entries; the only constructor takes the list and stores it as given, including a
 * null.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 商品名称查询商品
 */

public class RSQueryProductBrands extends RSBase {
    public List<BrandVO> data;

    /**
     * Declaring this constructor removes the default no-argument one, so every instance needs a
     * list argument.
     */
    public RSQueryProductBrands(List<BrandVO> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RSQueryProductBrands{" +
                "data=" + data +
                '}';
    }
}
