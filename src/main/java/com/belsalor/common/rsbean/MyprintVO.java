/*
 * Holds one visit record: where the terminal is, from province down to village and detail address,
 * plus latitude and longitude; which terminal and user; when; a remark; an image id string and a
 * list of image URLs. Fields are stored as delivered and printed by toString.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.util.List;

public class MyprintVO implements Serializable {

    public String city;
    public String county;
    public String detailAddress;
    /**
     * A single String, while visitImgUrlList holds URLs; nothing here keeps the two in step.
     */
    public String imagesId;
    /**
     * Doubles read 0.0 until assigned, which cannot be told apart from a real zero coordinate.
     */
    public double latitude;
    public double longitude;
    public String province;
    public String remark;
    public int terminalId;
    public String terminalName;
    public String terminalUserName;
    public String village;
    public int visitRecordId;
    public String visitTime;
    /**
     * Null until assigned; toString prints it as null in that case.
     */
    public List<String> visitImgUrlList;

    @Override
    public String toString() {
        return "MyprintVO{" +
                "city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", imagesId='" + imagesId + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", province='" + province + '\'' +
                ", remark='" + remark + '\'' +
                ", terminalId=" + terminalId +
                ", terminalName='" + terminalName + '\'' +
                ", terminalUserName='" + terminalUserName + '\'' +
                ", village='" + village + '\'' +
                ", visitRecordId=" + visitRecordId +
                ", visitTime='" + visitTime + '\'' +
                ", visitImgUrlList=" + visitImgUrlList +
                '}';
    }
}
