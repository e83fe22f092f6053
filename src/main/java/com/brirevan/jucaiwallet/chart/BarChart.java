/*
 * Custom view that draws one bar per slot along a baseline, scales each positive value against the
 * largest one, writes the formatted value above its bar and a label under the line. The two
 * setters swap in new data lists and ask for a redraw; onDraw reads both lists on every pass and
 * uses inside to keep each text within the padding. Subclasses change only the bar colour and the
 * value text, through getBarColor and formatValue.
 */
package com.brirevan.jucaiwallet.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图（交易额）：横轴为时间标签，每根柱子上方写出金额
 */
public class BarChart extends View {

    /**
     * Never null: the setters swap a null argument for an empty list.
     */
    private List<String> horizontalList = new ArrayList<>();
    private List<Float> verticalList = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Calls the overridable getBarColor while the object is being built, so a subclass colour
        // is applied here; an override must not rely on the subclass's own fields, which are not
        // set yet.
        barPaint.setColor(getBarColor());
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        axisPaint.setColor(Color.parseColor("#DDDDDD"));
        axisPaint.setStrokeWidth(density);
    }

    /** 横轴标签 */
    public void setHorizontalList(List<String> horizontalList) {
        // Keeps the caller's list itself, so later changes to it show up on the next draw.
        this.horizontalList = horizontalList == null ? new ArrayList<String>() : horizontalList;
        invalidate();
    }

    /** 每根柱子的数值 */
    public void setVerticalList(List<Float> verticalList) {
        this.verticalList = verticalList == null ? new ArrayList<Float>() : verticalList;
        invalidate();
    }

    protected int getBarColor() {
        return Color.parseColor("#0288CE");
    }

    /** 柱子上方显示的数值 */
    protected String formatValue(float value) {
        return String.format("%.2f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The lists may differ in length: a slot with no value draws no bar, a slot with no label
        // draws no text.
        int count = Math.max(horizontalList.size(), verticalList.size());
        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // room above the tallest bar for its value and for a neighbour's value lifted over it
        float top = getPaddingTop() + textHeight * 2.5f;
        // Leaves 1.5 text heights under the baseline for the labels, which sit 1.2 text heights
        // below it.
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;
        // The axis line is drawn even when there is no data.
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        if (count == 0) {
            return;
        }
        // Starts at 0, so null and negative values never set the scale; if nothing is positive, no
        // bar is drawn at all.
        float max = 0;
        for (Float value : verticalList) {
            if (value != null && value > max) {
                max = value;
            }
        }
        float slot = (right - left) / count;
        // E.g. 300 px between the paddings and 6 slots give a 50 px slot holding a 25 px bar
        // centred in it.
        float barWidth = slot / 2;
        // label every step-th slot, so that the labels do not run into each other
        float widest = 0;
        for (String label : horizontalList) {
            if (label != null) {
                widest = Math.max(widest, textPaint.measureText(label));
            }
        }
        // With the widest label 40 px, text height 20 px and a 50 px slot, ceil(60 / 50) = 2, so
        // every second slot is labelled; one text height is kept as a gap.
        int step = Math.max(1, (int) Math.ceil((widest + textHeight) / slot));
        // Negative infinity, so the first value drawn is never treated as overlapping a previous
        // one.
        float lastRight = Float.NEGATIVE_INFINITY, lastY = 0;
        for (int i = 0; i < count; i++) {
            float centerX = left + slot * i + slot / 2;
            if (i < verticalList.size() && verticalList.get(i) != null && verticalList.get(i) > 0) {
                float value = verticalList.get(i);
                // E.g. bottom 200, top 50, value 30, max 60 gives barTop 200 - 150 * 0.5 = 125;
                // the largest value reaches top.
                float barTop = max > 0 ? bottom - (bottom - top) * value / max : bottom;
                canvas.drawRect(centerX - barWidth / 2, barTop, centerX + barWidth / 2, bottom, barPaint);
                String text = formatValue(value);
                float half = textPaint.measureText(text) / 2;
                float x = inside(text, centerX, left, right);
                float y = barTop - textHeight / 2;
                // above every bar that the text would cross
                for (int j = 0; j < verticalList.size(); j++) {
                    Float other = verticalList.get(j);
                    // True when this text, centred at x, overlaps slot j's bar horizontally,
                    // including its own bar; zero or negative values lie at or below the baseline
                    // and so never push the text down.
                    if (other != null && Math.abs(left + slot * j + slot / 2 - x) < half + barWidth / 2) {
                        y = Math.min(y, bottom - (bottom - top) * other / max - textHeight / 2);
                    }
                }
                // a value that would run into the one before it goes a line above that one, inside the view
                if (x - half < lastRight && Math.abs(y - lastY) < textHeight) {
                    // Only the previous drawn value is compared, and the lift stops one text
                    // height below the top padding so the text stays in view.
                    y = Math.max(getPaddingTop() + textHeight, lastY - textHeight);
                }
                // Updated only when a value is drawn, so a slot with no bar does not reset the
                // overlap check.
                lastRight = x + half;
                lastY = y;
                canvas.drawText(text, x, y, textPaint);
            }
            // Because of i % step the first slot is always labelled when it has a label.
            if (i % step == 0 && i < horizontalList.size() && horizontalList.get(i) != null) {
                String label = horizontalList.get(i);
                canvas.drawText(label, inside(label, centerX, left, right), bottom + textHeight * 1.2f, textPaint);
            }
        }
    }

    /** Where to centre the text nearest to x without it reaching past left or right. */
    private float inside(String text, float x, float left, float right) {
        float half = textPaint.measureText(text) / 2;
        // E.g. left 0, right 100, a 40 px text and x 95 give min(80, 95) = 80, so the text ends at
        // 100; a text wider than the whole span is pinned to left.
        return Math.max(left + half, Math.min(right - half, x));
    }
}
