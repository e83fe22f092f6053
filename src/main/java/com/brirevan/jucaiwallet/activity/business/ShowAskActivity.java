/*
 * Shows a help page whose title and body text depend on the string extra "flag" from the launching
 * intent, with a back bar that closes the page.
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
 * 帮助说明
 * flag："fast" 快捷支付，"video" 视频认证
 */
public class ShowAskActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ask);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        TextView tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        TextView tvContent = (TextView) findViewById(R.id.tv_show_ask_content);

        // A missing extra gives null. The comparisons call equals on the literals, so null or any
        // value other than "video" or "fast" matches neither branch and leaves both views with
        // whatever text the layout itself sets.
        String flag = getIntent().getStringExtra("flag");
        if ("video".equals(flag)) {
            tvHeadName.setText(R.string.show_ask_video_title);
            tvContent.setText(R.string.show_ask_video_text);
        } else if ("fast".equals(flag)) {
            tvHeadName.setText(R.string.show_ask_fast_title);
            tvContent.setText(R.string.show_ask_fast_text);
        }

        // finish closes only this activity and returns to whichever screen started it.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
