/*
 * Holds one buyer's detail for a product report: display class code and name, location, company,
 * user name, the product and a list of SingleUserProList entries. product and singleUserProList
 * are created at construction, so they start non-null and empty until reassigned; the other fields
 * start null or 0.
 */
package com.belsalor.common.rsbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品零售订单vo
 */
public class ProUserReportDetailVO {

    public int bizUserDisplayClass;

    public String bizUserDisplayClassName;

    public String city;

    public String companyName;

    public String detailAddress;

    public ProductVO product=new ProductVO();

    public List<SingleUserProList> singleUserProList=new ArrayList<SingleUserProList>();


    public String province;

    public String userName;

    @Override
    public String toString() {
        return "ProUserReportDetailVO{" +
                "bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                ", city='" + city + '\'' +
                ", userName='" + userName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", product=" + product +
                ", singleUserProList=" + singleUserProList +
                ", province='" + province + '\'' +
                '}';
    }
}
