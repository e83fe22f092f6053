/*
 * Binds the proxy screen's views onto a ProxyWantActivity by id and sends clicks on the back row
 * and the share text to its onClick. inject fills all five fields, and reset clears them again.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class ProxyWantActivity$$ViewInjector {
    /**
     * Every lookup is required, so a layout missing any of these ids fails here instead of leaving
     * a field null.
     */
    public static void inject(ButterKnife.Finder finder, final ProxyWantActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        view = finder.findRequiredView(source, R.id.tv_proxy_name, "field 'tv_ProxyName'");
        target.tv_ProxyName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_proxy_super_code, "field 'iv_ProxySuperCode'");
        target.iv_ProxySuperCode = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_proxy_share, "field 'tv_ProxyShare' and method 'onClick'");
        target.tv_ProxyShare = (TextView) view;
        // The share text forwards to the same onClick as the back row, and onClick switches on the
        // view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls each field assigned in inject. The listeners stay on their views.
     */
    public static void reset(ProxyWantActivity target) {
        target.ll_Back = null;
        target.tv_HeadName = null;
        target.tv_ProxyName = null;
        target.iv_ProxySuperCode = null;
        target.tv_ProxyShare = null;
    }
}
