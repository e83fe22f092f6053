/*
 * Binds the views of LoginActivity's layout to the activity's fields and sends clicks from eight
 * of them to the activity's single onClick(View) handler. inject looks up each view by resource id
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target. reset sets the same twenty-two fields back to null. ButterKnife.inject in
 * LoginActivity.onCreate leads here, so it has to run after setContentView for the lookups to find
 * the views.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.ClearEditText;

public class LoginActivity$$ViewInjector {
  /**
   * The source is the object the views are searched in; for an activity, that is the activity
   * itself. The local view is reused for each lookup so that a listener can be attached before
   * moving on to the next view.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // The description string names the field, and the click method when there is one, that the
    // view is bound to. findRequiredView uses it in the error it raises when no view with that id
    // exists, so inject stops at the first missing view.
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_Tel'");
    target.et_Tel = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_Password'");
    target.et_Password = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.iv_isVisible, "field 'iv_IsVisible'");
    target.iv_IsVisible = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_verifyCode, "field 'et_VerifyCode'");
    target.et_VerifyCode = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tv_verifyCode, "field 'tv_VerifyCode'");
    target.tv_VerifyCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_verifyCode, "field 'll_VerifyCode' and method 'onClick'");
    target.ll_VerifyCode = (LinearLayout) view;
    // Each anonymous listener forwards the click to the activity's one onClick, which tells the
    // views apart by getId. target is final so the listener can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views bound without a click method skip the local variable and are cast and assigned in one
    // step.
    target.iv_Agreement = (ImageView) finder.findRequiredView(source, R.id.iv_agreement, "field 'iv_Agreement'");
    view = finder.findRequiredView(source, R.id.ll_agreement, "field 'll_Agreement'");
    target.ll_Agreement = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_verifyCodeAndAgreement, "field 'll_VerifyCodeAndAgreement'");
    target.ll_VerifyCodeAndAgreement = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_Login'");
    target.tv_Login = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rl_Login' and method 'onClick'");
    target.rl_Login = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_Register' and method 'onClick'");
    target.tv_Register = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgetPsw, "field 'tv_ForgetPsw' and method 'onClick'");
    target.tv_ForgetPsw = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ll_RegisterAndForget = (LinearLayout) finder.findRequiredView(source, R.id.ll_registerAndForget, "field 'll_RegisterAndForget'");
    view = finder.findRequiredView(source, R.id.tv_hasAccount, "field 'tv_HasAccount'");
    target.tv_HasAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_loginOnce, "field 'tv_LoginOnce' and method 'onClick'");
    target.tv_LoginOnce = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ll_AccountLogin = (LinearLayout) finder.findRequiredView(source, R.id.ll_accountLogin, "field 'll_AccountLogin'");
    view = finder.findRequiredView(source, R.id.ll_isVisible, "field 'll_IsVisible' and method 'onClick'");
    target.ll_IsVisible = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_agreementCheck, "field 'll_AgreementCheck' and method 'onClick'");
    target.ll_AgreementCheck = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ll_LoginLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_loginLayout, "field 'll_LoginLayout'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tv_Agreement' and method 'onClick'");
    target.tv_Agreement = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.et_Introduce = (ClearEditText) finder.findRequiredView(source, R.id.et_introduce, "field 'et_Introduce'");
  }

  /**
   * Clears every bound field so the activity no longer holds the views, and any use of these
   * fields before the next inject sees null. Listeners attached by inject stay on the views
   * themselves, because nothing here removes them.
   */
  public static void reset(LoginActivity target) {
    target.et_Tel = null;
    target.et_Password = null;
    target.iv_IsVisible = null;
    target.et_VerifyCode = null;
    target.tv_VerifyCode = null;
    target.ll_VerifyCode = null;
    target.iv_Agreement = null;
    target.ll_Agreement = null;
    target.ll_VerifyCodeAndAgreement = null;
    target.tv_Login = null;
    target.rl_Login = null;
    target.tv_Register = null;
    target.tv_ForgetPsw = null;
    target.ll_RegisterAndForget = null;
    target.tv_HasAccount = null;
    target.tv_LoginOnce = null;
    target.ll_AccountLogin = null;
    target.ll_IsVisible = null;
    target.ll_AgreementCheck = null;
    target.ll_LoginLayout = null;
    target.tv_Agreement = null;
    target.et_Introduce = null;
  }
}
