/*
 * Binds the views of BusinessPayBankFragment by resource id and routes two of them to its click
 * handler. inject looks up five required views through the ButterKnife finder, casts each to its
 * field type and stores it on the fragment. The add row and the retry button both forward their
 * clicks to onViewClick. reset nulls the same five fields, so after it runs the fragment holds no
 * references to the old views.
 */
package com.brirevan.jucaiwallet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class BusinessPayBankFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessPayBankFragment target, Object source) {
    View view;
    // The description names both the field and the handler, so findRequiredView can report which
    // binding failed if the id is absent.
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClick'");
    target.rlAdd = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClick(p0);
        }
      });
    // The empty-add and error panels get no listener; the fragment only toggles their visibility.
    target.llEmptyAdd = (LinearLayout) finder.findRequiredView(source, R.id.ll_empty_add, "field 'llEmptyAdd'");
    view = finder.findRequiredView(source, R.id.lv_bank_list, "field 'lvBankList'");
    target.lvBankList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onViewClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClick(p0);
        }
      });
    target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
  }

  public static void reset(BusinessPayBankFragment target) {
    target.rlAdd = null;
    target.llEmptyAdd = null;
    target.lvBankList = null;
    target.btnTry = null;
    target.netError = null;
  }
}
