/*
 * Shows the proxy screen: a fixed header, the name from Constants.TRUE_NAME and an image built
 * from Constants.PROXY_CODE by EncodeAsBitmap.encodeBitmap. The bitmap is kept in a field so
 * onDestroy can recycle it. A click on the back row finishes the activity.
 */
package com.brirevan.jucaiwallet.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.utils.EncodeAsBitmap;

public class ProxyWantActivity extends BaseActivity {
    private String code;
    private Bitmap bitmap;
    @InjectView(R.id.ll_back)
    LinearLayout ll_Back;
    @InjectView(R.id.tv_head_name)
    TextView tv_HeadName;
    @InjectView(R.id.tv_proxy_name)
    TextView tv_ProxyName;
    @InjectView(R.id.iv_proxy_super_code)
    ImageView iv_ProxySuperCode;
    @InjectView(R.id.tv_proxy_share)
    TextView tv_ProxyShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_want);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        tv_HeadName.setText("我要代理");
        tv_ProxyName.setText(Constants.TRUE_NAME);
        // Stored in a field, not only handed to the ImageView, so onDestroy can reach it.
        bitmap= EncodeAsBitmap.encodeBitmap(Constants.PROXY_CODE);
        iv_ProxySuperCode.setImageBitmap(bitmap);
    }

    @OnClick({R.id.ll_back,R.id.tv_proxy_share})
    public void onClick(View view){
        // Clicks are told apart by view id, and only the back row has an action here.
        switch (view.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_proxy_share:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles only when a bitmap was stored. This runs as the activity is destroyed, after
        // the superclass teardown.
        if (bitmap!=null)
            bitmap.recycle();
    }
}
