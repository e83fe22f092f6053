/*
 * Binds the views of PasswordEditActivity. inject looks up fourteen views by id in the given
 * source, casts each one into the matching field of the target, and attaches click listeners to
 * four of them that forward to target.onClick. reset clears all fourteen fields again.
 */
package com.brirevan.jucaiwallet.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.ClearEditText;

public class PasswordEditActivity$$ViewInjector {
  /**
   * findRequiredView throws an exception that carries the description string when an id is missing
   * from the source. A layout without any of these ids therefore stops injection at that view.
   * Each cast must match the widget type declared in the layout, or it throws a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.PasswordEditActivity target, Object source) {
    View view;
    // The views ll_back, ll_password_isVisible, rl_edit_commit and ll_send_verify each get their
    // own listener. All four call the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // target is declared final so the anonymous listeners can capture it and reach the activity
    // when clicked.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are cast and assigned in one step, without going through the
    // shared view variable.
    target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    view = finder.findRequiredView(source, R.id.et_password_tel, "field 'et_PasswordTel'");
    target.et_PasswordTel = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_password_code_send, "field 'tv_PasswordCodeSend'");
    target.tv_PasswordCodeSend = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_password_code_send, "field 'll_PasswordCodeSend'");
    target.ll_PasswordCodeSend = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_password_code, "field 'et_PasswordCode'");
    target.et_PasswordCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_password_password, "field 'et_Password_Password'");
    target.et_Password_Password = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.iv_isVisible, "field 'iv_IsVisible'");
    target.iv_IsVisible = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_password_isVisible, "field 'll_PasswordIsVisible' and method 'onClick'");
    target.ll_PasswordIsVisible = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_edit_commit, "field 'rl_EditCommit' and method 'onClick'");
    target.rl_EditCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ll_VerifyCode = (LinearLayout) finder.findRequiredView(source, R.id.ll_verifyCode, "field 'll_VerifyCode'");
    view = finder.findRequiredView(source, R.id.ll_send_verify, "field 'll_SendVerify' and method 'onClick'");
    target.ll_SendVerify = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tl_PasswordPassword = (TextInputLayout) finder.findRequiredView(source, R.id.tl_password_password, "field 'tl_PasswordPassword'");
    view = finder.findRequiredView(source, R.id.tl_password_tel, "field 'tl_PasswordTel'");
    target.tl_PasswordTel = (TextInputLayout) view;
  }

  /**
   * Nulls the same fourteen fields that inject filled, so the activity stops holding the views.
   * Listeners already attached to the views are not removed.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.PasswordEditActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.et_PasswordTel = null;
    target.tv_PasswordCodeSend = null;
    target.ll_PasswordCodeSend = null;
    target.et_PasswordCode = null;
    target.et_Password_Password = null;
    target.iv_IsVisible = null;
    target.ll_PasswordIsVisible = null;
    target.rl_EditCommit = null;
    target.ll_VerifyCode = null;
    target.ll_SendVerify = null;
    target.tl_PasswordPassword = null;
    target.tl_PasswordTel = null;
  }
}
