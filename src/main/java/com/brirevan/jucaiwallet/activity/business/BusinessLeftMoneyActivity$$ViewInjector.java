/*
 * Binds BusinessLeftMoneyActivity's six views to its fields. The back row and the retry button
 * both send clicks to the single onViewClicked, which tells them apart by view id. The other four
 * views are stored without listeners. reset nulls all six fields.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class BusinessLeftMoneyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessLeftMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    // Sends each back-row click, with its view, to onViewClicked.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(  android.view.View p0) {
          target.onViewClicked(p0);
        }
      }
    );
    target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onViewClicked'");
    target.btnTry = (Button) view;
    // The retry button shares the back row's handler, so the activity's switch must list both ids.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(  android.view.View p0) {
          target.onViewClicked(p0);
        }
      }
    );
    // The error panels and the list only need references, since the activity toggles their
    // visibility.
    target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
    target.contentError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_left_list, "field 'lvLeftList'");
    target.lvLeftList = (PullToRefreshListView) view;
  }

  /**
   * Nulls the same six fields that inject set.
   */
  public static void reset(BusinessLeftMoneyActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
    target.lvLeftList = null;
  }
}
