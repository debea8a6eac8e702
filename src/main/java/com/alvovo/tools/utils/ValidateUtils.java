/*
 * Checks whether a text is an 11-digit mainland China mobile number; null gives false.
 */
package com.alvovo.tools.utils;

import java.util.regex.Pattern;

public class ValidateUtils {
    /**
     * 中国大陆手机号: 1开头的11位数字，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean Mobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
