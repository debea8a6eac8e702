/*
 * Second level: CategoryView compares subCategories3.size() with globalBrandCount, and at or below
 * it hides the brand grid and notifies the listener for the entry itself. toString omits the base
 * fields.
 */
package com.belsalor.common.widgets.categoryview;

import java.util.List;

/**
 * 二级目录
 */
public class CategoryVo2 extends CategoryVo {
    public List<CategoryVo3> subCategories3;//品牌
    public int globalBrandCount;

    public CategoryVo2() {
    }

    public CategoryVo2(String id, String name, boolean highlightShow, int categoryType, int globalBrandCount) {
        super(id,name,highlightShow,categoryType);
        this.globalBrandCount = globalBrandCount;
    }

    @Override
    public String toString() {
        return "CategoryVo2{" +
                "subCategories3=" + subCategories3 +
                ", globalBrandCount=" + globalBrandCount +
                '}';
    }
}
