/*
 * Binds the activity's views to its package-visible fields by id. Clicks on the back, add and
 * retry views are routed to the activity's single onClick handler, and reset clears the same seven
 * fields.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessMultiCodeAcitity$$ViewInjector {
  /**
   * Source is the object the finder searches for each id; a required view that cannot be found
   * stops the binding, and the quoted text names the field it was meant for.
   */
  public static void inject(final ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessMultiCodeAcitity target, Object source) {
    View view;
    // The view local is reused so that one lookup both fills the field and receives the click
    // listener.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Each listener passes the clicked view along, so onClick tells the three click sources
          // apart by id.
          target.onClick(p0);
        }
      });
    target.tv_HeadName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.ll_code_add, "field 'll_CodeAdd' and method 'onClick'");
    target.ll_CodeAdd = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.lv_Code = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_code, "field 'lv_Code'");
    target.ll_NoCode = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_no_code, "field 'll_NoCode'");
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.netError = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
  }

  /**
   * Drops the activity's view references; the click listeners attached during inject remain on the
   * views themselves.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessMultiCodeAcitity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.ll_CodeAdd = null;
    target.lv_Code = null;
    target.ll_NoCode = null;
    target.btnTry = null;
    target.netError = null;
  }
}
