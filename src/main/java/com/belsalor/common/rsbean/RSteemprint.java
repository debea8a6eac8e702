/*
 * Response body for a sign-in footprint query. It carries the signed and unsigned counts, the
 * route entries in data and the list of terminals that have not signed in, and it builds on
 * RSBase.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSteemprint extends RSBase {

    public int signInNum;//签到数
    public int unSignInNum;//未签到数
    public List<TeemprintVO> data;
    public List<UNSingInNameVO> unSingInName; // 未签到终端
    @Override
    public String toString() {
        return "RSteemprint{" +
                "signInNum=" + signInNum +
                ", unSignInNum=" + unSignInNum +
                ", data=" + data +
                ", unSingInName=" + unSingInName +
                '}';
    }
}
