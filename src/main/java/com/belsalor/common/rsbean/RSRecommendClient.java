/*
 * Holds RecommendClientVO entries in data; toString prints only that list.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSRecommendClient extends RSBase {
    public List<RecommendClientVO> data;

    @Override
    public String toString() {
        return "RSRecommendClient{" +
                "data=" + data +
                '}';
    }
}
