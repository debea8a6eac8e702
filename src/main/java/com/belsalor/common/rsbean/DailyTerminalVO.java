/*
 * A terminal customer row for a representative, with identity, contact, address, location,
 * assignment and last-order fields. The class only holds values and prints them.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

/**
 * 终端客户
 *
 */
public class DailyTerminalVO {
    public int terminalId;
    public String terminalName;
    public String trueName;
    public String mobileNo;
    /**
     * The class defines no codes for this state value.
     */
    public int state;
    public String province;
    public String city;
    public String county;
    public String detailAddress;

    /**
     * Together with longitude these are plain doubles, so a missing location reads as 0.0 rather
     * than null.
     */
    public double latitude;
    public double longitude;
    /**
     * Stored as given; nothing here computes it from latitude and longitude.
     */
    public double distance;

    public int brokerId;
    /**
     * Kept apart from brokerId, and the two are printed separately.
     */
    public int lockBrokerUserId;

    public String lastOrderTime;
    /**
     * The raw time and the Str form are both Strings, and neither is derived from the other here.
     */
    public String lastOrderTimeStr;
    public BigDecimal lastOrderAmount;

    public String createTime;
    public String createTimeStr;
    public int bizUserDisplayClass;//客户显示类别   1 白名单  2 黑名单
    /**
     * Display text that goes with the numeric class code above.
     */
    public String bizUserDisplayClassName;//客户显示类别名称


    @Override
    public String toString() {
        return "DailyTerminalVO{" +
                "terminalId=" + terminalId +
                ", terminalName='" + terminalName + '\'' +
                ", trueName='" + trueName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", state=" + state +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", distance=" + distance +
                ", brokerId=" + brokerId +
                ", lockBrokerUserId=" + lockBrokerUserId +
                ", lastOrderTime='" + lastOrderTime + '\'' +
                ", lastOrderTimeStr='" + lastOrderTimeStr + '\'' +
                ", lastOrderAmount=" + lastOrderAmount +
                ", createTime='" + createTime + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", bizUserDisplayClass=" + bizUserDisplayClass +
                ", bizUserDisplayClassName='" + bizUserDisplayClassName + '\'' +
                '}';
    }
}
