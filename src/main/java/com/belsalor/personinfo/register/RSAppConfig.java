/*
 * A response that adds three strings, customPhone, voicePhone and registerAgreement, to RSBase.
 * toString prints the three and then the superclass string.
 */
package com.belsalor.personinfo.register;

import com.belsalor.common.rsbean.RSBase;

public class RSAppConfig extends RSBase {

    public String customPhone;
    public String voicePhone;
    public String registerAgreement;

    @Override
    public String toString() {
        return "RSAppConfig{" +
                "customPhone='" + customPhone + '\'' +
                ", voicePhone='" + voicePhone + '\'' +
                ", registerAgreement='" + registerAgreement + '\'' +
                "} " + super.toString();
    }
}
