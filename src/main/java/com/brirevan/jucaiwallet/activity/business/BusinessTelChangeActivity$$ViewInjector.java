/*
 * Binds the views of BusinessTelChangeActivity to its fields and connects their clicks. inject
 * looks up each view id in source through the finder, casts the view to the field's declared type
 * and stores it on target. The back button, the code-request row and the commit button each get a
 * listener that passes the clicked view to target.onViewClicked, which tells them apart by id.
 * reset sets the same seven fields back to null so the activity no longer holds the views.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessTelChangeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessTelChangeActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout. The quoted text names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // If the layout declares a different widget type for this id, the cast throws
    // ClassCastException, so the layout and the field type must agree.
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
    view = finder.findRequiredView(source, R.id.et_new_tel, "field 'etNewTel'");
    target.etNewTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_code, "field 'etNewCode'");
    target.etNewCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_new_code, "field 'tvNewCode'");
    target.tvNewCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_new_code, "field 'llNewCode' and method 'onViewClicked'");
    target.llNewCode = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onViewClicked'");
    target.rlCommit = (RelativeLayout) view;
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

  public static void reset(BusinessTelChangeActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.etNewTel = null;
    target.etNewCode = null;
    target.tvNewCode = null;
    target.llNewCode = null;
    target.rlCommit = null;
  }
}
