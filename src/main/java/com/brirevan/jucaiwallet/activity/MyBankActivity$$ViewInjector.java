/*
 * Binds MyBankActivity's seven view fields to layout views and sends clicks on the back,
 * right-header and retry views to the activity's onClick, which branches on view ID; reset undoes
 * the binding.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class MyBankActivity$$ViewInjector {
  /**
   * Each view is looked up as required, so any ID missing from the current layout stops binding
   * with an error naming the field. Three of the views also get a listener that only forwards the
   * click to target.onClick.
   */
  public static void inject(ButterKnife.Finder finder, final MyBankActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    view = finder.findRequiredView(source, R.id.lv_bank_list, "field 'lv_BankList'");
    target.lv_BankList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
    target.ll_Right = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.ll_Empty = (LinearLayout) finder.findRequiredView(source, R.id.ll_empty, "field 'll_Empty'");
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
  }

  /**
   * Clears every field that inject set, so the activity no longer holds its views after unbinding.
   */
  public static void reset(MyBankActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.lv_BankList = null;
    target.ll_Right = null;
    target.ll_Empty = null;
    target.btnTry = null;
    target.netError = null;
  }
}
