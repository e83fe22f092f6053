/*
 * Binds the views of BusinessInformationActivity's layout to its fields, and sends clicks on the
 * back row to the activity's onClick. inject looks up each view by resource id in source through
 * the Finder, casts it to the field's type and stores it on target. The string argument names the
 * field for the error that findRequiredView raises when a required view is absent. reset sets the
 * same nine fields back to null, so nothing may touch them through the activity afterwards.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessInformationActivity$$ViewInjector {
  /**
   * source is the object the Finder searches. The activity calls ButterKnife.inject(this), so it
   * is both target and source.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessInformationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // Every click on ll_back goes to target.onClick with the clicked view, whose id the activity's
    // switch then matches.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(  android.view.View p0) {
          target.onClick(p0);
        }
      }
    );
    // This view needs no listener, so it is cast and stored in one step, without the shared view
    // variable.
    target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    view = finder.findRequiredView(source, R.id.tv_business_confirm_name, "field 'tv_BusinessConfirmName'");
    target.tv_BusinessConfirmName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_confirm_yewu, "field 'tv_BusinessConfirmYewu'");
    target.tv_BusinessConfirmYewu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_address, "field 'tv_BusinessAddress'");
    target.tv_BusinessAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_confirm_detail_address, "field 'tv_BusinessConfirmDetailAddress'");
    target.tv_BusinessConfirmDetailAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_confirm_type, "field 'tv_BusinessConfirmType'");
    target.tv_BusinessConfirmType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_confirm_state, "field 'tv_BusinessConfirmState'");
    target.tv_BusinessConfirmState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_confirm_time, "field 'tv_BusinessConfirmTime'");
    target.tv_BusinessConfirmTime = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject set, in the same order, dropping the activity's
   * references to its views.
   */
  public static void reset(BusinessInformationActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.tv_BusinessConfirmName = null;
    target.tv_BusinessConfirmYewu = null;
    target.tv_BusinessAddress = null;
    target.tv_BusinessConfirmDetailAddress = null;
    target.tv_BusinessConfirmType = null;
    target.tv_BusinessConfirmState = null;
    target.tv_BusinessConfirmTime = null;
  }
}
