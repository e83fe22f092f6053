/*
 * Binds a MainTabActivity's views to its fields. inject looks up each view by its layout id
 * through the finder, casts it to the field's type, and for the three tab layouts also installs a
 * click listener. reset sets the same ten fields back to null. The text passed with each id names
 * the field, and for the tab layouts also onClick, that the view is bound to.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class MainTabActivity$$ViewInjector {
  /**
   * The lookups search source by id, so source must already hold the inflated layout that contains
   * all ten ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.MainTabActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_business, "field 'iv_Business'");
    target.iv_Business = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_business, "field 'tv_Business'");
    target.tv_Business = (TextView) view;
    view = finder.findRequiredView(source, R.id.business_layout, "field 'businessLayout' and method 'onClick'");
    target.businessLayout = (RelativeLayout) view;
    // The listener captures target and forwards the clicked view unchanged. The activity's onClick
    // then picks the tab from the view's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_money, "field 'iv_Money'");
    target.iv_Money = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_Money'");
    target.tv_Money = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout' and method 'onClick'");
    target.moneyLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_me, "field 'iv_Me'");
    target.iv_Me = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_me, "field 'tv_Me'");
    target.tv_Me = (TextView) view;
    view = finder.findRequiredView(source, R.id.me_layout, "field 'meLayout' and method 'onClick'");
    target.meLayout = (RelativeLayout) view;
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
   * Only the fields are cleared. The click listeners set by inject stay on the views, which still
   * hold a reference to target through them.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.MainTabActivity target) {
    target.frameLayout = null;
    target.iv_Business = null;
    target.tv_Business = null;
    target.businessLayout = null;
    target.iv_Money = null;
    target.tv_Money = null;
    target.moneyLayout = null;
    target.iv_Me = null;
    target.tv_Me = null;
    target.meLayout = null;
  }
}
