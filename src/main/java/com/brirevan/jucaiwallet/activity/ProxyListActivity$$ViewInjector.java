/*
 * Binds the views of a ProxyListActivity to its fields and routes their clicks to its onClick
 * method. inject looks up each id in source through the ButterKnife finder, casts the found view
 * to the field's type and stores it on target. Four of the views (ll_back, ll_search, btn_try,
 * et_search) get a listener that passes the clicked view to target.onClick, which then switches on
 * the view id. reset clears the stored fields so the activity no longer holds the views.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class ProxyListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProxyListActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_Search' and method 'onClick'");
    target.ll_Search = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_proxy_list, "field 'lv_ProxyList'");
    target.lv_ProxyList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    target.netError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
    target.contentError = (LinearLayout) view;
    // et_search is wired only to the click handler and no field keeps it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.et_search, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields set by inject are nulled; the click listeners stay attached to the views.
   */
  public static void reset(ProxyListActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.ll_Search = null;
    target.lv_ProxyList = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
  }
}
