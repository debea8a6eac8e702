/*
 * A gift product that adds count, units and source details to ProductSkuVO. Its source type is
 * preset to ApiConstants.GiftSourceType.订单赠品.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;

import java.io.Serializable;

//赠品对象
public class GiftProductVO extends ProductSkuVO implements Serializable {

    public int buyCount;

    //是否为默认选中的赠品 默认false 否
    public boolean defaultProduct;

    //赠品最小单位
    public String giftUnit;

    //赠品最大单位
    public String maxUnit;

    //赠品来源描述
    public String sourceDesc;

    //赠品来源类型
    public int sourceType= ApiConstants.GiftSourceType.订单赠品.type;

    //赠品最小单位 目前用作默认单位
    public String unit;

    public GiftProductVO() {
    }

    /**
     * Sets only buyCount; the other fields keep their defaults.
     */
    public GiftProductVO(int buyCount){
        this.buyCount = buyCount;
    }

    /**
     * Returns specName, which is inherited from ProductSkuVO because it is not declared here.
     */
    public String getSpName(){
        return specName;
    }
}
