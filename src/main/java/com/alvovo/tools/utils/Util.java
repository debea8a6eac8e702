package com.alvovo.tools.utils;

public class Util {

    /**
     * true when str holds at least one non-blank character
     */
    public static boolean IsNotNUll(String str) {
        return str != null && str.trim().length() > 0;
    }
}
