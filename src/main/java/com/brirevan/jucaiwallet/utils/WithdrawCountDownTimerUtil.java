/*
 * Runs a countdown after a verification code is sent. On each tick it locks the resend control,
 * the other text button and the input field, and shows the seconds left with the number in red. On
 * finish it unlocks them, restores the button color and requests focus for the field.
 */
package com.brirevan.jucaiwallet.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WithdrawCountDownTimerUtil extends CountDownTimer {
    private TextView mTextView;
    private EditText editText;
    private TextView all_withdraw;
    private LinearLayout mLinearLayout;

    public WithdrawCountDownTimerUtil(long millisInFuture, long countDownInterval,TextView textView,EditText edittext,TextView all_withdraw,LinearLayout linearLayout) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mLinearLayout = linearLayout;
        this.editText = edittext;
        this.all_withdraw = all_withdraw;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mLinearLayout.setClickable(false);				//设置不能点击
        all_withdraw.setClickable(false);
        all_withdraw.setTextColor(Color.parseColor("#666666"));
        editText.clearFocus();
        editText.setFocusable(false);
        // Integer division truncates, so 59,999 ms left shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + " 秒后重新发送");		//设置倒计时时间
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
        // The suffix is 7 characters, so for 59 s the text "59 秒后重新发送" has 9 characters and the
        // span covers both digits; for 5 s it has 8 characters and the span covers the digit and
        // the space.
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
        all_withdraw.setClickable(true);
        all_withdraw.setTextColor(Color.parseColor("#BD0B0B"));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
    }
}
