/*
 * Binds the views of ProxyEarningActivity's layout into the activity's fields and sends clicks on
 * the back row, the three period tabs and the retry button to the activity's one onClick method.
 * The reset method clears the same fields again. inject has to run after the activity has set its
 * content view, because every lookup here is a required one.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class ProxyEarningActivity$$ViewInjector {
  /**
   * source is the object the finder searches for each id. ButterKnife's findRequiredView throws
   * when an id is absent, and the description string passed with it names the field and method
   * that failed to bind.
   */
  public static void inject(ButterKnife.Finder finder, final ProxyEarningActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // Every listener in this method passes the clicked view through unchanged, so the activity's
    // onClick tells the five clickable views apart only by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.tv_yestoday, "field 'tv_Yestoday' and method 'onClick'");
    target.tv_Yestoday = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_Week' and method 'onClick'");
    target.tv_Week = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_Month' and method 'onClick'");
    target.tv_Month = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tv_Money = (TextView) finder.findRequiredView(source, R.id.tv_money, "field 'tv_Money'");
    // The cast of each lookup must match the view type declared in the layout. A mismatch fails
    // here with a ClassCastException rather than later in the activity.
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_Count'");
    target.tv_Count = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_Describe'");
    target.tv_Describe = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_proxy_listView, "field 'lv_ProxyList'");
    target.lv_ProxyList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.tv_money_describe, "field 'tv_MoneyDescribe'");
    target.tv_MoneyDescribe = (TextView) view;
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
   * Sets to null every field that inject assigned, in the same set of thirteen fields. The click
   * listeners stay attached to the views themselves.
   */
  public static void reset(ProxyEarningActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.tv_Yestoday = null;
    target.tv_Week = null;
    target.tv_Month = null;
    target.tv_Money = null;
    target.tv_Count = null;
    target.tv_Describe = null;
    target.lv_ProxyList = null;
    target.tv_MoneyDescribe = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
  }
}
