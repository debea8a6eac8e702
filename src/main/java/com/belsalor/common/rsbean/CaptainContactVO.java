/*
 * Serializable contact card with an admin name, a mobile number and a store name, all strings that
 * stay null until set.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 * 团长联系方式
 */

public class CaptainContactVO implements Serializable {
    public String adminName;
    public String mobileNo;
    public String storeName;

    @Override
    public String toString() {
        return "CaptainContactVO{" +
                "adminName='" + adminName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", storeName='" + storeName + '\'' +
                '}';
    }
}
