/*
 * Formats the current time, a given Date or epoch milliseconds into fixed patterns in the default
 * time zone, and parses one pattern back to milliseconds. Each method builds a new
 * SimpleDateFormat, so no formatter is shared between calls.
 */
package com.brirevan.jucaiwallet.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtil {

    /**
     * 当前年份，如 "2018"
     */
    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 当前月份，不补零，如 "5"
     */
    public static String getCurrentMonth() {
        // Calendar.MONTH counts from zero, so the fifth month yields 4 and is returned as "5".
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    /**
     * 当前日，不补零，如 "8"
     */
    public static String getCurrentDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 按指定格式返回当前时间
     */
    public static String getCurrentTimeInString(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * yyyy年MM月dd日
     */
    public static String getDateFormartTime(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDateTime(long millis) {
        return getDateTime(new Date(millis));
    }

    /**
     * HH:mm
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm"（日期与时间之间可有多个空格）转毫秒，解析失败返回0
     */
    public static long getMillionTime(String time) {
        try {
            // Runs of whitespace collapse to one space first, so a tab or several spaces between
            // date and time still match the pattern. A null argument throws NullPointerException
            // from trim.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time.trim().replaceAll("\\s+", " ")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
