/*
 * Binds the keypad screen's views to the activity's fields and sends their clicks back to it.
 * inject looks up each view by its layout id in source, casts it to the field's declared type and
 * stores it on target. For the keys, the delete area, the back area and the right header area, it
 * also installs a listener that passes the click to target.onClick, which tells the views apart by
 * id. reset nulls the same fields, so the activity no longer refers to its views.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessFastPayKeyBordActivity$$ViewInjector {
    /**
     * finder decides how ids are resolved inside source; for an activity, source is the activity
     * passed to ButterKnife.inject(this). Each findRequiredView call fails with an error carrying
     * the quoted description if the id is absent from the inflated layout. So this must run after
     * setContentView, and a layout change that drops or renames an id fails here rather than later
     * with a null field.
     */
    public static void inject(final ButterKnife.Finder finder, final BusinessFastPayKeyBordActivity target, Object source) {
        View view;
        // The input field gets no click listener: its text changes only through the key handlers
        // and is watched by the activity's TextWatcher.
        view = finder.findRequiredView(source, R.id.et_keyboard_input, "field 'et_KeyboardInput'");
        // The cast must match the class of the layout element; a mismatch throws
        // ClassCastException during injection, not at first use.
        target.et_KeyboardInput = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_keyboard_one, "field 'btn_KeyboardOne' and method 'onClick'");
        target.btn_KeyboardOne = (Button) view;
        // Each listener is its own anonymous object, but every one calls the same target.onClick
        // with the clicked view. The order of these bindings therefore does not change behavior,
        // and the activity tells keys apart only by getId.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_four, "field 'btn_KeyboardFour' and method 'onClick'");
        target.btn_KeyboardFour = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_seven, "field 'btn_KeyboardSeven' and method 'onClick'");
        target.btn_KeyboardSeven = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_point, "field 'btn_KeyboardPoint' and method 'onClick'");
        target.btn_KeyboardPoint = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_two, "field 'btn_KeyboardTwo' and method 'onClick'");
        target.btn_KeyboardTwo = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_five, "field 'btn_KeyboardFive' and method 'onClick'");
        target.btn_KeyboardFive = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_eight, "field 'btn_KeyboardEight' and method 'onClick'");
        target.btn_KeyboardEight = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_zero, "field 'btn_KeyboardZero' and method 'onClick'");
        target.btn_KeyboardZero = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_three, "field 'btn_KeyboardThree' and method 'onClick'");
        target.btn_KeyboardThree = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_six, "field 'btn_KeyboardSix' and method 'onClick'");
        target.btn_KeyboardSix = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_nine, "field 'btn_KeyboardNine' and method 'onClick'");
        target.btn_KeyboardNine = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        // The double-zero key is bound like the digit keys; the activity appends its label text,
        // so the label the layout gives this button is exactly what gets inserted.
        view = finder.findRequiredView(source, R.id.btn_keyboard_double_zero, "field 'btn_KeyboardDoubleZero' and method 'onClick'");
        target.btn_KeyboardDoubleZero = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        // The delete control is a LinearLayout, not a Button, so the click handler must not cast
        // it to Button; its case removes one character instead of appending a label.
        view = finder.findRequiredView(source, R.id.ll_keyboard_delete, "field 'll_KeyboardDelete' and method 'onClick'");
        target.ll_KeyboardDelete = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_clear, "field 'btn_KeyboardClear' and method 'onClick'");
        target.btn_KeyboardClear = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.btn_keyboard_pay, "field 'btn_KeyboardPay' and method 'onClick'");
        target.btn_KeyboardPay = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        // The back area and the right header area use the same forwarding listener; onClick either
        // finishes the activity or opens the info screen for them.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
        // The header title only shows the text that init sets, so it is bound without a listener.
        view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        target.tv_HeadName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
        target.ll_Right = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Clears every field that inject set, but does not remove the listeners already installed on
     * the views. After this call, any code touching these fields would throw NullPointerException.
     */
    public static void reset(BusinessFastPayKeyBordActivity target) {
        target.et_KeyboardInput = null;
        target.btn_KeyboardOne = null;
        target.btn_KeyboardFour = null;
        target.btn_KeyboardSeven = null;
        target.btn_KeyboardPoint = null;
        target.btn_KeyboardTwo = null;
        target.btn_KeyboardFive = null;
        target.btn_KeyboardEight = null;
        target.btn_KeyboardZero = null;
        target.btn_KeyboardThree = null;
        target.btn_KeyboardSix = null;
        target.btn_KeyboardNine = null;
        target.btn_KeyboardDoubleZero = null;
        target.ll_KeyboardDelete = null;
        target.btn_KeyboardClear = null;
        target.btn_KeyboardPay = null;
        target.ll_Back = null;
        target.tv_HeadName = null;
        target.ll_Right = null;
    }
}
