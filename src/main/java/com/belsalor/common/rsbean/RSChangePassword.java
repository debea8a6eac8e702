/*
 * Response with no payload of its own; both constructors defer to RSBase.
 */
package com.belsalor.common.rsbean;

public class RSChangePassword extends RSBase{
    public RSChangePassword() {
    }

    public RSChangePassword(boolean success, String message, String desc) {
        super(success, message, desc);
    }
}
