/*
 * Wires FastpayCommitActivity's widgets to its fields. inject looks up each view by id through the
 * ButterKnife finder, casts it to the field's type and stores it on the target. reset clears those
 * same eight fields. The back row, the send-code row and the commit row also get click listeners.
 * All three listeners forward to the one onViewClicked method, which tells them apart by view id.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.PasswordInputView;

public class FastpayCommitActivity$$ViewInjector {
  /**
   * Must run after the layout is set, since findRequiredView fails when an id is absent from it;
   * the quoted text names the field and method in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final FastpayCommitActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    view = finder.findRequiredView(source, R.id.et_fast_psw, "field 'etFastPsw'");
    target.etFastPsw = (PasswordInputView) view;
    view = finder.findRequiredView(source, R.id.tv_fast_tel, "field 'tvFastTel'");
    target.tvFastTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_fast_verify_code, "field 'etFastVerifyCode'");
    target.etFastVerifyCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_fast_code, "field 'tvFastCode'");
    target.tvFastCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_fast_code, "field 'llFastCode' and method 'onViewClicked'");
    target.llFastCode = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onViewClicked'");
    target.rlCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set so the activity stops holding the views; the click listeners
   * stay attached to the views themselves.
   */
  public static void reset(FastpayCommitActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.etFastPsw = null;
    target.tvFastTel = null;
    target.etFastVerifyCode = null;
    target.tvFastCode = null;
    target.llFastCode = null;
    target.rlCommit = null;
  }
}
