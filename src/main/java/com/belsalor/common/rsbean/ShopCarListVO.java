/*
 * One user's shopping cart entry in a list. It holds the user's company and address, the display
 * class name, the cart's products, and the cart's total amount and item count.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class ShopCarListVO {

    public String userName;
    public String companyName;
    public String province;
    public String city;
    public String county;
    public String detailAddress;
    public String bizuserDisplayClassName;
    public ShopCartRO shopCartRO;//商品
    /**
     * The total is a BigDecimal, so the amount keeps exact decimal digits.
     */
    public BigDecimal shopCarTotalAmount;//购物车商品总价
    public int shopCarTotalCount;//商品数量

    /**
     * The printed label is RSfindShopCarList, and that is the text to search for in logs.
     */
    @Override
    public String toString() {
        return "RSfindShopCarList{" +
                "userName='" + userName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", bizuserDisplayClassName='" + bizuserDisplayClassName + '\'' +
                ", shopCartRO=" + shopCartRO +
                ", shopCarTotalAmount=" + shopCarTotalAmount +
                ", shopCarTotalCount=" + shopCarTotalCount +
                '}';
    }
}
