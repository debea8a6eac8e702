/*
 * Thin wrapper that resolves a color resource through ContextCompat.
 */
package com.belsalor.common.tools;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 资源读取
 */
public class ResourceManger {

    /**
     * 颜色资源对应的颜色值
     */
    public static int getColor(Context context, int colorRes) {
        // ContextCompat applies the right lookup for each API level.
        return ContextCompat.getColor(context, colorRes);
    }
}
