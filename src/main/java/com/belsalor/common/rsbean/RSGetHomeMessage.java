/*
 * Response with one HomeMessageRO as data; toString omits the RSBase fields.
 */
package com.belsalor.common.rsbean;

public class RSGetHomeMessage extends  RSBase{

    public HomeMessageRO data;

    @Override
    public String toString() {
        return "RSGetHomeMessage{" +
                "data=" + data +
                '}';
    }
}
