/*
 * Wraps one ShopCarListVO object in data, not a list, printed without RSBase output.
 */
package com.belsalor.common.rsbean;

public class RSfindShopCarList extends RSBase {

    public ShopCarListVO data;

    @Override
    public String toString() {
        return "RSfindShopCarList{" +
                "data=" + data +
                '}';
    }
}
