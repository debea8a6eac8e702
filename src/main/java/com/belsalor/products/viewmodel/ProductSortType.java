/*
 * Describes one drop-down option: a numeric code passed to listeners, the label shown, and an
 * ascending flag. The two static factories build a new list on each call, one for the sort tab and
 * one for the sale-model tab. A list position maps directly to the tapped row, so entry order
 * matters.
 */
package com.belsalor.products.viewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * 排序类型及统采筛选model
 */
public class ProductSortType {

    public int sort;
    public String desc;
    public boolean isAscending;

    public ProductSortType(int sort, String desc, boolean isAscending) {
        this.sort = sort;
        this.desc = desc;
        this.isAscending = isAscending;
    }

    public static List<ProductSortType> getSortTypeList(){
        List<ProductSortType> sortTypes = new ArrayList<>();
        sortTypes.add(new ProductSortType(0,"综合排序",false));
        // Both price entries share code 2 and differ only in isAscending, so a caller needs both
        // values to tell them apart.
        sortTypes.add(new ProductSortType(3,"销量从高到低",false));
        sortTypes.add(new ProductSortType(2,"价格从低到高",true));
        sortTypes.add(new ProductSortType(2,"价格从高到低",false));
        return sortTypes;
    }

    public static List<ProductSortType> getSaleModelList(){
        List<ProductSortType> sortTypes = new ArrayList<>();
        // Codes 0 to 2 reach onSaleModelChange as isCumSale. The isAscending flag is not passed on
        // for these entries.
        sortTypes.add(new ProductSortType(0,"全部商品",true));
        sortTypes.add(new ProductSortType(1,"统采商品",false));
        sortTypes.add(new ProductSortType(2,"非统采商品",false));
        return sortTypes;
    }
}
