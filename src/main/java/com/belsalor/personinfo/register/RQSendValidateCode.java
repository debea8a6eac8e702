/*
 * Adds one mobile number to RQAppInfo. Its toString prints that field first and then the
 * superclass's own string.
 */
package com.belsalor.personinfo.register;

import android.content.Context;

import com.belsalor.common.rqbean.RQAppInfo;

public class RQSendValidateCode extends RQAppInfo {


    public String mobileNo;


    public RQSendValidateCode(Context context) {
        super(context);
    }

    @Override
    public String toString() {
        return "RQSendValidateCode{" +
                "mobileNo='" + mobileNo + '\'' +
                "} " + super.toString();
    }
}
