/*
 * Pairs CompositeProductVO entries with a separate totalCount; toString shows both and omits
 * RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 大件商品+组合商品
 */

public class RScompositeProducts extends RSBase {
    public List<CompositeProductVO> data;
    public  int totalCount;

    @Override
    public String toString() {
        return "RScompositeProducts{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
