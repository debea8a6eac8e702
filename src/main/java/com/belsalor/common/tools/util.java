/*
 * Small static helpers: a check that external storage is mounted, a date string offset from today,
 * and a null-to-empty fallback for a price header.
 */
package com.belsalor.common.tools;

import android.content.Context;
import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 通用小工具
 */
public class util {

    /**
     * 外部存储是否已挂载（可读写）
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 今天加 days 天的日期，格式 yyyy-MM-dd；0 为今天，-1 为昨天
     */
    public static String getDayTimeString(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over into month and year, so from the first of a month a value of
        // -1 gives the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 价格前面的标题：没有标题（null）时用空串，其余原样返回
     */
    public static String replaceHeader(Context context, String priceHead) {
        return priceHead == null ? "" : priceHead;
    }
}
