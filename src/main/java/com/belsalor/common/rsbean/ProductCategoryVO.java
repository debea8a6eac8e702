/*
 * Describes one product category for listing: id, name, image, a showNum count, visibility and
 * highlight flags, template and category type, its sub-categories, brands and a list of clearance
 * products. All list fields start null, so callers must check them before iterating, and toString
 * nests each list's own output.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

public class ProductCategoryVO implements Serializable {
    public String categoryId;
    public String name;
    public int showNum;
    public String imageUrl;
    public List<SonProductCategoryVO> sonCategorys;
    public boolean visibility;// true(可见,则在表书显示)  false(不可见,在列表隐藏)
    public boolean highlight;// true(高亮)  false(不高亮)

    public List<BrandVO> brandList;
    public int templateType;
    public int categoryType; // 1-指导价品类 0-非指导价品类
    //处置酒列表
    public List<NewProductSkuVO> clearanceSaleProducts;

    @Override
    public String toString() {
        return "ProductCategoryVO{" +
                "categoryId='" + categoryId + '\'' +
                ", name='" + name + '\'' +
                ", showNum=" + showNum +
                ", imageUrl='" + imageUrl + '\'' +
                ", sonCategorys=" + sonCategorys +
                ", visibility=" + visibility +
                ", highlight=" + highlight +
                ", brandList=" + brandList +
                ", templateType=" + templateType +
                ", categoryType=" + categoryType +
                ", clearanceSaleProducts=" + clearanceSaleProducts +
                '}';
    }
}
