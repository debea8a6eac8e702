package com.belsalor.common.tools;

import com.zenderix.broker.BuildConfig;

/**
 * 系统常量
 */
public class SystemConstants {
    /**
     * 当前安装包的版本名，如 "1.4.3"；更新包的文件名由它加一得出
     */
    public static final String apkVersion = BuildConfig.VERSION_NAME;
}
