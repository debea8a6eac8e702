/*
 * One customer row in a list: address parts, a distance, a mobile number, an int user id, a user
 * name and a company name.
 */
package com.belsalor.common.rsbean;

/**
 *  业务员-客户列表
 */

public class BizuserListVO {
    public String city;
    public String companyName;
    public String county;
    public String detailAddress;
    /**
     * distance is a double, and this class states no unit for it; it stays 0.0 until set.
     */
    public double distance;
    public String mobileNo;
    public String province;
    /**
     * userId is an int here, while BrokerRO holds its user ids as strings.
     */
    public int userId;

    public String userName;

    @Override
    public String toString() {
        return "BizuserListVO{" +
                "city='" + city + '\'' +
                ", companyName='" + companyName + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", distance=" + distance +
                ", mobileNo='" + mobileNo + '\'' +
                ", province='" + province + '\'' +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                '}';
    }
}
