/*
 * Pairs PersonageVO entries with a separate totalCount, both printed without RSBase output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSmanagerViewSign extends RSBase {
    public List<PersonageVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSmanagerViewSign{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
