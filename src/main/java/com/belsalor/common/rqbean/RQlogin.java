/*
 * Adds the mobile number, password and IP to the fields of RQAppInfo, which takes the Context.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

public class RQlogin extends RQAppInfo {
    public String mobileNo;
    public String password;
    public String ip;

    public RQlogin(Context c, String mobileNo, String password, String ip) {
        super(c);
        this.mobileNo = mobileNo;
        this.password = password;
        this.ip = ip;
    }

    /**
     * Renders the three fields on one RQlogin{...} line. String values are wrapped in single
     * quotes, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "RQlogin{" +
                "mobileNo='" + mobileNo + '\'' +
                ", password='" + password + '\'' +
                ", ip='" + ip + '\'' +
                '}';
    }
}
