/*
 * Response carrying a list of OrderVO with a totalCount plus the RSBase status fields; totalCount
 * is its own field and is not taken from the size of data.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

public class QueryOrdersResult extends RSBase implements Serializable {
    public List<OrderVO> data;
    public int totalCount;

    @Override
    public String toString() {
        return "QueryOrdersResult{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
