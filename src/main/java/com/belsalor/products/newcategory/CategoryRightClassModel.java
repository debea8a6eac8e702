/*
 * Holds one sub-category item of the right-hand column, built by
 * CategoryLeftModel.parseToRightModelList2 from a son whose sonId differs from its parent's id.
 * categoryId and categoryName describe the parent. sonId, name, img, checked and categoryType come
 * from the son.
 */
package com.belsalor.products.newcategory;

import java.io.Serializable;

public class CategoryRightClassModel implements Serializable {
    public String name;
    public String img;
    public String categoryName;
    public String categoryId;
    public String sonId;
    public boolean checked = false;
    public int categoryType;

    @Override
    public String toString() {
        return "CategoryRightClassModel{" +
                "name='" + name + '\'' +
                ", img='" + img + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", sonId='" + sonId + '\'' +
                ", checked=" + checked +
                ", categoryType=" + categoryType +
                '}';
    }
}
