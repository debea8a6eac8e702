/*
 * Pairs ShoppingCarVO entries with a separate totalCount; toString prints the list before the
 * count.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSfindUserListOfHavingShoppingCar extends RSBase {
    public int totalCount;
    public List<ShoppingCarVO> data;

    @Override
    public String toString() {
        return "RSfindUserListOfHavingShoppingCar{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
