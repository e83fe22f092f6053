/*
 * Builds a dialog in code, anchored to the bottom of the screen, with a title bar of cancel and
 * submit buttons above a horizontal row into which subclasses add wheel columns. Subclasses call
 * addColumn from their constructors. show runs onShow to fill the wheels before the dialog
 * appears. The submit button dismisses the dialog and then runs onSubmit to read them. Cancel only
 * dismisses, so nothing is reported and no state is saved.
 */
package com.brirevan.jucaiwallet.widget.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;

/**
 * 底部弹出的选择器对话框：标题栏（取消、标题、确定）和一排滚轮列
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final Dialog dialog;
    private final LinearLayout columns;
    private final TextView tvTitle;

    BasePickerView(Context context) {
        this.context = context;
        // density converts dp to pixels: at a density of 3, the 44 dp bar is 132 px high and each
        // button's side padding is 48 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView btnCancel = button(context.getString(R.string.pickerview_cancel), density);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btnSubmit = button(context.getString(R.string.pickerview_submit), density);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit runs after dismiss and reads the values still held by the wheel views.
                dialog.dismiss();
                onSubmit();
            }
        });
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        top.addView(btnCancel);
        // Zero width with weight 1 lets the title take all the space between the two buttons, so
        // its text centres between them.
        top.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(btnSubmit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private TextView button(String text, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#057DFF"));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return tv;
    }

    /**
     * 添加一列滚轮及其后的单位标签，返回标签
     */
    protected TextView addColumn(NumberPicker picker) {
        // Blocking descendant focus keeps the wheel's inner edit field from taking focus, so
        // tapping a value does not bring up the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        TextView label = new TextView(context);
        label.setTextColor(Color.BLACK);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Each wheel gets an equal share of the width left after the labels, which wrap their
        // text.
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        columns.addView(label);
        return label;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 点击遮罩层（对话框外）是否关闭选择器
     */
    public void setCancelable(boolean cancelable) {
        // This governs only touches outside the dialog; the back key still closes it.
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void show() {
        // onShow fills the wheels first, so the dialog opens on current data.
        onShow();
        dialog.show();
        // Applied after show, so the sheet spans the full screen width and takes only its
        // content's height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 显示前把数据和选中位置填入滚轮 */
    protected abstract void onShow();

    /** 点击确定 */
    protected abstract void onSubmit();
}
