/*
 * Binds the views of ProxyManageActivity to its fields and releases them again. inject looks up
 * each view by resource id through the ButterKnife Finder, casts it to the field's type and stores
 * it on target. reset sets the same twelve fields back to null. The back layout also gets a click
 * listener that hands clicks to target.onClick.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.MyListView;

public class ProxyManageActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listener can reach it. source is whatever the Finder
   * searches; the activity passes itself through ButterKnife.inject(this).
   */
  public static void inject(ButterKnife.Finder finder, final ProxyManageActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout; the quoted text names the field and
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // The clicked view is handed on unchanged so the activity's onClick can switch on its id.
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
    view = finder.findRequiredView(source, R.id.tv_proxy_name, "field 'tv_ProxyName'");
    target.tv_ProxyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_proxy_xm, "field 'tv_ProxyXm'");
    target.tv_ProxyXm = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_proxy_tel, "field 'tv_ProxyTel'");
    target.tv_ProxyTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_proxy_address, "field 'tv_ProxyAddress'");
    target.tv_ProxyAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_proxy_date, "field 'tv_ProxyDate'");
    target.tv_ProxyDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_history_money, "field 'tv_HistoryMoney'");
    target.tv_HistoryMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_merchant_number, "field 'tv_MerchantNumber'");
    target.tv_MerchantNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_number, "field 'tv_AgentNumber'");
    target.tv_AgentNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_proxy_fee, "field 'lv_ProxyFee'");
    target.lv_ProxyFee = (MyListView) view;
  }

  /**
   * Only the field references are cleared; the click listener set on the back view stays attached
   * to that view.
   */
  public static void reset(ProxyManageActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.tv_ProxyName = null;
    target.tv_ProxyXm = null;
    target.tv_ProxyTel = null;
    target.tv_ProxyAddress = null;
    target.tv_ProxyDate = null;
    target.tv_HistoryMoney = null;
    target.tv_MerchantNumber = null;
    target.tv_AgentNumber = null;
    target.name = null;
    target.lv_ProxyFee = null;
  }
}
