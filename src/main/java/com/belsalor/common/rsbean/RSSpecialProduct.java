/*
 * Pairs SpecialProduct entries with a separate totalCount; toString prints both but not RSBase
 * output.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSSpecialProduct  extends RSBase {

    public List<SpecialProduct> data;
    public int totalCount;

    @Override
    public String toString() {
        return "RSSpecialProduct{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
