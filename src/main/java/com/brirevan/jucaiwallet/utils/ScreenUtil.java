/*
 * Converts dp to pixels.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;

/**
 * 屏幕尺寸转换
 */
public class ScreenUtil {

    /**
     * dp转px
     */
    public static int dpi2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for positive sizes, e.g. 10 dp at density
        // 2.75 gives 28.
        return (int) (dp * density + 0.5f);
    }
}
