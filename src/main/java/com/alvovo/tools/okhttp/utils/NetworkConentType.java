/*
 * Integer codes for network connection state, plus a request code that shares the value 1 with
 * WIFI.
 */
package com.alvovo.tools.okhttp.utils;

public class NetworkConentType {

    // 没有网络
    public static final int NOTCONNECTED = -1;
    // 移动网络
    public static final int MOBILE = 0;
    // 无线网络
    public static final int WIFI = 1;
    // 扫描码QRquest
    public static final int SCANNIN_GREQUEST_CODE = 1;
}
