/*
 * Wraps one private SharedPreferences file behind a per-application singleton. getSPInstance
 * builds it from the application context. The map methods read and write only String values, and
 * the Bool methods read and write single flags. Writes use commit, so they reach storage before
 * the call returns.
 */
package com.alvovo.tools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's key/value settings, kept in one SharedPreferences file. Text values go through maps;
 * flags through the Bool methods.
 */
public class SharedPreferencesTools {
    private static final String SP_NAME = "belsalor_sp";

    private static SharedPreferencesTools mInstance;
    private final Context appContext;
    private SharedPreferences sp;

    private SharedPreferencesTools(Context context) {
        appContext = context;
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesTools getSPInstance(Context context) {
        // one instance per application (a new application gets its own settings)
        if (mInstance == null || mInstance.appContext != context.getApplicationContext()) {
            // The application context is stored instead of the caller's, so passing an activity
            // does not keep it alive. The instance is rebuilt whenever a different application
            // context asks.
            mInstance = new SharedPreferencesTools(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * 获取所有文本值 (a copy; changes need setSharedPreferences)
     */
    public Map<String, String> getSharedPreferences() {
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            // Booleans and other types are skipped, so flags written by setSharedPreferenceBool
            // never appear in the map.
            if (entry.getValue() instanceof String) {
                map.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return map;
    }

    /**
     * 保存文本值，map中的每个键都写入
     */
    public void setSharedPreferences(Map<String, String> map) {
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Keys not in map are kept as they are. A null value removes its key, as
            // Editor.putString does.
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    /**
     * 更新文本值 (用户名、密码)
     */
    public void setSharedPreferencesUp(Map<String, String> map) {
        setSharedPreferences(map);
    }

    public boolean getSharedPreferenceBool(String key) {
        // A missing key reads as false. A key holding a non-boolean value throws
        // ClassCastException.
        return sp.getBoolean(key, false);
    }

    public void setSharedPreferenceBool(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }
}
