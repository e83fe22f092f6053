/*
 * Connects the identity-check screen's views to the activity's fields. It also sends clicks on the
 * back view and the submit view to the activity's onClick, and reset later clears those fields.
 * inject looks up each view by its resource id through the ButterKnife Finder and casts it to the
 * field's declared type. The description string names the field and the method, so a missing view
 * can be reported.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.ClearEditText;

public class PasswordVerifyActivity$$ViewInjector {
  /**
   * Must run after the layout is in place, because every lookup searches source's view hierarchy.
   * The two click views are bound in the same pass as their fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.PasswordVerifyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // The listener only forwards the clicked view, so the switch on view id in the activity's
    // onClick decides whether this means back or submit.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_verify_card, "field 'et_VerifyCard'");
    target.et_VerifyCard = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_verify_bank, "field 'et_VerifyBank'");
    target.et_VerifyBank = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.rl_verify_commit, "field 'rl_VerifyCommit' and method 'onClick'");
    target.rl_VerifyCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The TextInputLayout wrappers are bound here, but the activity shown never reads them.
    view = finder.findRequiredView(source, R.id.tl_verify_card, "field 'tl_VerifyCard'");
    target.tl_VerifyCard = (TextInputLayout) view;
    view = finder.findRequiredView(source, R.id.tl_verify_bank, "field 'tl_VerifyBank'");
    target.tl_VerifyBank = (TextInputLayout) view;
  }

  /**
   * Sets each of the seven fields that inject assigned back to null. The listeners already set on
   * the views are left as they are.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.PasswordVerifyActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.et_VerifyCard = null;
    target.et_VerifyBank = null;
    target.rl_VerifyCommit = null;
    target.tl_VerifyCard = null;
    target.tl_VerifyBank = null;
  }
}
