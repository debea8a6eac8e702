/*
 * Holds the fields sent to register a business user: a display class, mobile number, password and
 * validation code, contact name and company, business license, and an address from province down
 * to street. All fields are public and filled in after construction. The Context is only passed on
 * to the RQBase constructor.
 */
package com.belsalor.personinfo.register;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQRegisterBizUser extends RQBase {
    /**
     * Stays 0 unless the caller sets it.
     */
    public int bizUserDisplayClass;
    public String city;
    public String companyName;
    public String county;
    public String detailAddress;
    public String mobileNo;
    public String name;
    public String password;
    public String province;
    public String street;
    public String validateCode;
    public String businessLicense;


    public RQRegisterBizUser(Context context) {
        super(context);
    }

    /**
     * Prints all twelve fields in the order they are declared.
     */
    @Override
    public String toString() {
        return "RQRegisterBizUser{" +
                "bizUserDisplayClass=" + bizUserDisplayClass +
                ", city='" + city + '\'' +
                ", companyName='" + companyName + '\'' +
                ", county='" + county + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", province='" + province + '\'' +
                ", street='" + street + '\'' +
                ", validateCode='" + validateCode + '\'' +
                ", businessLicense='" + businessLicense + '\'' +
                '}';
    }
}
