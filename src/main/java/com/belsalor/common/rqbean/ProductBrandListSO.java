/*
 * Search condition for product brand lists: category ids, a label, a sale mode, a keyword and a
 * category class, all set together by the constructor.
 */
package com.belsalor.common.rqbean;

import java.util.List;

public class ProductBrandListSO {
    /**
     * 产品标签id
     */
    public String labelId;
    /**
     * 销售方式(0-全部，1-销售，2-团购)
     */
    public int saleModel;

    /**
     * 关键字
     */
    public String searchKey;

    /**
     * Prints every field, including categoryIds and categoryClass, which are declared below this
     * method. A null list prints as null.
     */
    @Override
    public String toString() {
        return "ProductBrandListSO{" +
                "categoryIds=" + categoryIds +
                ", labelId='" + labelId + '\'' +
                ", saleModel=" + saleModel +
                ", searchKey='" + searchKey + '\'' +
                ", categoryClass=" + categoryClass +
                '}';
    }

    public List<String> categoryIds;

    /**
     * 商品类目（1 优品，2普通商品,3 赠品，4 啤酒筒子）
     */
    public int categoryClass;


    public ProductBrandListSO(List<String> categoryIds, String labelId, int saleModel, String searchKey, int categoryClass) {
        this.categoryIds = categoryIds;
        this.labelId = labelId;
        this.saleModel = saleModel;
        this.searchKey = searchKey;
        this.categoryClass = categoryClass;
    }
}
