/*
 * Holds the mobile number, password and remember-password flag of a login user. The constructor
 * sets all three once.
 */
package com.belsalor.common.rqbean;

/**
 * 登录用户信息
 */
public class UserLoginInfo {
    public String mobile;

    public String pwd;

    public boolean isPwdRemember;


    public UserLoginInfo(String mobile, String pwd, boolean isPwdRemember) {
        this.mobile = mobile;
        this.pwd = pwd;
        this.isPwdRemember = isPwdRemember;
    }

}
