/*
 * Binds BusinessShareActivity's views: the back icon and the share row get click listeners that
 * forward to the activity's onClick, and the QR image is bound for display only. reset nulls the
 * three fields that inject assigns.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessShareActivity$$ViewInjector {
  /**
   * Each required lookup fails with its description string if the layout lacks the id.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessShareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_Back' and method 'onClick'");
    target.iv_Back = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ivCode = (ImageView) finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.ll_code_share, "field 'll_CodeShare' and method 'onClick'");
    target.ll_CodeShare = (LinearLayout) view;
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
   * After a reset, the activity must not touch these fields until inject runs again.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessShareActivity target) {
    target.iv_Back = null;
    target.ivCode = null;
    target.ll_CodeShare = null;
  }
}
