/*
 * Loads the URL passed in the intent into a WebView with JavaScript and DOM storage enabled. Links
 * open inside the same view, and the back key steps back through page history before leaving.
 */
package com.brirevan.jucaiwallet.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.base.BaseActivity;

/**
 * 广告详情，打开广告的链接
 */
public class ShowAdActivity extends BaseActivity {

    private WebView wvShowAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_ad);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        TextView tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        wvShowAd = (WebView) findViewById(R.id.wv_show_ad);
        tvHeadName.setText(R.string.show_ad_title);

        WebSettings settings = wvShowAd.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages that use localStorage or sessionStorage work inside the view.
        settings.setDomStorageEnabled(true);
        // 页面内的链接在本页打开
        wvShowAd.setWebViewClient(new WebViewClient());
        // If the url is null or empty, nothing is loaded and the view stays blank.
        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            wvShowAd.loadUrl(url);
        }

        // The header back area finishes at once and does not step through page history.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 返回键先回退网页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is history. On the first page it falls through to
        // the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvShowAd.canGoBack()) {
            wvShowAd.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
