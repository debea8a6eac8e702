/*
 * Identifies a product barred from a gather order by SKU id, image and name.
 */
package com.belsalor.common.rsbean;

public class GatherOrderBlackProductSkuVO {
    /**
     * A String here, unlike the long SKU id in ContractTemplateProductVOList.
     */
    public String productSkuId;
    public String imgUrl;
    public String productName;

    @Override
    public String toString() {
        return "GatherOrderBlackProductSkuVO{" +
                "productSkuId='" + productSkuId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", productName='" + productName + '\'' +
                '}';
    }
}
