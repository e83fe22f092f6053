/*
 * Shows the password-management menu for the logged-in user. onCreate inflates the layout and
 * binds the views with ButterKnife, then initView sets the header title and may hide the withdraw
 * row. Every click goes through onClick: the back button closes the screen and the login row opens
 * PasswordEditActivity in "editlogin" mode. The withdraw row is gated on the shared values
 * Constants.CERTIFICATION and Constants.TRADE_PWD. Depending on those values it shows a
 * certification prompt, shows an info dialog, opens PasswordVerifyActivity, or offers to set a
 * trade password.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.activity.PasswordEditActivity;
import com.brirevan.jucaiwallet.base.BaseActivity;
import com.brirevan.jucaiwallet.base.Common;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.widget.DialogTools;

public class BusinessPasswordActivity extends BaseActivity {
  @InjectView(R.id.ll_back) LinearLayout ll_Back;
  @InjectView(R.id.tv_head_name) TextView tv_HeadName;
  @InjectView(R.id.rl_login_password) RelativeLayout rl_LoginPassword;
  @InjectView(R.id.rl_withdraw_password) RelativeLayout rl_WithdrawPassword;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.password_manage_activity);
    // Must run after setContentView; otherwise the injected ids cannot be found in the view tree.
    ButterKnife.inject(this);
    initView();
  }

  private void initView() {
    tv_HeadName.setText("密码管理");
    // Only user type "3" hides the withdraw row; any other type keeps it visible and clickable.
    if (sharePreferenceUtil.getUserType().equals("3")){
      rl_WithdrawPassword.setVisibility(View.GONE);
    }
  }

  @OnClick({ R.id.ll_back, R.id.rl_login_password, R.id.rl_withdraw_password })
  public void onClick(View view) {
    // Only the login branch fills this bundle; the withdraw dialog builds its own.
    Bundle bundle = new Bundle();
    switch (view.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.rl_login_password:
        bundle.putString("password", "editlogin");
        startIntent(PasswordEditActivity.class, bundle, false);
        break;
      case R.id.rl_withdraw_password:
        // Certification "0" or "2" falls through to Common.showCertification, and "3" only shows a
        // dismiss-only dialog. Any other value goes on to the trade-password check.
        if (!Constants.CERTIFICATION.equals("0")&&!Constants.CERTIFICATION.equals("2")){
          if (Constants.CERTIFICATION.equals("3")){
            DialogTools.createSingleDialog(BusinessPasswordActivity.this,R.mipmap.icon_logo,"温馨提示：","尚未通过商户认证，无法管理密码","确定", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            }).show();
          }else {
            // TRADE_PWD "1" goes straight to PasswordVerifyActivity; any other value offers to
            // open TradePswActivity with "password" set to "setWithdraw".
            if (Constants.TRADE_PWD.equals("1")){
              startIntent(PasswordVerifyActivity.class,null,false);
            }else {
              DialogTools.createSingleDialog(BusinessPasswordActivity.this,R.mipmap.logo_icon,"温馨提示：","您未设置交易密码，无法修改交易密码","去设置", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  Bundle bundle = new Bundle();
                  bundle.putString("password", "setWithdraw");
                  startIntent(TradePswActivity.class, bundle, false);
                  // Finishes this screen as the new one opens, so backing out of TradePswActivity
                  // does not return here.
                  finish();
                }
              }).show();
            }
          }
        }else {
          Common.showCertification(BusinessPasswordActivity.this,sharePreferenceUtil.getUserType(),Constants.CERTIFICATION);
        }
        break;
    }
  }
}
