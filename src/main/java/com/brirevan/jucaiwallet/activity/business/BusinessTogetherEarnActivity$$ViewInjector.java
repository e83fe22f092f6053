/*
 * Binds the activity's view fields to the views found in the source by id, and routes clicks on
 * four of them to the activity's single onClick handler. That handler picks its action from the
 * clicked view's id. reset clears the same fields again. inject must run before any code reads
 * these fields.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessTogetherEarnActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessTogetherEarnActivity target, Object source) {
    View view;
    // The quoted description names the field and method in the error ButterKnife raises when the
    // id is missing from the layout. The back layout is both stored and given a listener that
    // forwards the click to target.onClick.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
    target.ll_Right = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This text view has no click binding, so the looked-up view is cast and stored in one step.
    target.tv_EaringTrade = (TextView) finder.findRequiredView(source, R.id.tv_earing_trade, "field 'tv_EaringTrade'");
    view = finder.findRequiredView(source, R.id.tv_earing_count, "field 'tv_EaringCount'");
    target.tv_EaringCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_earing_money, "field 'tv_EaringMoney'");
    target.tv_EaringMoney = (TextView) view;
    // The rules text is clickable too, so it gets the same forwarding listener as the back and
    // right layouts.
    view = finder.findRequiredView(source, R.id.tv_earing_ruler, "field 'tv_EaringRuler' and method 'onClick'");
    target.tv_EaringRuler = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_earning_share, "field 'iv_EarningShare' and method 'onClick'");
    target.iv_EarningShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each of the seven fields assigned in inject back to null so the activity keeps no view
   * references. Listeners already attached to the views are left in place.
   */
  public static void reset(BusinessTogetherEarnActivity target) {
    target.ll_Back = null;
    target.ll_Right = null;
    target.tv_EaringTrade = null;
    target.tv_EaringCount = null;
    target.tv_EaringMoney = null;
    target.tv_EaringRuler = null;
    target.iv_EarningShare = null;
  }
}
