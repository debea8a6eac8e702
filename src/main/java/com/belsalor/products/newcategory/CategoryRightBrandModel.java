/*
 * Holds one brand item of the right-hand column, built by CategoryLeftModel.parseToRightModelList2
 * from a BrandVO plus the owning category's id and name. checked starts from the brand's
 * isHighlight flag.
 */
package com.belsalor.products.newcategory;

import java.io.Serializable;

public class CategoryRightBrandModel implements Serializable {
    public String name;
    public boolean checked = false;
    public String brandId;
    public String categoryName;
    public String categoryId;

    @Override
    public String toString() {
        return "CategoryRightBrandModel{" +
                "name='" + name + '\'' +
                ", checked=" + checked +
                ", brandId='" + brandId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }
}
