/*
 * Response with one ProductSkuDetailVO as data; toString appends the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSGetProductDetail extends RSBase {

    public ProductSkuDetailVO data;

    @Override
    public String toString() {
        return "RSGetProductDetail{" +
                "data=" + data +
                "} " + super.toString();
    }
}
