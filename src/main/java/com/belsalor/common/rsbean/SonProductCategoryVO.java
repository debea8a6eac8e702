/*
 * Product sub-category with its id, name, type, highlight flag, brands, global brand count and
 * image, plus a toString for logging.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class SonProductCategoryVO {

    public String sonId; // 唯一标识
    public String sonName;
    public int categoryType;
    public boolean highlight;
    public List<BrandVO> brandList;
    public int globalBrandCount;
    public String imageUrl;


    /**
     * Sets only the id, name and type. highlight starts false, globalBrandCount starts at 0, and
     * brandList and imageUrl stay null until assigned.
     */
    public SonProductCategoryVO(String sonCategoryId, String name, int categoryType) {
        this.sonId = sonCategoryId;
        this.sonName = name;
        this.categoryType = categoryType;
    }

    @Override
    public String toString() {
        return "SonProductCategoryVO{" +
                "sonId='" + sonId + '\'' +
                ", sonName='" + sonName + '\'' +
                ", categoryType=" + categoryType +
                ", highlight=" + highlight +
                ", brandList=" + brandList +
                ", globalBrandCount=" + globalBrandCount +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
