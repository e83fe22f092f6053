/*
 * Binds the settlement-detail screen's views to CalculateResultActivity fields by resource id, and
 * sends clicks on the back row and the retry button to its onClick. reset undoes the binding.
 * inject must run after setContentView so that every required id can be found in source.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class CalculateResultActivity$$ViewInjector {
  /**
   * Every lookup is required, so inject fails if source lacks any of these ids. The string names
   * the field, and the method where one is bound, for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final CalculateResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) view;
    // btnTry below gets the same listener shape, so both clicks reach one onClick that switches on
    // the view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    // The five tv_Calculate fields are the detail text views that the activity fills from the
    // response, one per server field.
    view = finder.findRequiredView(source, R.id.tv_calculate_name, "field 'tv_CalculateName'");
    target.tv_CalculateName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_calculate_interval, "field 'tv_CalculateInterval'");
    target.tv_CalculateInterval = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_calculate_date, "field 'tv_CalculateDate'");
    target.tv_CalculateDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_calculate_time, "field 'tv_CalculateTime'");
    target.tv_CalculateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_calculate_money, "field 'tv_CalculateMoney'");
    target.tv_CalculateMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    target.netError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_Content'");
    target.ll_Content = (LinearLayout) view;
  }

  /**
   * Clears all ten fields that inject set, so the activity no longer holds the views.
   */
  public static void reset(CalculateResultActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.tv_CalculateName = null;
    target.tv_CalculateInterval = null;
    target.tv_CalculateDate = null;
    target.tv_CalculateTime = null;
    target.tv_CalculateMoney = null;
    target.btnTry = null;
    target.netError = null;
    target.ll_Content = null;
  }
}
