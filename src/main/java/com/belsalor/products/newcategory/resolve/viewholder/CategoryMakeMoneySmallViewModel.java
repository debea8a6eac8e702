/*
 * Plain data pair of a display name and a category id, both set in the constructor and left
 * publicly mutable.
 */
package com.belsalor.products.newcategory.resolve.viewholder;

public class CategoryMakeMoneySmallViewModel {

    public String name;

    public String categoryId;

    public CategoryMakeMoneySmallViewModel(String name, String categoryId) {
        this.name = name;
        this.categoryId = categoryId;
    }
}
