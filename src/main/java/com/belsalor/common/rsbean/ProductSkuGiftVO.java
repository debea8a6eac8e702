/*
 * Pairs a gift SKU id with its description text; being Serializable lets it sit in the gift list
 * of the Serializable ProductSkuRO.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 * 描述：赠品信息
 */

public class ProductSkuGiftVO implements Serializable {
    //    "赠品id"
    public String giftSkuId;
    //    "赠品描述"
    public String giftDescrption;

    @Override
    public String toString() {
        return "ProductSkuGiftVO{" +
                "giftSkuId='" + giftSkuId + '\'' +
                ", giftDescrption='" + giftDescrption + '\'' +
                '}';
    }
}
