/*
 * Binds the views of BusinessFeeSetActivity's layout to its fields by resource id, and sends
 * clicks on the back view to the activity's onClick. reset undoes the binding by setting every
 * field that inject assigned back to null.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.MyListView;

public class BusinessFeeSetActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up one id in source. The string is the description
   * ButterKnife reports when that view is absent, so a missing id fails here rather than later as
   * a null field.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessFeeSetActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // The anonymous listener captures target, which is why target is final. It forwards the
    // clicked view, so the switch on the view id in onClick decides what happens.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fee_business_name, "field 'tv_FeeBusinessName'");
    target.tv_FeeBusinessName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fee_business_yw, "field 'tv_FeeBusinessYw'");
    target.tv_FeeBusinessYw = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fee_business_xm, "field 'tv_FeeBusinessXm'");
    target.tv_FeeBusinessXm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fee_business_tel, "field 'tv_FeeBusinessTel'");
    target.tv_FeeBusinessTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fee_business_address, "field 'tv_FeeBusinessAddress'");
    target.tv_FeeBusinessAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fee_business_state, "field 'tv_FeeBusinessState'");
    target.tv_FeeBusinessState = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_fee, "field 'lv_Fee'");
    target.lv_Fee = (MyListView) view;
  }

  /**
   * Nulls exactly the nine fields that inject assigns, which drops the activity's references to
   * its views.
   */
  public static void reset(BusinessFeeSetActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.tv_FeeBusinessName = null;
    target.tv_FeeBusinessYw = null;
    target.tv_FeeBusinessXm = null;
    target.tv_FeeBusinessTel = null;
    target.tv_FeeBusinessAddress = null;
    target.tv_FeeBusinessState = null;
    target.lv_Fee = null;
  }
}
