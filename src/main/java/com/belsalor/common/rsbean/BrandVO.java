/*
 * Brand entry with an id, two name fields and a highlight flag.
 */
package com.belsalor.common.rsbean;

/**
 * 品牌
 */
public class BrandVO {
    public String brandId;
    public String name;
    public String brandName;
    public boolean isHighlight;

    /**
     * Fills name, not brandName, so brandName stays null unless it is assigned directly.
     */
    public BrandVO(String brandId, String name, boolean isHighlight) {
        this.brandId = brandId;
        this.name = name;
        this.isHighlight = isHighlight;
    }

    @Override
    public String toString() {
        return "BrandVO{" +
                "brandId='" + brandId + '\'' +
                ", name='" + name + '\'' +
                ", brandName='" + brandName + '\'' +
                ", isHighlight=" + isHighlight +
                '}';
    }
}
