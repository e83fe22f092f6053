/*
 * Formats an amount as text with exactly two decimals.
 */
package com.brirevan.jucaiwallet.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class MoneyFormatUtil {

    /**
     * 保留两位小数（四舍五入），如 12.5 -> "12.50"
     */
    public static String money2Format(double money) {
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds to "2.68".
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
