/*
 * Serializable record of one price complaint, holding reporter, product, price, location, handling
 * state, timestamps and image URLs as public fields. ItemPriceReportList reads productName,
 * resultContent, createTime, source, price and imgList from it.
 */
package com.belsalor.products.pricereport;

import java.io.Serializable;
import java.util.List;

public class PriceComplaintVO implements Serializable {
    public String id;
    public String userName;
    public String mobileNo;
    public String productSkuId;
    public String productName;
    /**
     * Kept as a raw double; formatting for display happens at the binding site through
     * StringUtil.getDoubleNumber.
     */
    public double price;
    public String source;
    public String cityId;
    public String province;
    public String city;
    public int complainState;
    public String resultContent;
    public int complainResultState;
    public String remark;
    public String createTime;
    public String lastUpdateTime;
    public String handleTime;
    public String handleContent;
    public String replyTime;
    public int mallAppType;
    /**
     * Iterated directly by ItemPriceReportList.setShow, so it must not be null there.
     */
    public List<String> imgList;

    /**
     * Builds a single-line dump of every field, with strings in single quotes and numbers and the
     * list printed bare; a null string prints as, for example, id='null'.
     */
    @Override
    public String toString() {
        return "PriceComplaintVO{" +
                "id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", productSkuId='" + productSkuId + '\'' +
                ", productName='" + productName + '\'' +
                ", price=" + price +
                ", source='" + source + '\'' +
                ", cityId='" + cityId + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", complainState=" + complainState +
                ", resultContent='" + resultContent + '\'' +
                ", complainResultState=" + complainResultState +
                ", remark='" + remark + '\'' +
                ", createTime='" + createTime + '\'' +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", handleTime='" + handleTime + '\'' +
                ", handleContent='" + handleContent + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", mallAppType=" + mallAppType +
                ", imgList=" + imgList +
                '}';
    }
}
