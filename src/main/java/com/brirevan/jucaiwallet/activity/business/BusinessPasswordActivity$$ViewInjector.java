/*
 * Binds the password-management screen's views to the activity's fields and click handler. inject
 * looks up each required view in source through the finder and casts it into the matching field on
 * target. For the back button and the two password rows, it also attaches a listener that forwards
 * the click to target.onClick. reset clears the same four fields so the activity no longer holds
 * these views.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessPasswordActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description if the id is absent from source, so every
   * one of these ids must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // All three clickable views share one onClick, which decides what to do by switching on the
    // view's id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header text gets only a field and no listener, because it is not clickable.
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.rl_login_password, "field 'rl_LoginPassword' and method 'onClick'");
    target.rl_LoginPassword = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_withdraw_password, "field 'rl_WithdrawPassword' and method 'onClick'");
    target.rl_WithdrawPassword = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that inject assigns; the listeners stay on the views themselves.
   */
  public static void reset(BusinessPasswordActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.rl_LoginPassword = null;
    target.rl_WithdrawPassword = null;
  }
}
