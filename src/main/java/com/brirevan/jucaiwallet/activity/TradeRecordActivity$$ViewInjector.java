/*
 * Binds the trade-record screen's views onto the activity's fields and sends the back row and
 * retry button clicks to the activity's onClick. inject looks up each id in source through the
 * finder, stores the cast view on target, and attaches a forwarding listener where a click method
 * is bound. reset nulls the same six fields. inject has to run before the activity touches any of
 * these fields, because initView reads them straight away.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.brirevan.jucaiwallet.R;

public class TradeRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TradeRecordActivity target, Object source) {
    View view;
    // The description string is what the finder reports if the id is missing from the layout. It
    // names both the field and the click method tied to this view.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.lv_trade, "field 'lv_Trade'");
    target.lv_Trade = (PullToRefreshExpandableListView) view;
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
    target.contentError = (LinearLayout) view;
  }

  /**
   * Sets every field that inject filled back to null, in the same order, so the activity stops
   * holding the views.
   */
  public static void reset(TradeRecordActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.lv_Trade = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
  }
}
