/*
 * Holds one cell of the make-money grid. title and categoryId name the owning category, while
 * modelId, imageUrl and name come from a son category. Padding cells built by
 * CategoryLeftModel.parseToRightModelList2 leave those three unset.
 */
package com.belsalor.products.newcategory;

import java.io.Serializable;

public class MakeMoneyModel implements Serializable {
    public String title;
    public String categoryId;//类目id
    public String modelId;//模块id
    public String imageUrl;
    public String name;

    @Override
    public String toString() {
        return "MakeMoneyModel{" +
                "title='" + title + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", modelId='" + modelId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
