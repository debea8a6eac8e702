/*
 * Holds paging values as plain ints: current page, page size, record count, total pages and
 * related offsets. Nothing here computes them or checks them against each other, so callers must
 * keep them consistent.
 */
package com.belsalor.common.rsbean;

public class PagerVO {

    public int currentPage;
    public int pageSize;
    public int recordCount;
    public int totalPage;
    public int limitnum;
    public int previousPage;
    public int offset;

    @Override
    public String toString() {
        return "PagerVO{" +
                "currentPage=" + currentPage +
                ", pageSize=" + pageSize +
                ", recordCount=" + recordCount +
                ", totalPage=" + totalPage +
                ", limitnum=" + limitnum +
                ", previousPage=" + previousPage +
                ", offset=" + offset +
                '}';
    }
}
