package com.alvovo.tools.utils;

import com.zenderix.broker.BuildConfig;

import java.util.Properties;

/**
 * The build's version settings, read by key: app_version, app_code, and patch_version + the app
 * version (the app code followed by the patch code, e.g. "430" for code 43 without a patch).
 */
public class AppConfig {
    private static AppConfig mInstance;
    private Properties properties = new Properties();

    private AppConfig() {
        properties.setProperty("app_version", BuildConfig.APP_VERSION);
        properties.setProperty("app_code", BuildConfig.APP_CODE);
        properties.setProperty("patch_version" + BuildConfig.APP_VERSION, BuildConfig.APP_CODE + BuildConfig.PATCH_CODE);
    }

    public static synchronized AppConfig getInstance() {
        if (mInstance == null) {
            mInstance = new AppConfig();
        }
        return mInstance;
    }

    /**
     * The value of key, or "" when there is none.
     */
    public String getString(String key) {
        return properties.getProperty(key, "");
    }
}
