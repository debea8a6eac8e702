/*
 * Pairs ProductVisitHistoryItemDTO entries with a total count.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 最近访问记录
 */

public class RSfindProductVisitHistoryList extends RSBase {
    /**
     * This is a boxed Long, so it can be null, and unboxing a null value to long throws
     * NullPointerException.
     */
    public Long totalCount;
    public List<ProductVisitHistoryItemDTO> data;

    @Override
    public String toString() {
        return "RSfindProductVisitHistoryList{" +
                "totalCount=" + totalCount +
                ", data=" + data +
                '}';
    }
}
