/*
 * Serializable terminal search result whose fields are set through one of two constructors. The
 * constructors differ only in whether the attendance code is supplied. Declaring them removes
 * Java's implicit no-argument constructor, so every instance is created by passing all the values
 * at once.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 * 终端查询结果VO
 */
public class TerminalResultVO implements Serializable {

    // 终端用户表中ID
    public int terminalId;

    // 店铺名称
    public String terminalName;

    // 姓名
    public String trueName;

    // 是否是新客
    public boolean isFreshUser;

    // 电话号码
    public String userPhone;

    // 终端纬度
    public double latitude;

    // 终端经度
    public double longitude;

    // 终端所在省
    public String province;

    // 终端所在市
    public String city;

    // 终端所在区县
    public String county;

    // 终端详情地址
    public String detailAddress;

    ///三方签约结果 1 参加SignSuccess 2 未参加
    public int attendance;

    /**
     * Eleven-argument form that leaves attendance unset, so it stays 0, which matches neither code
     * 1 nor code 2 from the field's comment.
     */
    public TerminalResultVO(int terminalId, String terminalName, String trueName, boolean isFreshUser, String userPhone, double latitude, double longitude, String province, String city, String county, String detailAddress) {
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.trueName = trueName;
        this.isFreshUser = isFreshUser;
        this.userPhone = userPhone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.county = county;
        this.detailAddress = detailAddress;
    }

    /**
     * Makes the same assignments as the eleven-argument constructor and also stores attendance,
     * for callers that have the signing result.
     */
    public TerminalResultVO(int terminalId, String terminalName, String trueName, boolean isFreshUser, String userPhone, double latitude, double longitude, String province, String city, String county, String detailAddress,int attendance) {
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.trueName = trueName;
        this.isFreshUser = isFreshUser;
        this.userPhone = userPhone;
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.county = county;
        this.detailAddress = detailAddress;
        this.attendance = attendance;
    }
}
