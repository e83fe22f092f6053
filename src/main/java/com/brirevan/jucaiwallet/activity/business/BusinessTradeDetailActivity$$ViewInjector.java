/*
 * Binds each of the detail screen's views, looked up by id in the source, to the matching field of
 * a BusinessTradeDetailActivity, and routes clicks on the back row and retry button to that
 * activity's onClick. reset undoes inject by nulling every field it filled, so inject must run
 * before the views are used and reset only after they are no longer needed.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessTradeDetailActivity$$ViewInjector {
  /**
   * Each view is looked up in turn and cast to its field's type; with ButterKnife,
   * findRequiredView throws when the id is missing, and the quoted description names the field for
   * that error.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessTradeDetailActivity target, Object source) {
    View view;
    // The back row is the only view besides the retry button that gets a click listener; both
    // forward to the one target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_business_detail_flag, "field 'iv_BusinessDetailFlag'");
    target.iv_BusinessDetailFlag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_name, "field 'tv_BusinessDetailName'");
    target.tv_BusinessDetailName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_actual, "field 'tv_BusinessDetailActual'");
    target.tv_BusinessDetailActual = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_should, "field 'tv_BusinessDetailShould'");
    target.tv_BusinessDetailShould = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_state, "field 'tv_BusinessDetailState'");
    target.tv_BusinessDetailState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_time, "field 'tv_BusinessDetailTime'");
    target.tv_BusinessDetailTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_order, "field 'tv_BusinessDetailOrder'");
    target.tv_BusinessDetailOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_store, "field 'tv_BusinessDetailStore'");
    target.tv_BusinessDetailStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_business_detail_fee, "field 'tv_BusinessDetailFee'");
    target.tv_BusinessDetailFee = (TextView) view;
    // The error panel and the content container are shown and hidden as a pair by the activity's
    // network callbacks.
    view = finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    target.netError = (LinearLayout) view;
    // The retry button shares the same onClick handler as the back row.
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_Content'");
    target.ll_Content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_detail_cachier, "field 'tvDetailCachier'");
    target.tvDetailCachier = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_code, "field 'tvDetailCode'");
    target.tvDetailCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_settle_type, "field 'tvSettleType'");
    target.tvSettleType = (TextView) view;
  }

  /**
   * Clears the same seventeen fields inject assigned, dropping the view references it held; click
   * listeners set on the views are not removed here.
   */
  public static void reset(BusinessTradeDetailActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.iv_BusinessDetailFlag = null;
    target.tv_BusinessDetailName = null;
    target.tv_BusinessDetailActual = null;
    target.tv_BusinessDetailShould = null;
    target.tv_BusinessDetailState = null;
    target.tv_BusinessDetailTime = null;
    target.tv_BusinessDetailOrder = null;
    target.tv_BusinessDetailStore = null;
    target.tv_BusinessDetailFee = null;
    target.netError = null;
    target.btnTry = null;
    target.ll_Content = null;
    target.tvDetailCachier = null;
    target.tvDetailCode = null;
    target.tvSettleType = null;
  }
}
