/*
 * The right compound drawable acts as a clear button: it is attached only while the field has
 * focus and non-empty text, and a touch released on it empties the text. Focus and text callbacks
 * both recompute visibility through setClearIconVisible, and onTouchEvent checks whether the right
 * drawable is present.
 */
package com.brirevan.jucaiwallet.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 带一键清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 布局里设置了右侧图标就用它，否则用系统的删除图标
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // Bounds are set explicitly because setCompoundDrawables uses the drawable's own bounds
        // rather than its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-null right drawable means the icon is showing. The hit area lies between the total
        // right padding, which includes the icon, and the plain right padding, and the event still
        // reaches super either way.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点在清除图标范围内则清空
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // 构造过程中TextView会先调用这里，此时图标还未初始化
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    /**
     * 输入为空时晃动提示
     */
    public void setShakeAnimation() {
        // Moves 10 pixels right and back; CycleInterpolator(5) repeats that five times within the
        // 1000 ms duration.
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(1000);
        startAnimation(animation);
    }
}
