/*
 * Binds the five views of the settlement bank-list fragment onto its fields and routes clicks on
 * the retry button and the add row to the fragment's single onViewClicked handler. Each lookup is
 * required, so inject only works once the layout containing all five ids exists.
 */
package com.brirevan.jucaiwallet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class BusinessSammaryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessSammaryFragment target, Object source) {
    View view;
    // Both clickable views share one listener body, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onViewClicked'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llEmptyAdd = (LinearLayout) finder.findRequiredView(source, R.id.ll_empty_add, "field 'llEmptyAdd'");
    view = finder.findRequiredView(source, R.id.lv_bank_list, "field 'lvBankList'");
    target.lvBankList = (PullToRefreshListView) view;
  }

  /**
   * Nulls the same five fields, which the fragment's response callbacks check before touching any
   * view.
   */
  public static void reset(BusinessSammaryFragment target) {
    target.btnTry = null;
    target.netError = null;
    target.rlAdd = null;
    target.llEmptyAdd = null;
    target.lvBankList = null;
  }
}
