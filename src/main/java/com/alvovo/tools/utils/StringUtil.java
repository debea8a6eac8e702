/*
 * Formats texts for display: empty checks, counts, numbers and dates. Numbers go through a
 * per-call DecimalFormat with HALF_UP rounding and an English decimal point. Each date getter
 * parses its input with parseDate, which tries DATE_PATTERNS in order, then prints the parsed Date
 * with its own pattern through formatDate. A blank or unreadable date therefore ends as "".
 */
package com.alvovo.tools.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Texts for display: empty checks, number formats and parts of dates. Dates come as
 * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; a date that cannot be read gives "".
 */
public class StringUtil {
    /**
     * The longest pattern comes first because SimpleDateFormat.parse needs only a matching prefix.
     * With "yyyy-MM-dd" first, a text with a time would still parse but lose its hours and
     * minutes.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, which runs from Sunday at 0 to Saturday at 6.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * A tag must have a letter, "!" or "/" right after "<". So "a < b" does not match, while
     * "<br>", "</p>" and "<!-- x -->" do.
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[a-zA-Z!/][^>]*>");

    /**
     * null, "" or only spaces
     */
    public static boolean IsNull(String str) {
        // trim also drops tabs and line breaks, so "\t\n" counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * The text itself, or "" for null.
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 人民币符号
     */
    public static String getRMB() {
        return "¥";
    }

    /**
     * 数量前的乘号, e.g. "x3"
     */
    public static String getX() {
        return "x";
    }

    /**
     * 超过99显示"99+"
     */
    public static String getAdd99(int num) {
        // Negative numbers are printed as they are.
        return num > 99 ? "99+" : String.valueOf(num);
    }

    /**
     * 两位数字, e.g. 5 -> "05"
     */
    public static String getTwoInt(int num) {
        // Only 0 to 9 are padded; 12 stays "12" and -3 stays "-3".
        return num < 10 && num >= 0 ? "0" + num : String.valueOf(num);
    }

    // ---------- numbers ----------

    private static DecimalFormat format(String pattern) {
        // A new DecimalFormat is made per call because instances are not thread-safe.
        // Locale.ENGLISH keeps "." as the separator whatever the device language. HALF_UP turns
        // 0.125 into "0.13" with "0.##".
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df;
    }

    /**
     * 最多两位小数，去掉末尾的0: 12.5 -> "12.5", 12.0 -> "12", 0.256 -> "0.26"
     */
    public static String getDoubleNumber(double number) {
        return format("0.##").format(number);
    }

    /**
     * Like getDoubleNumber(double); null gives "0".
     */
    public static String getDoubleNumber(BigDecimal number) {
        if (number == null) {
            return "0";
        }
        // The BigDecimal is formatted from its exact value, without passing through double.
        return format("0.##").format(number);
    }

    /**
     * 固定两位小数: 12.5 -> "12.50"
     */
    public static String getDoubleNumberTwoPoint(double number) {
        return format("0.00").format(number);
    }

    /**
     * 价格，固定两位小数: 12.5 -> "12.50"
     */
    public static String getMaxTwoDecimalPlaces(double number) {
        return format("0.00").format(number);
    }

    /**
     * 价格显示，固定两位小数
     */
    public static String getShowPriceStr(double price) {
        return format("0.00").format(price);
    }

    /**
     * 整数不带小数点，否则最多两位小数: 5.0 -> "5", 5.5 -> "5.5"
     */
    public static String getDoubleInt(double number) {
        // This holds only for whole values, so 5.0 becomes "5" through the long instead of "5.0".
        if (number == (long) number) {
            return String.valueOf((long) number);
        }
        return format("0.##").format(number);
    }

    /**
     * 一位小数: 1.5 -> "1.5"
     */
    public static String getSingleNumber(double number) {
        return format("0.0").format(number);
    }

    // ---------- dates ----------

    private static Date parseDate(String date) {
        if (IsNull(date)) {
            return null;
        }
        // The first pattern that parses wins; a ParseException only moves on to the next pattern.
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them into the next year.
                sdf.setLenient(false);
                return sdf.parse(date.trim());
            } catch (ParseException e) {
            }
        }
        return null;
    }

    private static String formatDate(String date, String pattern) {
        Date d = parseDate(date);
        // A failed parse ends as "" for every getter built on this method.
        return d == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(d);
    }

    /**
     * 今天, "yyyy-MM-dd"
     */
    public static String getData() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份 (1-12)
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 某年某月的天数 (month 1-12)
     */
    public static int getDayCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops today's day and time, so only year and month decide the count; February of a
        // leap year gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 上个月, "yyyy-MM"
     */
    public static String getLastMonth() {
        Calendar calendar = Calendar.getInstance();
        // Pinning the day to 1 first makes the result always the first of the previous month;
        // January gives December of the year before.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 上个月, "yyyy年MM月"
     */
    public static String getLastMonth2() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 星期几, e.g. "星期一"
     */
    public static String dateToWeek(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 年份, "yyyy"
     */
    public static String getYear(String date) {
        return formatDate(date, "yyyy");
    }

    /**
     * 月份, 不补0: "3"
     */
    public static String getMouth(String date) {
        // "M" prints 3 for March, while "dd" in getDay pads to "05".
        return formatDate(date, "M");
    }

    /**
     * 日, 两位: "05"
     */
    public static String getDay(String date) {
        return formatDate(date, "dd");
    }

    /**
     * "yyyy-MM"
     */
    public static String getYearMoutht(String date) {
        return formatDate(date, "yyyy-MM");
    }

    /**
     * "yyyy.MM.dd"
     */
    public static String getYearMonthDay2(String date) {
        return formatDate(date, "yyyy.MM.dd");
    }

    /**
     * "MM-dd"
     */
    public static String getMouthDay(String date) {
        return formatDate(date, "MM-dd");
    }

    /**
     * "MM月dd日"
     */
    public static String getMouthDay2(String date) {
        return formatDate(date, "MM月dd日");
    }

    /**
     * "HH:mm"
     */
    public static String getHourMin(String date) {
        return formatDate(date, "HH:mm");
    }

    /**
     * 是否含有HTML标签
     */
    public static boolean isHtmLText(String str) {
        // null gives false. find looks for a tag anywhere in the text, not only at its start.
        return str != null && HTML_TAG.matcher(str).find();
    }
}
