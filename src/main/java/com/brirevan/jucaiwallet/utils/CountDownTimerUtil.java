/*
 * Countdown for a resend button: on each tick it blocks clicks on the layout and shows the
 * remaining whole seconds with the number in red. On finish it restores the prompt text and makes
 * the layout clickable again. The caller passes the total time and tick interval and starts the
 * timer itself.
 */
package com.brirevan.jucaiwallet.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码倒计时
 */
public class CountDownTimerUtil extends CountDownTimer {
    private TextView mTextView;
    private LinearLayout mLinearLayout;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval, TextView textView, LinearLayout linearLayout) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mLinearLayout = linearLayout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mLinearLayout.setClickable(false);				//设置不能点击
        // Integer division truncates, e.g. 59,900 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + " 秒后重新发送");		//设置倒计时时间
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // The suffix after the number is 7 characters, so "59 秒后重新发送" (9 characters) colours the
        // two digits, while "5 秒后重新发送" (8 characters) colours the digit and the space.
        if (spannableString.length() > 7)
            spannableString.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        else
            spannableString.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mLinearLayout.setClickable(true);
    }
}
