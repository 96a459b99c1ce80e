/*
 * Static helpers that turn millisecond timestamps and second counts into display text and back.
 * Each call builds a new SimpleDateFormat with Locale.CHINA, so no formatter instance is shared
 * between callers.
 */
package com.dallemex.asmbjyproject.common.utils.defineutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。时间戳一律为毫秒。
 */
public class DateUtils {

    /**
     * Shared by the long-based formatters. ms is read as milliseconds since the epoch and shown in
     * the device's default time zone.
     */
    private static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /**
     * 录音时长：秒数显示为 mm:ss，例如 65 → "01:05"
     */
    public static String formatDateOfms(int seconds) {
        // Minutes are not wrapped into hours: 3700 gives 61 and 40, so "61:40".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 录音时长：毫秒数显示为 mm:ss，不足一秒按一秒，例如 3500 → "00:03"
     */
    public static String formatDateOfms(long ms) {
        int seconds = (int) (ms / 1000);
        // Zero and negative values also show one second: 800 gives 0 seconds, which becomes 1 and
        // shows "00:01".
        return formatDateOfms(seconds <= 0 ? 1 : seconds);
    }

    /**
     * 毫秒时间戳文本按 pattern 格式化；文本不是数字时返回 ""
     */
    public static String timeStamp2Date(String ts, String pattern) {
        // A null ts throws on trim inside the try, so it also yields "".
        try {
            return format(Long.parseLong(ts.trim()), pattern);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 当前时间戳（毫秒）
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 日期按 yyyy-MM-dd 格式化
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 时间戳的时刻部分 HH:mm
     */
    public static String getTime(Long ms) {
        return format(ms, "HH:mm");
    }

    /**
     * 时间戳的月日部分 MM-dd
     */
    public static String formatDateOfMD(Long ms) {
        return format(ms, "MM-dd");
    }

    public static String getTodayDate() {
        return getTime(new Date());
    }

    /**
     * 日期文本转毫秒时间戳；解析不了时返回 0
     */
    public static long date2TimeStamp(String date, String pattern) {
        try {
            // Only ParseException is caught, so a null or malformed pattern still throws.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
