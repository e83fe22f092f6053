/*
 * Draws a six-cell bordered box and one filled dot per typed character, up to six, instead of the
 * text itself; the cursor is hidden and the background is set to white.
 */
package com.brirevan.jucaiwallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位支付密码输入框：画出六个格子，每输入一位在格子中画一个圆点
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(Color.BLACK);
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不调用super，输入的文字本身不画出来
        int width = getWidth();
        int height = getHeight();
        // The border is inset by half the stroke width so the stroke is not cut off at the view
        // edges; the stroke is 1dp, which is 2px at density 2.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, width - half, height - half);
        canvas.drawRect(rect, borderPaint);
        // A width of 600 gives cells of 100, with dividers at 100 through 500.
        float cell = (float) width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
        }
        // Characters beyond six draw no extra dots.
        int length = Math.min(getText().length(), PASSWORD_LENGTH);
        // The dot radius is a sixth of the smaller of cell width and height, for example 15 for a
        // 100 by 90 cell.
        float radius = Math.min(cell, height) / 6;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2f, radius, pointPaint);
        }
    }
}
