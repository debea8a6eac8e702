/*
 * Flat record for one recommended client terminal: contact details, an address split into
 * province, city and county, coordinates and buying habits. Its toString prints every field for
 * logging.
 */
package com.belsalor.common.rsbean;

public class RecommendClientVO {
    public String buyDesc;
    public String city;
    public String county;
    public String detailAddress;
    /**
     * distance is a primitive double, so a value the payload leaves out reads as 0 rather than
     * null; latitude and longitude behave the same way.
     */
    public double distance;
    public String frequency;
    public String joinDuration;
    public String lastOrderTime;
    public double latitude;
    public double longitude;
    public String mobileNo;
    public String province;
    public int terminalId;
    public String terminalName;
    public String trueName;
    /**
     * String fields print inside single quotes and numbers print without them, so a null string
     * shows as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "RecommendClientVO{" +
                "buyDesc='" + buyDesc + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", distance=" + distance +
                ", frequency='" + frequency + '\'' +
                ", joinDuration='" + joinDuration + '\'' +
                ", lastOrderTime='" + lastOrderTime + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", mobileNo='" + mobileNo + '\'' +
                ", province='" + province + '\'' +
                ", terminalId=" + terminalId +
                ", terminalName='" + terminalName + '\'' +
                ", trueName='" + trueName + '\'' +
                '}';
    }
}
