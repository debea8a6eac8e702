/*
 * Holds distinct integer request codes, 1 to 5, one for each kind of permission asked for.
 */
package com.belsalor.common.tools;

public class PermissionApply {
    public static final int MY_PERMISSION_REQUEST_READ_PHONE_STATE = 3;
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 1;
    public static final int MY_PERMISSION_REQUEST_CAMERA = 2;
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 4;
    public static final int MY_PERMISSIONS_REQUEST_WRITE_SETTINGS = 5;


}
