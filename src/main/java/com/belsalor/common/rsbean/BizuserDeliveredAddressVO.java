/*
 * Serializable delivery address: province, city, county and street, a detail address, company and
 * contact names, a phone number, an int addressId and a selection flag.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 * 业务员送达地址
 */

public class BizuserDeliveredAddressVO implements Serializable {
    public String city;
    public String companyName;
    public String contactName;
    public String county;
    public String detailAddress;
    /**
     * addressId is an int, while every other identifying field here is a string.
     */
    public int addressId;

    public String phoneNumber;
    public String province;
    public String street;

    /**
     * isSelect defaults to false until set. It is not transient, so Java serialization writes it
     * along with the address fields.
     */
    public boolean isSelect;//true 被选中 false 未选中

    @Override
    public String toString() {
        return "BizuserDeliveredAddressVO{" +
                "city='" + city + '\'' +
                ", companyName='" + companyName + '\'' +
                ", contactName='" + contactName + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", addressId=" + addressId +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", province='" + province + '\'' +
                ", street='" + street + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
