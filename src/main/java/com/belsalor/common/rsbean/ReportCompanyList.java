/*
 * One price report a user submitted for a company. It holds the report's location, the terminal's
 * display class and the reported price with its unit.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class ReportCompanyList {
//    userName: 用户姓名
//    bizUserDisplayClassName: 终端分类(如:烟酒 KA)
//    city: 市
//    companyName: 公司名称
//    detailAddress: 地址
//    province: 省
//    reportDate: 报价时间(上报时间)
//    reportPrice: 报价
//    reportPriceUnit: 价格(成本价/零售价)

    public String userName;
    /**
     * This is the numeric class id that sits beside its display name; it does not appear in the
     * field notes above.
     */
    public int bizUserDisplayClass;

    public String bizUserDisplayClassName;
    public String city;
    public String companyName;
    public String detailAddress;
    /**
     * reportId and userId are primitives, so they read 0 when the payload leaves them out.
     */
    public int reportId;
    public String province;
    public String reportDate;
    /**
     * BigDecimal keeps the reported price's exact decimal digits instead of binary rounding.
     */
    public BigDecimal reportPrice;
    public String reportPriceUnit;
    public int userId;
    /**
     * Prints every field in declaration order, with strings in single quotes.
     */
    @Override
    public String toString() {
        return "ReportCompanyList{" +
                "userName='" + userName + '\'' +
                ", bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                ", city='" + city + '\'' +
                ", companyName='" + companyName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", reportId=" + reportId +
                ", province='" + province + '\'' +
                ", reportDate='" + reportDate + '\'' +
                ", reportPrice=" + reportPrice +
                ", reportPriceUnit='" + reportPriceUnit + '\'' +
                ", userId=" + userId +
                '}';
    }
}
