/*
 * Binds the views of BusinessTelVerifyActivity to its fields and connects their clicks. inject
 * finds each id in source, casts it to the field type (the two inputs are ClearEditText) and
 * stores it on target. It routes clicks on the back button and the submit button to
 * target.onViewClicked. reset sets all five fields back to null.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.ClearEditText;

public class BusinessTelVerifyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessTelVerifyActivity target, Object source) {
    View view;
    // findRequiredView fails if this id is missing from the layout. The quoted text identifies the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_verify_card, "field 'etVerifyCard'");
    target.etVerifyCard = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_verify_bank, "field 'etVerifyBank'");
    target.etVerifyBank = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.rl_verify_commit, "field 'rlVerifyCommit' and method 'onViewClicked'");
    target.rlVerifyCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(BusinessTelVerifyActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.etVerifyCard = null;
    target.etVerifyBank = null;
    target.rlVerifyCommit = null;
  }
}
