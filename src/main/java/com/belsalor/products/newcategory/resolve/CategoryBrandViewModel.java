/*
 * Serializable right-hand list row holding a brand entry's display name and its category id.
 */
package com.belsalor.products.newcategory.resolve;

import java.io.Serializable;

public class CategoryBrandViewModel implements Serializable {

    public String name;
    public String categoryId;

    public CategoryBrandViewModel(String name, String categoryId) {
        this.name = name;
        this.categoryId = categoryId;
    }
}
