/*
 * Binds the trade detail screen's views onto a ProxyTradeDetailActivity by id and sends clicks on
 * the back row and the retry button to its onClick. The activity calls inject after setting its
 * layout, and its fields are read only after that. reset clears the same six fields.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class ProxyTradeDetailActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails here
     * instead of leaving a field null. The description string only names the field and method for
     * that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final ProxyTradeDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        // The listener captures target, which is why the parameter is final. Both clickable views
        // forward to the same onClick, which tells them apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        view = finder.findRequiredView(source, R.id.lv_trade_detail_list, "field 'lv_TradeDetailList'");
        target.lv_TradeDetailList = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
        target.btnTry = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
        view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
        target.contentError = (LinearLayout) view;
    }

    /**
     * Nulls each field that inject assigned. The click listeners attached in inject stay on their
     * views.
     */
    public static void reset(ProxyTradeDetailActivity target) {
        target.ll_Back = null;
        target.tv_HeadName = null;
        target.lv_TradeDetailList = null;
        target.btnTry = null;
        target.netError = null;
        target.contentError = null;
    }
}
