/*
 * Binds BusinessTradeActivity's view fields to the views found in source by id, and sends clicks
 * on the back, right and retry views to target.onClick. The ButterKnife.inject call in the
 * activity's onCreate runs this before the activity touches any of its injected fields. reset
 * later clears the same eleven fields that inject assigns.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class BusinessTradeActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView with a description that names the field, and also
     * the method where a click is bound. The finder reports that description if a required view is
     * absent.
     */
    public static void inject(ButterKnife.Finder finder, final BusinessTradeActivity target, Object source) {
        View view;
        // The shared local view holds each click-bound view just long enough to assign the field
        // and then attach a listener to the same view.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        // All three listeners pass the clicked view to target.onClick unchanged, so that method
        // tells back, retry and right apart by view id alone.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // Fields without click handling are assigned directly from the cast lookup result.
        target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        target.lv_TradeList = (PullToRefreshListView) finder.findRequiredView(source, R.id.lv_trade_list, "field 'lv_TradeList'");
        view = finder.findRequiredView(source, R.id.btn_try, "field 'btn_Try' and method 'onClick'");
        target.btn_Try = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
        target.contentError = (LinearLayout) finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
        target.llRight = (LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        target.tvTradeDate = (TextView) finder.findRequiredView(source, R.id.tv_trade_date, "field 'tvTradeDate'");
        target.tvTradeCount = (TextView) finder.findRequiredView(source, R.id.tv_trade_count, "field 'tvTradeCount'");
        target.tvTradeMoney = (TextView) finder.findRequiredView(source, R.id.tv_trade_money, "field 'tvTradeMoney'");
        target.llTradeHeader = (LinearLayout) finder.findRequiredView(source, R.id.ll_trade_header, "field 'llTradeHeader'");
    }

    /**
     * Only the field references are nulled. The click listeners that inject attached stay on the
     * views.
     */
    public static void reset(BusinessTradeActivity target) {
        target.ll_Back = null;
        target.tv_HeadName = null;
        target.lv_TradeList = null;
        target.btn_Try = null;
        target.netError = null;
        target.contentError = null;
        target.llRight = null;
        target.tvTradeDate = null;
        target.tvTradeCount = null;
        target.tvTradeMoney = null;
        target.llTradeHeader = null;
    }
}
