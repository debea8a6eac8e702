/*
 * Response whose saleTypes is a list of string-to-Integer maps; toString labels it data and
 * appends the RSBase fields.
 */
package com.belsalor.common.rsbean;

import java.util.List;
import java.util.Map;

public class RSGetProductSaleType extends RSBase {

    public List<Map<String, Integer>> saleTypes;

    @Override
    public String toString() {
        return "RSGetProductSaleType{" +
                "data=" + saleTypes +
                "} " + super.toString();
    }
}
