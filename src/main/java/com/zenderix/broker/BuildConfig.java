package com.zenderix.broker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.zenderix.broker";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "market";
    public static final int VERSION_CODE = 43;
    public static final String VERSION_NAME = "1.4.3";
    public static final String APP_CODE = "43";
    public static final String APP_VERSION = "1.4.3";
    public static final String TINKER_ID = "1.4.3-43";
    public static final String PATCH_VERSION = "1.4.3-0";
    public static final String PATCH_CODE = "0";
    public static final String PLATFORM = "all";
    public static final String HOTFIX_TYPE = "tinker";
    public static final String MESSAGE = "I am the base apk";
    public static final int VERSION_TYPE = 1;
}
