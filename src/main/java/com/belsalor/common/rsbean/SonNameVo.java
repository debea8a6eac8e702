/*
 * One option under a filter heading: its label, its checked state, a numeric code and an isNewApi
 * flag, all set by the constructor.
 */
package com.belsalor.common.rsbean;

public class SonNameVo {
    public String sonName;
    public boolean isCheck;
    public int code;
    public boolean isNewApi;
    public SonNameVo(String sonName, boolean isCheck, int code, boolean isNewApi) {
        this.sonName = sonName;
        this.isCheck = isCheck;
        this.code = code;
        this.isNewApi = isNewApi;
    }
}
