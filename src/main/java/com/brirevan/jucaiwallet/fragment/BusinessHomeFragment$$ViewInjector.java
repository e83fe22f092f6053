/*
 * Binds the views of BusinessHomeFragment's layout to its fields and later clears them. inject
 * looks up each view by resource id through the ButterKnife finder, casts it to the field's type
 * and stores it on the target. The five LinearLayout rows for today's amount, today's count and
 * the three action buttons also get a click listener that forwards to the target's single
 * onClick(View), which branches on the view id. reset sets every field that inject assigned back
 * to null, so inject runs on a freshly inflated layout and reset runs after that layout is torn
 * down.
 */
package com.brirevan.jucaiwallet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.MyListView;
import com.youth.banner.Banner;

public class BusinessHomeFragment$$ViewInjector {
    /**
     * source is the root view handed to the finder. Each findRequiredView call fails, with the
     * given description in its message, when the id is absent from the layout, so a missing id
     * stops injection at that point and leaves the later fields unset.
     */
    public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.fragment.BusinessHomeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.broadcast_bar, "field 'broadcastBar'");
        target.broadcastBar = (MarqueeView) view;
        view = finder.findRequiredView(source, R.id.tv_today_money, "field 'tv_TodayMoney'");
        target.tv_TodayMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_today_money, "field 'll_TodayMoney' and method 'onClick'");
        target.ll_TodayMoney = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // This lookup and the one for lv_Recorder cast the result straight into the field without
        // going through view, because no listener is attached to either of them.
        target.tv_TodayCount = (TextView) finder.findRequiredView(source, R.id.tv_today_count, "field 'tv_TodayCount'");
        view = finder.findRequiredView(source, R.id.ll_today_count, "field 'll_TodayCount' and method 'onClick'");
        target.ll_TodayCount = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_wysk, "field 'll_Wysk' and method 'onClick'");
        target.ll_Wysk = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_kjsk, "field 'll_Kjsk' and method 'onClick'");
        target.ll_Kjsk = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_wytx, "field 'll_Wytx' and method 'onClick'");
        target.ll_Wytx = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.lv_Recorder = (MyListView) finder.findRequiredView(source, R.id.lv_recorder, "field 'lv_Recorder'");
        view = finder.findRequiredView(source, R.id.ll_broadcast, "field 'll_Broadcast'");
        target.ll_Broadcast = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = (PullToRefreshScrollView) view;
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = (Banner) view;
        view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
        target.contentError = (LinearLayout) view;
    }

    /**
     * Called from the fragment's onDestroyView. After it runs, the fragment's response listener
     * sees scroll as null and drops late network replies instead of touching views that no longer
     * exist.
     */
    public static void reset(com.brirevan.jucaiwallet.fragment.BusinessHomeFragment target) {
        target.broadcastBar = null;
        target.tv_TodayMoney = null;
        target.ll_TodayMoney = null;
        target.tv_TodayCount = null;
        target.ll_TodayCount = null;
        target.ll_Wysk = null;
        target.ll_Kjsk = null;
        target.ll_Wytx = null;
        target.lv_Recorder = null;
        target.ll_Broadcast = null;
        target.scroll = null;
        target.banner = null;
        target.contentError = null;
    }
}
