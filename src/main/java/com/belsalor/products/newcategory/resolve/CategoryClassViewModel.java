/*
 * Serializable right-hand list row for a class entry, holding its display name and the category id
 * it belongs to; toString prints both. Scroll handling reads the id to choose the left selection.
 */
package com.belsalor.products.newcategory.resolve;

import java.io.Serializable;

public class CategoryClassViewModel implements Serializable {

    public String name;
    public String categoryId;

    public CategoryClassViewModel(String name, String categoryId) {
        this.name = name;
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        return "CategoryClassViewModel{" +
                "name='" + name + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }
}
