/*
 * Wraps one clearance-sale product with the id and name of the category it was listed under.
 * CategoryLeftModel.parseToRightModelList2 builds it, and ItemClearAreaProductList renders it.
 */
package com.belsalor.products.newcategory;

import com.belsalor.common.rsbean.NewProductSkuVO;

import java.io.Serializable;

public class ClearAreaModel implements Serializable{
    public NewProductSkuVO productSkuVO;
    public String categoryName;
    public String categoryId;

    @Override
    public String toString() {
        return "ClearAreaModel{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", productSkuVO=" + productSkuVO +
                '}';
    }
}
