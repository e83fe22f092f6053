/*
 * Finds the bank-select screen's views by id in the source, assigns them to
 * BusinessBankSelectActivity's fields and sends clicks on the back and right-hand buttons to its
 * onClick. reset nulls those four fields again.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class BusinessBankSelectActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the given description, which names the field
   * that could not be bound.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessBankSelectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    // ll_Right gets the same forwarding listener as the back button, and onClick separates them by
    // id.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
    target.ll_Right = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_business_bank_list, "field 'lv_BusinessBankList'");
    target.lv_BusinessBankList = (PullToRefreshListView) view;
  }

  public static void reset(BusinessBankSelectActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.ll_Right = null;
    target.lv_BusinessBankList = null;
  }
}
