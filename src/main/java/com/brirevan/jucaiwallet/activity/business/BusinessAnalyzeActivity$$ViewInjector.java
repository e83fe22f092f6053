/*
 * Binds the analysis screen's ten views, including the two chart views, to the activity's fields,
 * and sends clicks on the back and right-header views to the activity's onClick; reset nulls every
 * bound field.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.chart.BarChart;
import com.brirevan.jucaiwallet.chart.BarChart2;

public class BusinessAnalyzeActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the given description when the id
   * is absent, so the layout must contain all ten ids. Each view is then cast to its field's type,
   * including BarChart and BarChart2, and a view of another class fails the cast.
   */
  public static void inject(final ButterKnife.Finder finder, final BusinessAnalyzeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
    target.ll_Right = (LinearLayout) view;
    // Uses the same shared handler as the back view; onClick tells the two apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_trade_date, "field 'tv_TradeDate'");
    target.tv_TradeDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_analyze_money, "field 'tv_AnalyzeMoney'");
    target.tv_AnalyzeMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_analyze_count, "field 'tv_AnalyzeCount'");
    target.tv_AnalyzeCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_trade_header, "field 'll_TradeHeader'");
    target.ll_TradeHeader = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_y_label, "field 'tv_YLabel'");
    target.tv_YLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_analyze, "field 'moneyAnalyze'");
    target.moneyAnalyze = (BarChart) view;
    view = finder.findRequiredView(source, R.id.count_analyze, "field 'countAnalyze'");
    target.countAnalyze = (BarChart2) view;
    view = finder.findRequiredView(source, R.id.tv_count_y_label, "field 'tv_CountYLabel'");
    target.tv_CountYLabel = (TextView) view;
  }

  /**
   * Clears the same ten fields that inject sets, leaving the activity with no view references
   * until the next inject.
   */
  public static void reset(BusinessAnalyzeActivity target) {
    target.ll_Back = null;
    target.ll_Right = null;
    target.tv_TradeDate = null;
    target.tv_AnalyzeMoney = null;
    target.tv_AnalyzeCount = null;
    target.ll_TradeHeader = null;
    target.tv_YLabel = null;
    target.moneyAnalyze = null;
    target.countAnalyze = null;
    target.tv_CountYLabel = null;
  }
}
