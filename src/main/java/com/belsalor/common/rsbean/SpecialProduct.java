/*
 * Slim product record for display, built from NewProductSkuVO. getgetSpecialProducts maps each SKU
 * through getSpecialProduct, which copies the image, id, name and spec into renamed fields.
 */
package com.belsalor.common.rsbean;

import java.util.ArrayList;
import java.util.List;

public class SpecialProduct {

//    defaultImgUrl 商品图片
//    productSkuId  编号id
//    productSkuName 商品名称
//    specName 商品规格

    public String imageUrl ;
    public String productSkuId;
    public String productSkuName;
    public String productSpecName;


    /**
     * The names change on the way: defaultImgUrl becomes imageUrl, productName becomes
     * productSkuName and specName becomes productSpecName.
     */
    public static SpecialProduct getSpecialProduct(NewProductSkuVO vo){
        SpecialProduct data = new SpecialProduct();
        data.imageUrl = vo.defaultImgUrl;
        data.productSkuId = vo.productSkuId;
        data.productSkuName = vo.productName;
        data.productSpecName = vo.specName;
        return data;
    }

    /**
     * Keeps input order with one output per SKU, and an empty list gives an empty result.
     */
    public static List<SpecialProduct> getgetSpecialProducts(List<NewProductSkuVO> vos){
        List<SpecialProduct> datas = new ArrayList<>();
        for(NewProductSkuVO vo:vos){
            datas.add(getSpecialProduct(vo));
        }
        return datas;
    }

    @Override
    public String toString() {
        return "SpecialProduct{" +
                "imageUrl='" + imageUrl + '\'' +
                ", productSkuId='" + productSkuId + '\'' +
                ", productSkuName='" + productSkuName + '\'' +
                ", productSpecName='" + productSpecName + '\'' +
                '}';
    }
}
