/*
 * Binds the cashier activity's views after its layout is set. inject looks up seven views by id
 * and stores each one in the matching field of the target. It routes clicks on the back, add and
 * retry views to the target's single onClick. reset sets those same seven fields back to null.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessCashierAcitivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout that lacks any of these ids makes injection fail. The
   * quoted text names the field and method for that error message.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessCashierAcitivity target, Object source) {
    View view;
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
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.ll_no_cacher, "field 'll_NoCacher'");
    target.ll_NoCacher = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_cacher, "field 'lv_Cacher'");
    target.lv_Cacher = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_cacher_add, "field 'll_CacherAdd' and method 'onClick'");
    target.ll_CacherAdd = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
  }

  /**
   * Only the fields are cleared here; the click listeners set by inject stay attached to their
   * views.
   */
  public static void reset(BusinessCashierAcitivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.ll_NoCacher = null;
    target.lv_Cacher = null;
    target.ll_CacherAdd = null;
    target.btnTry = null;
    target.netError = null;
  }
}
