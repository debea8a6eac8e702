/*
 * Holds a client's basic profile: user and broker ids, company, real name, mobile number, city and
 * address. It is Serializable and is the input that ChoseClientVO.setChoseClientVO converts into a
 * selectable entry. toString prints every field.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

public class ClientInfoVO implements Serializable {

    /**
     * 用户基本信息
     */
    public int userId;
    public int brokerId;
    public String companyName;
    public String trueName;
    public String mobileNo;
    public String city;
    public String detailAddress;


    @Override
    public String toString() {
        return "ClientInfoVO{" +
                "userId=" + userId +
                ", brokerId=" + brokerId +
                ", companyName='" + companyName + '\'' +
                ", trueName='" + trueName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", city='" + city + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                '}';
    }
}
