/*
 * Wraps one ProductDisplayVO in data; toString prints only that field, not RSBase output.
 */
package com.belsalor.common.rsbean;

/**
 * 商品陈列信息
 */

public class RSProductDisplay extends RSBase {
    public ProductDisplayVO data;
    @Override
    public String toString() {
        return "RSProductDisplay{" +
                "data=" + data +
                '}';
    }
}
