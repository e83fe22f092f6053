/*
 * Finds each view of the payment-code screen by id in the source and stores it in the matching
 * BusinessGatherMoneyCodeActivity field. It wires the back row, the save row and the right-hand
 * header row to the activity's one onClick method. reset nulls the same eight fields.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessGatherMoneyCodeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessGatherMoneyCodeActivity target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when an id is missing, so all
    // eight ids must exist in the layout.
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
    view = finder.findRequiredView(source, R.id.iv_gather_super_code, "field 'iv_GatherSuperCode'");
    target.iv_GatherSuperCode = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_GatherName'");
    target.tv_GatherName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_code_save, "field 'll_CodeSave' and method 'onClick'");
    target.ll_CodeSave = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rl_Pic'");
    target.rl_Pic = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_code_bg, "field 'iv_CodeBg'");
    target.iv_CodeBg = (ImageView) view;
    // All three listeners forward to target.onClick, which branches on the view id to finish, to
    // open the help page, or to ask for storage permission before saving.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
    target.ll_Right = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(BusinessGatherMoneyCodeActivity target) {
    // Listeners attached in inject stay on their views; only the field references are cleared.
    target.ll_Back = null;
    target.tvHeadName = null;
    target.iv_GatherSuperCode = null;
    target.tv_GatherName = null;
    target.ll_CodeSave = null;
    target.rl_Pic = null;
    target.iv_CodeBg = null;
    target.ll_Right = null;
  }
}
