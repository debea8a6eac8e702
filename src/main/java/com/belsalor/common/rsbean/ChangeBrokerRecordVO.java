/*
 * Record of one customer whose broker changed: a display class code and its name, address parts,
 * distance and coordinates, a phone number, the current broker's id and name, a creation time, a
 * user id, a company name and a real name.
 */
package com.belsalor.common.rsbean;

/**
 * 更换业务员记录
 */

public class ChangeBrokerRecordVO {
    /**
     * bizUserDisplayClass holds the code and bizUserDisplayClassName its text; this class does not
     * check that the two match.
     */
    public int bizUserDisplayClass;
    public String bizUserDisplayClassName;
    public String city;
    public String county;
    public String createTime;
    public String detailAddress;
    /**
     * distance, latitude and longitude are doubles that default to 0.0, so an unset value looks
     * the same as a real zero.
     */
    public double distance;
    public double latitude;
    public double longitude;
    public String mobileNo;
    /**
     * brokerIdNow is an int, while BrokerRO keeps user ids as strings.
     */
    public int brokerIdNow;
    public String brokerNameNow;
    public String province;
    public String street;
    public int userId;
    public String companyName;
    public String trueName;

    @Override
    public String toString() {
        return "ChangeBrokerRecordVO{" +
                "bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", createTime='" + createTime + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", distance=" + distance +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", mobileNo='" + mobileNo + '\'' +
                ", brokerIdNow=" + brokerIdNow +
                ", brokerNameNow='" + brokerNameNow + '\'' +
                ", province='" + province + '\'' +
                ", street='" + street + '\'' +
                ", userId=" + userId +
                ", companyName='" + companyName + '\'' +
                ", trueName='" + trueName + '\'' +
                '}';
    }
}
