/*
 * Binds the withdraw activity's views from its layout into its package-visible fields and sends
 * clicks on six of them to the activity's single onClick(View), which switches on the view id.
 * ButterKnife.inject in onCreate runs inject once per layout, and reset later sets all fifteen
 * fields back to null. Every lookup goes through findRequiredView, so a layout that lacks any of
 * these ids fails during inject instead of leaving a null field.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessWithdrawActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can reach it. Each listener passes the clicked view
   * through unchanged, so onClick can tell the six apart by getId().
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessWithdrawActivity target, Object source) {
    View view;
    // findRequiredView uses the description string only in the error it raises when this id is
    // absent from source.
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
    view = finder.findRequiredView(source, R.id.ll_recorder_menu, "field 'll_RecorderMenu' and method 'onClick'");
    target.ll_RecorderMenu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no listener are cast and assigned in one step. A view of a different class at
    // this id would fail the cast here.
    target.iv_BusinessWithdrawFlag = (ImageView) finder.findRequiredView(source, R.id.iv_business_withdraw_flag, "field 'iv_BusinessWithdrawFlag'");
    target.tv_BusinessWithdrawName = (TextView) finder.findRequiredView(source, R.id.tv_business_withdraw_name, "field 'tv_BusinessWithdrawName'");
    target.tv_BusinessWithdrawNumberAndType = (TextView) finder.findRequiredView(source, R.id.tv_business_withdraw_numberAndType, "field 'tv_BusinessWithdrawNumberAndType'");
    view = finder.findRequiredView(source, R.id.rl_business_withdraw_bank, "field 'rl_BusinessWithdrawBank' and method 'onClick'");
    target.rl_BusinessWithdrawBank = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_BusinessWithdrawMoney = (EditText) finder.findRequiredView(source, R.id.et_business_withdraw_money, "field 'et_BusinessWithdrawMoney'");
    target.tv_BusinessWithdrawResidual = (TextView) finder.findRequiredView(source, R.id.tv_business_withdraw_residual, "field 'tv_BusinessWithdrawResidual'");
    view = finder.findRequiredView(source, R.id.tv_business_withdraw_all, "field 'tv_BusinessWithdrawAll' and method 'onClick'");
    target.tv_BusinessWithdrawAll = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_BusinessWithdrawPassword = (EditText) finder.findRequiredView(source, R.id.et_business_withdraw_password, "field 'et_BusinessWithdrawPassword'");
    target.et_BusinessWithdrawCode = (EditText) finder.findRequiredView(source, R.id.et_business_withdraw_code, "field 'et_BusinessWithdrawCode'");
    target.tv_BusinessWithdrawCode = (TextView) finder.findRequiredView(source, R.id.tv_business_withdraw_code, "field 'tv_BusinessWithdrawCode'");
    view = finder.findRequiredView(source, R.id.rl_withdraw_commit, "field 'rl_WithdrawCommit' and method 'onClick'");
    target.rl_WithdrawCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tv_BusinessWithdrawHint = (TextView) finder.findRequiredView(source, R.id.tv_business_withdraw_hint, "field 'tv_BusinessWithdrawHint'");
    view = finder.findRequiredView(source, R.id.ll_business_withdraw_code, "field 'll_BusinessWithdrawCode' and method 'onClick'");
    target.ll_BusinessWithdrawCode = (LinearLayout) view;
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
   * Only the fields are cleared here. The click listeners that inject attached stay on the views.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessWithdrawActivity target) {
    target.ll_Back = null;
    target.ll_RecorderMenu = null;
    target.iv_BusinessWithdrawFlag = null;
    target.tv_BusinessWithdrawName = null;
    target.tv_BusinessWithdrawNumberAndType = null;
    target.rl_BusinessWithdrawBank = null;
    target.et_BusinessWithdrawMoney = null;
    target.tv_BusinessWithdrawResidual = null;
    target.tv_BusinessWithdrawAll = null;
    target.et_BusinessWithdrawPassword = null;
    target.et_BusinessWithdrawCode = null;
    target.tv_BusinessWithdrawCode = null;
    target.rl_WithdrawCommit = null;
    target.tv_BusinessWithdrawHint = null;
    target.ll_BusinessWithdrawCode = null;
  }
}
