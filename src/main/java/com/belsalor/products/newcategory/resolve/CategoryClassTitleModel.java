/*
 * Section title row of the right-hand category list, and also the common form other row types are
 * converted into for the floating header. Each converting constructor copies the source's category
 * id and its display name. The name comes from name for the class and brand view models, and from
 * categoryName for the right-hand brand, class and clear-area models. Only the three-argument
 * constructor sets clearArea; every other constructor leaves it false. toString prints the name
 * and id but not clearArea.
 */
package com.belsalor.products.newcategory.resolve;

import com.belsalor.products.newcategory.CategoryRightBrandModel;
import com.belsalor.products.newcategory.CategoryRightClassModel;
import com.belsalor.products.newcategory.ClearAreaModel;

import java.io.Serializable;

/**
 * 类别Title
 */

public class CategoryClassTitleModel implements Serializable {

    public String categoryName;
    public String categoryId;
    public boolean clearArea;

    public CategoryClassTitleModel(String categoryName, String categoryId) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public CategoryClassTitleModel(String categoryName, String categoryId, boolean clearArea) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.clearArea = clearArea;
    }

    public CategoryClassTitleModel(CategoryClassViewModel model) {
        this.categoryId = model.categoryId;
        this.categoryName = model.name;
    }

    public CategoryClassTitleModel(CategoryBrandViewModel model) {
        this.categoryId = model.categoryId;
        this.categoryName = model.name;
    }

    public CategoryClassTitleModel(CategoryRightBrandModel model) {
        this.categoryId = model.categoryId;
        this.categoryName = model.categoryName;
    }

    public CategoryClassTitleModel(CategoryRightClassModel model) {
        this.categoryId = model.categoryId;
        this.categoryName = model.categoryName;
    }

    public CategoryClassTitleModel(ClearAreaModel model) {
        this.categoryId = model.categoryId;
        this.categoryName = model.categoryName;
    }

    @Override
    public String toString() {
        return "CategoryClassTitleModel{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }
}
