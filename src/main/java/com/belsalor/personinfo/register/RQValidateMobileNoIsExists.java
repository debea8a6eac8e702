/*
 * Adds one mobile number to RQAppInfo. Unlike RQSendValidateCode, its toString prints only
 * mobileNo and leaves out the superclass string.
 */
package com.belsalor.personinfo.register;

import android.content.Context;

import com.belsalor.common.rqbean.RQAppInfo;

public class RQValidateMobileNoIsExists extends RQAppInfo {

    public String mobileNo;

    public RQValidateMobileNoIsExists(Context context) {
        super(context);
    }

    @Override
    public String toString() {
        return "RQValidateMobileNoIsExists{" +
                "mobileNo='" + mobileNo + '\'' +
                '}';
    }
}
