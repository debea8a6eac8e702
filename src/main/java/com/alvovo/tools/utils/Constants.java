/*
 * Shared constants: network-state codes, a request code equal to WIFI's value, and a non-final
 * relative path for downloaded files that any code can reassign.
 */
package com.alvovo.tools.utils;

public class Constants {
	// 没有网络
	public static final int NOTCONNECTED = -1;
	// 移动网络
	public static final int MOBILE = 0;
	// 无线网络
	public static final int WIFI = 1;
	// 扫描码QRquest
	public static final int SCANNIN_GREQUEST_CODE = 1;

    // 下载整合文件地址
    public static String PATH_FILE = "com.alvovo/files";

}
