/*
 * Product list query whose public fields the caller sets after construction. Paging defaults to
 * page 1 with 20 rows.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RQQueryProductList extends RQBase {
    public List<String> categoryId;
    public int searchSource;
    /**
     * Starts as an empty list rather than null, so callers can add ids directly.
     */
    public List<String> brandIds = new ArrayList<>();

    public boolean isAscending;
    public int pageSize = 20;
    public int currentPage = 1;
    public String brandId;
    public int userClassId;
    public int userDisplayClass;
    public int userLevel;
    /**
     * 排序方式
     */
    public int sort;
    public String searchKey;
    public List<Integer> searchModes;
    /**
     * Defaults to -1. saleModels starts as an empty set, in which duplicate values collapse into
     * one.
     */
    public int saleModel = -1;
    public String firstCategoryId;
    public Set<Integer> saleModels = new HashSet<>();
    public String labelId;

    public RQQueryProductList(Context context) {
        super(context);
    }
}
