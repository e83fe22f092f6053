/*
 * Binds twelve views of BusinessConfirmActivity's layout to its fields and sends clicks on four of
 * them to the activity's onClick. inject finds each id in source through ButterKnife's Finder and
 * casts it to the field's type. For ll_back, rl_business_yewu, rl_business_type and
 * rl_business_confirm_img it also attaches a listener that forwards the clicked view. reset nulls
 * the same twelve fields. inject needs the layout to be set on source already, and reset undoes
 * inject.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessConfirmActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted text names the field
   * and method in that error. Each cast must match the view class the layout declares for that id,
   * or a ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // This listener and the three below only forward the view, so onClick tells the four rows
    // apart by v.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_business_confirm_name, "field 'et_BusinessConfirmName'");
    target.et_BusinessConfirmName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_business_confirm_yewu, "field 'tv_BusinessConfirmYewu'");
    target.tv_BusinessConfirmYewu = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_business_yewu, "field 'rl_BusinessYewu' and method 'onClick'");
    target.rl_BusinessYewu = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_business_address, "field 'tv_BusinessAddress'");
    target.tv_BusinessAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_business_confirm_address, "field 'rl_BusinessConfirmAddress'");
    target.rl_BusinessConfirmAddress = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_business_confirm_detail_address, "field 'et_BusinessConfirmDetailAddress'");
    target.et_BusinessConfirmDetailAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_business_detail_name, "field 'rl_BusinessDetailName'");
    target.rl_BusinessDetailName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_business_confirm_type, "field 'tv_BusinessConfirmType'");
    target.tv_BusinessConfirmType = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_business_type, "field 'rl_BusinessType' and method 'onClick'");
    target.rl_BusinessType = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_business_confirm_img, "field 'rl_BusinessConfirmImg' and method 'onClick'");
    target.rl_BusinessConfirmImg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields inject set so the views can be released. The click listeners stay
   * attached to the views themselves.
   */
  public static void reset(BusinessConfirmActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.et_BusinessConfirmName = null;
    target.tv_BusinessConfirmYewu = null;
    target.rl_BusinessYewu = null;
    target.tv_BusinessAddress = null;
    target.rl_BusinessConfirmAddress = null;
    target.et_BusinessConfirmDetailAddress = null;
    target.rl_BusinessDetailName = null;
    target.tv_BusinessConfirmType = null;
    target.rl_BusinessType = null;
    target.rl_BusinessConfirmImg = null;
  }
}
