/*
 * Record of a broker's visit to a terminal: ids and names, a remark, image URLs and image ids, a
 * sign-in state code, the visit time, two coordinate pairs and an address.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 终端拜访记录
 */
public class BrokerVisitRecordVO {
    public int visitRecordId;
    public int terminalId;
    public String terminalUserName;
    public String terminalName;
    public String remark;
    public List<String> visitImgUrlList;
    public int signInState;//签到状态
    public String visitTime;
    /**
     * Two coordinate pairs are held, the visit point and the terminal's point below; this class
     * computes no distance between them, and each value stays 0.0 until set.
     */
    public double latitude;//经纬度
    public double longitude;
    public double terminalLatitude;//终端经纬度
    public double terminalLongitude;
    /**
     * imgId is an int and imagesId is a string, and both sit beside visitImgUrlList; this class
     * does not tie the three together.
     */
    public int imgId;
    public String province;
    public String city;
    public String county;
    public String village;
    public String detailAddress;
    public String imagesId;

    /**
     * Prints visitImgUrlList last, after the address fields, not in declaration order.
     */
    @Override
    public String toString() {
        return "BrokerVisitRecordVO{" +
                "visitRecordId=" + visitRecordId +
                ", terminalId=" + terminalId +
                ", terminalUserName='" + terminalUserName + '\'' +
                ", terminalName='" + terminalName + '\'' +
                ", remark='" + remark + '\'' +
                ", signInState=" + signInState +
                ", visitTime='" + visitTime + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", terminalLatitude=" + terminalLatitude +
                ", terminalLongitude=" + terminalLongitude +
                ", imgId=" + imgId +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", village='" + village + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", imagesId='" + imagesId + '\'' +
                ", visitImgUrlList=" + visitImgUrlList +
                '}';
    }
}
