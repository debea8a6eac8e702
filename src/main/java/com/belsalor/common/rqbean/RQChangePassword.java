/*
 * Password change request that holds the old and new passwords on top of the device and app info
 * inherited from RQAppInfo.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

public class RQChangePassword extends RQAppInfo {
    /**
     * 旧密码
     */
    public String oldPass;
    /**
     * 新密码
     */
    public String password;

    public RQChangePassword(Context activity) {
        super(activity);
    }

    /**
     * Prints only the two password fields, not the inherited device info.
     */
    @Override
    public String toString() {
        return "RQChangePassword{" +
                "oldPass='" + oldPass + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
