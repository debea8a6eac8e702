/*
 * Describes a client shown among nearby clients and converts search results from the Tencent
 * location search SDK into this shape. getNearbyClientVOs maps each result in order through
 * getNearbyClientVO, which fills only the name, address and coordinates and marks the entry as an
 * unregistered potential customer. Fields such as brokerId, terminalId, distance, mobileNo and the
 * region names stay at their defaults for converted results.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.List;

public class NearbyClientVO {

    public int bizUserDisplayClass; //我的客户二级分类
    public String bizUserDisplayClassName; //我的客户二级分类名字
    public int brokerId;
    public String city;
    public String terminalName; //终端名
    public String county;
    public String detailAddress;    //详细地址
    /**
     * Not set by getNearbyClientVO, so converted results read 0.0 until a caller fills it.
     */
    public double distance; // 和自己的距离
    public double latitude; //维度
    public double longitude; //经度
    public String mobileNo; //用户手机号码
    public String province;
    public String trueName; // 用户名
    public int terminalId;
    //客户类型    1代表 我的客户，2代表 周边客户， 3代表 潜在客户
    public int nearTerminalType;


    public static List<NearbyClientVO> getNearbyClientVOs(List<SearchResultObject.SearchResultData> resultDatas) {

        // Empty input gives an empty list; a null list throws NullPointerException at the loop.
        List<NearbyClientVO> vos = new ArrayList<NearbyClientVO>();

        for (SearchResultObject.SearchResultData resultData : resultDatas) {

            vos.add(getNearbyClientVO(resultData));
        }

        return vos;
    }

    public static NearbyClientVO getNearbyClientVO(SearchResultObject.SearchResultData resultData) {

        NearbyClientVO vo = new NearbyClientVO();
        // Search results carry no client class, so the class is set to -1 with the label 未注册
        // rather than left at 0 and null.
        vo.bizUserDisplayClass = -1;
        vo.bizUserDisplayClassName = "未注册";
        // The result's title becomes the terminal name, and trueName stays null.
        vo.terminalName = resultData.title;
        vo.detailAddress = resultData.address;
        // Reads location without a null check, so a result lacking a location throws
        // NullPointerException here.
        vo.latitude = resultData.location.lat;
        vo.longitude = resultData.location.lng;
        vo.nearTerminalType = ApiConstants.NearbyClientType.潜在客户.type;

        return vo;
    }

    @Override
    public String toString() {
        return "NearbyClientVO{" +
                "bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                ", brokerId=" + brokerId +
                ", city='" + city + '\'' +
                ", terminalName='" + terminalName + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", distance=" + distance +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", mobileNo='" + mobileNo + '\'' +
                ", province='" + province + '\'' +
                ", trueName='" + trueName + '\'' +
                ", terminalId=" + terminalId +
                ", nearTerminalType=" + nearTerminalType +
                '}';
    }
}
