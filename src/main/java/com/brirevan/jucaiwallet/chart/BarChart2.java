/*
 * Reuses all of BarChart's drawing and overrides only its two hooks: a different bar colour and
 * values written as whole numbers.
 */
package com.brirevan.jucaiwallet.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 柱状图（交易笔数）：另一种颜色，柱子上方写出整数笔数
 */
public class BarChart2 extends BarChart {

    public BarChart2(Context context) {
        super(context);
    }

    public BarChart2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getBarColor() {
        return Color.parseColor("#FF9800");
    }

    @Override
    protected String formatValue(float value) {
        // Math.round rounds half up, so 2.5 prints as 3 and 2.4 as 2.
        return String.valueOf(Math.round(value));
    }
}
