/*
 * Connects the trade-password screen's views to the activity's fields and attaches click
 * forwarding for four views: back, the two visibility toggles and submit. inject finds each view
 * by resource id through the ButterKnife Finder, casts it to the field's type, and for the
 * clickable ones sets a listener that calls the activity's onClick. reset undoes the field
 * assignments by setting each one back to null.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.ClearEditText;

public class TradePswActivity$$ViewInjector {
  /**
   * Must run after the activity's layout is set, since every id is looked up in source's views;
   * the activity calls it right after setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.TradePswActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // Each of the four listeners is identical, so the activity's switch on view id is what tells
    // back, the toggles and submit apart.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_password_tel, "field 'et_PasswordTel'");
    target.et_PasswordTel = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.et_password_password, "field 'et_PasswordPassword'");
    target.et_PasswordPassword = (ClearEditText) view;
    // The eye ImageView is bound only for changing its icon. Taps are caught by the enclosing
    // LinearLayout bound next, whose id the activity's switch handles.
    view = finder.findRequiredView(source, R.id.iv_isVisible, "field 'iv_IsVisible'");
    target.iv_IsVisible = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_password_isVisible, "field 'll_PasswordIsVisible' and method 'onClick'");
    target.ll_PasswordIsVisible = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The second password field and its toggle pair repeat the first field's pattern with their
    // own ids.
    view = finder.findRequiredView(source, R.id.et_password_password_again, "field 'et_PasswordPasswordAgain'");
    target.et_PasswordPasswordAgain = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.iv_isVisible_again, "field 'iv_IsVisibleAgain'");
    target.iv_IsVisibleAgain = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_password_isVisible_again, "field 'll_PasswordIsVisibleAgain' and method 'onClick'");
    target.ll_PasswordIsVisibleAgain = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit view's click leads to the activity's validation and request.
    view = finder.findRequiredView(source, R.id.rl_edit_commit, "field 'rl_EditCommit' and method 'onClick'");
    target.rl_EditCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each of the ten injected fields back to null; the click listeners stay attached to the
   * views.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.TradePswActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.et_PasswordTel = null;
    target.et_PasswordPassword = null;
    target.iv_IsVisible = null;
    target.ll_PasswordIsVisible = null;
    target.et_PasswordPasswordAgain = null;
    target.iv_IsVisibleAgain = null;
    target.ll_PasswordIsVisibleAgain = null;
    target.rl_EditCommit = null;
  }
}
