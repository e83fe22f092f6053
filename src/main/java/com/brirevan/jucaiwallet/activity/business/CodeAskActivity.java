/*
 * Help screen that picks one of three title and text pairs from string resources by the type
 * extra. Its back area finishes the activity.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.BaseActivity;

/**
 * 收款码帮助说明
 * type："0" 收款码，"1" 扫码收款，不传为设置金额收款码
 */
public class CodeAskActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_ask);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        TextView tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        TextView tvContent = (TextView) findViewById(R.id.tv_code_ask_content);

        String type = getIntent().getStringExtra("type");
        // Compared with equals on the literal, so a null type is safe here. Null, empty or any
        // value other than "0" or "1" falls to the set-amount pair.
        if ("0".equals(type)) {
            tvHeadName.setText(R.string.code_ask_collect_title);
            tvContent.setText(R.string.code_ask_collect_text);
        } else if ("1".equals(type)) {
            tvHeadName.setText(R.string.code_ask_scan_title);
            tvContent.setText(R.string.code_ask_scan_text);
        } else {
            tvHeadName.setText(R.string.code_ask_set_money_title);
            tvContent.setText(R.string.code_ask_set_money_text);
        }

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
