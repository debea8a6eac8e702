/*
 * Response with one CompositeProductRO as data; toString appends the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSGetCompositeProduct extends RSBase{

    public CompositeProductRO data;

    @Override
    public String toString() {
        return "RSGetCompositeProduct{" +
                "data=" + data +
                "} " + super.toString();
    }
}
