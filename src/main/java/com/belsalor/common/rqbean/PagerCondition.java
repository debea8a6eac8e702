/*
 * Paging parameters that default to the first page with twenty items per page.
 */
package com.belsalor.common.rqbean;

public class PagerCondition {
    /**
     * 每页显示条数
     */
    public int pageSize = 20;
    /**
     * 当前页数
     */
    public int currentPage = 1;
}
