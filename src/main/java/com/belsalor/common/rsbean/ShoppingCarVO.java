/*
 * Per-user shopping cart summary. It holds the buyer's class and level, company, address,
 * distance, last completed order time and the cart's product totals.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class ShoppingCarVO {

    public int bizUserClassId;
    public int bizUserDisplayClass;
    public String bizUserDisplayClassName;
    public int bizUserLevel;
    public String city;
    public String companyName;
    public String county;
    public String detailAddress;
    /**
     * distance is a boxed Double, unlike the primitive distance fields in other beans here. It can
     * be null, and unboxing it without a check throws NullPointerException.
     */
    public Double distance;
    public String lastCompleteOrderTime;
    public String name;
    public String province;
    /**
     * The product total is a BigDecimal with exact decimal digits, and the count is a plain int.
     */
    public BigDecimal totalProductAmount;
    public int totalProductCount;
    public int userId;

    /**
     * Prints every field, but puts bizUserLevel right after bizUserClassId instead of in
     * declaration order.
     */
    @Override
    public String toString() {
        return "ShoppingCarVO{" +
                "bizUserClassId=" + bizUserClassId +
                ", bizUserLevel=" + bizUserLevel +
                ", bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                ", city='" + city + '\'' +
                ", companyName='" + companyName + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", distance=" + distance +
                ", lastCompleteOrderTime='" + lastCompleteOrderTime + '\'' +
                ", name='" + name + '\'' +
                ", province='" + province + '\'' +
                ", totalProductAmount=" + totalProductAmount +
                ", totalProductCount=" + totalProductCount +
                ", userId=" + userId +
                '}';
    }
}
