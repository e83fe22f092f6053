/*
 * Binds the withdraw-result screen's views to fields of BusinessWithdrawResultActivity and wires
 * its back button, and can later clear those fields. inject looks each id up in source through the
 * finder, casts it to its widget type and stores it. The back layout is stored twice, in ll_Back
 * and in llBack, and its click is forwarded to the activity's onClick. reset nulls every field
 * that inject set, so the views are no longer referenced. The layout must already be set on source
 * when inject runs.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessWithdrawResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessWithdrawResultActivity target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so a
    // renamed id shows up when inject runs rather than at first use.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back', field 'llBack', and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_result_name, "field 'tv_WithdrawResultName'");
    target.tv_WithdrawResultName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_result_number, "field 'tv_WithdrawResultNumber'");
    target.tv_WithdrawResultNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_result_money, "field 'tv_WithdrawResultMoney'");
    target.tv_WithdrawResultMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_result_poundage, "field 'tv_WithdrawResultPoundage'");
    target.tv_WithdrawResultPoundage = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_withdraw_result_mark, "field 'tv_WithdrawResultMark'");
    target.tv_WithdrawResultMark = (TextView) view;
  }

  public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessWithdrawResultActivity target) {
    target.ll_Back = null;
    target.llBack = null;
    target.tv_HeadName = null;
    target.tv_WithdrawResultName = null;
    target.tv_WithdrawResultNumber = null;
    target.tv_WithdrawResultMoney = null;
    target.tv_WithdrawResultPoundage = null;
    target.tv_WithdrawResultMark = null;
  }
}
