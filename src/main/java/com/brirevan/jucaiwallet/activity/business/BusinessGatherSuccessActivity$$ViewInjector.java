/*
 * Binds the views of BusinessGatherSuccessActivity from its layout and wires their clicks. inject
 * fills the activity's fields by resource id and routes three of those views to the activity's
 * onClick; reset clears the same ten fields. inject must run after the layout is set, or the
 * lookups cannot find the views.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessGatherSuccessActivity$$ViewInjector {

  /**
   * Each lookup goes through finder.findRequiredView, so a missing id fails here with the quoted
   * field description rather than leaving a null field. Each result is cast to the field's
   * declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessGatherSuccessActivity target, Object source) {
    View view;
    // ll_back, rl_gather_detail and rl_gather_back each get a listener that passes the clicked
    // view to target.onClick, which then switches on its id.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gather_money, "field 'tv_GatherMoney'");
    target.tv_GatherMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gather_name, "field 'tv_GatherName'");
    target.tv_GatherName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gather_time, "field 'tv_GatherTime'");
    target.tv_GatherTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gather_pay_time, "field 'tv_GatherPayTime'");
    target.tv_GatherPayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gather_order, "field 'tv_GatherOrder'");
    target.tv_GatherOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_gather_detail, "field 'rl_GatherDetail' and method 'onClick'");
    target.rl_GatherDetail = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_gather_back, "field 'rl_GatherBack' and method 'onClick'");
    target.rl_GatherBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_gather_success, "field 'll_GatherSuccess'");
    target.ll_GatherSuccess = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds its views once unbound; it
   * registers no listeners and removes none.
   */
  public static void reset(BusinessGatherSuccessActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.tv_GatherMoney = null;
    target.tv_GatherName = null;
    target.tv_GatherTime = null;
    target.tv_GatherPayTime = null;
    target.tv_GatherOrder = null;
    target.rl_GatherDetail = null;
    target.rl_GatherBack = null;
    target.ll_GatherSuccess = null;
  }
}
