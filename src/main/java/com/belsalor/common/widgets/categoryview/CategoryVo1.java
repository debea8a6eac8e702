/*
 * Top level of the tree: a parent holds second-level entries in subCategories2 or brands directly
 * in subCategories3. CategoryView uses subCategories2 when it is non-null and non-empty and falls
 * back to subCategories3 otherwise; both lists start as null.
 */
package com.belsalor.common.widgets.categoryview;

import java.util.List;

/**
 * 一级类目
 */
public class CategoryVo1 extends CategoryVo {
    public String imageUrl ="";
    public boolean expanded = false;
    public  int showNum;
    public List<CategoryVo3> subCategories3;
    public List<CategoryVo2> subCategories2;

    public CategoryVo1() {
    }

    public CategoryVo1(String name) {
        super(name);
    }
    public CategoryVo1(String id, String name,String imageUrl,int showNum,boolean expanded) {
        super(id, name);
        this.imageUrl = imageUrl;
        this.showNum = showNum;
        this.expanded = expanded;
    }

    @Override
    public String toString() {
        return "CategoryVo1{" +
                "imageUrl='" + imageUrl + '\'' +
                ", showNum=" + showNum +
                ", subCategories3=" + subCategories3 +
                ", subCategories2=" + subCategories2 +
                ", expanded=" + expanded +
                "} " + super.toString();
    }
}
