/*
 * Response model that adds a totalCount and a list of PriceComplaintVO entries to the RSBase
 * fields; toString prints both.
 */
package com.belsalor.products.pricereport;

import com.belsalor.common.rsbean.RSBase;

import java.util.List;

public class RSPriceComplaintList extends RSBase {
    public int totalCount;
    public List<PriceComplaintVO> data;

    @Override
    public String toString() {
        return "RSPriceComplaintList{" +
                "totalCount=" + totalCount +
                ", data=" + data +
                '}';
    }
}
