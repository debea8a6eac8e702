/*
 * Returns one constant string, which its method name marks as toast text.
 */
package com.alvovo.tools.utils;

public class BugClass {

    public static String getToastStr() {
        return "fixed bug";
    }
}
