/*
 * Looks up each view of the fee-rate screen by id in the given source and stores it in the
 * matching BusinessFeeActivity field. It also hooks the back row and the retry button to the
 * activity's single onClick handler. reset clears those same fields, so inject must run first for
 * them to hold views.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.MyListView;

public class BusinessFeeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessFeeActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so the
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // Both click listeners forward to target.onClick, which tells the back row and the retry
    // button apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_business_fee, "field 'lv_BusinessFee'");
    target.lv_BusinessFee = (MyListView) view;
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    target.netError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
    target.contentError = (LinearLayout) view;
  }

  public static void reset(BusinessFeeActivity target) {
    // Only the field references are nulled; the listeners set in inject stay on their views.
    target.ll_Back = null;
    target.tvHeadName = null;
    target.lv_BusinessFee = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
  }
}
