/*
 * Describes one attachment linked to a product SKU: its cloud source string, numeric attachment id
 * and name, and the owning SKU id, all set by direct field assignment.
 */
package com.belsalor.common.rsbean;

public class ProductSkuAttachmentVO {
    public String cloudSrc;
    public int productInfoAttachmentId;
    public String productInfoAttachmentName;
    public String productSkuId;

    @Override
    public String toString() {
        return "ProductSkuAttachmentVO{" +
                "cloudSrc='" + cloudSrc + '\'' +
                ", productInfoAttachmentId=" + productInfoAttachmentId +
                ", productInfoAttachmentName='" + productInfoAttachmentName + '\'' +
                ", productSkuId=" + productSkuId +
                '}';
    }
}
