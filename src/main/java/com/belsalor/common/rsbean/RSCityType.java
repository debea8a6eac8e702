/*
 * Response whose data is a single int value; toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSCityType extends RSBase {
    public int data;

    @Override
    public String toString() {
        return "RSCityType{" +
                "data=" + data +
                '}';
    }
}
