/*
 * Binds the add-code screen's five views to the activity's fields and sends clicks on the back and
 * commit views to the activity's one onClick handler; reset clears those same fields.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessAddMutiCodeActivity$$ViewInjector {
  /**
   * findRequiredView looks up each id in source and fails with the given description if the id is
   * absent, so the layout must contain all five ids; each result is then cast to the field's
   * declared type.
   */
  public static void inject(final ButterKnife.Finder finder, final BusinessAddMutiCodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // Both clickable views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_store_name, "field 'et_StoreName'");
    target.et_StoreName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_store_code, "field 'et_StoreCode'");
    target.et_StoreCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rl_Commit' and method 'onClick'");
    target.rl_Commit = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field that inject filled back to null; inject must run again before those fields
   * are used.
   */
  public static void reset(BusinessAddMutiCodeActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.et_StoreName = null;
    target.et_StoreCode = null;
    target.rl_Commit = null;
  }
}
