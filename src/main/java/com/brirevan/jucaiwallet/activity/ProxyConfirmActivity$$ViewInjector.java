/*
 * Connects a ProxyConfirmActivity to its inflated views: inject looks up each required view by id
 * and casts it into the matching activity field. For the back row, the business type row and the
 * business image row, it also installs a listener that passes the click on to the activity's
 * onClick. reset clears the same ten fields so the activity no longer holds the views.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class ProxyConfirmActivity$$ViewInjector {
  /**
   * source is what the finder searches for the ids. Each lookup is required, so a layout missing
   * any of these ids fails here instead of leaving a null field. The quoted text only names the
   * field and method for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final ProxyConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // All three listeners share the activity's onClick, which tells the rows apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_business_name, "field 'et_BusinessName'");
    target.et_BusinessName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_business_address, "field 'tv_BusinessAddress'");
    target.tv_BusinessAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_business_address, "field 'rl_BusinessAddress'");
    target.rl_BusinessAddress = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_business_type, "field 'tv_BusinessType'");
    target.tv_BusinessType = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_business_type, "field 'rl_BusinessType' and method 'onClick'");
    target.rl_BusinessType = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_business_img, "field 'rl_BusinessImg' and method 'onClick'");
    target.rl_BusinessImg = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_business_detail_address, "field 'et_BusinessDetailAddress'");
    target.et_BusinessDetailAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tv_CardType'");
    target.tv_CardType = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject set; the listeners already attached to the views stay in
   * place.
   */
  public static void reset(ProxyConfirmActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.et_BusinessName = null;
    target.tv_BusinessAddress = null;
    target.rl_BusinessAddress = null;
    target.tv_BusinessType = null;
    target.rl_BusinessType = null;
    target.rl_BusinessImg = null;
    target.et_BusinessDetailAddress = null;
    target.tv_CardType = null;
  }
}
