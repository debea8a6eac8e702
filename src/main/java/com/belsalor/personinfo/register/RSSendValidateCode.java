/*
 * A response carrying a validation code string and an integer expireTime alongside the RSBase
 * fields. toString adds the superclass string at the end.
 */
package com.belsalor.personinfo.register;

import com.belsalor.common.rsbean.RSBase;

public class RSSendValidateCode extends RSBase {

    public String validateCode;
    public int expireTime;

    @Override
    public String toString() {
        return "RSSendValidateCode{" +
                "validateCode='" + validateCode + '\'' +
                ", expireTime=" + expireTime +
                "} " + super.toString();
    }
}
