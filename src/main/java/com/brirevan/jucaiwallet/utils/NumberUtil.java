/*
 * Parses numbers from text and returns a default instead of throwing.
 */
package com.brirevan.jucaiwallet.utils;

/**
 * 字符串转数字，转换失败时返回默认值
 */
public class NumberUtil {

    public static double convertTodouble(String number, double defaultValue) {
        try {
            // Any failure, null or malformed text, returns the default; convertToint likewise
            // returns it for "12.5".
            return Double.parseDouble(number);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double convertToDouble(String number) {
        return convertTodouble(number, 0);
    }

    public static int convertToint(String number, int defaultValue) {
        try {
            return Integer.parseInt(number);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
