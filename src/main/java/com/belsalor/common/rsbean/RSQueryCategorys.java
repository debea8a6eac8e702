/*
 * Holds ProductCategoryVO entries; unlike most classes in this package, its toString appends
 * RSBase output after the list.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSQueryCategorys  extends RSBase {
    public List<ProductCategoryVO> data;

    @Override
    public String toString() {
        return "RSQueryCategorys{" +
                "data=" + data +
                "} " + super.toString();
    }
}
