/*
 * Binds the filter screen's views to the activity's fields and wires its click handling, using
 * ButterKnife's Finder to look each view up by id in the given source. inject assigns fourteen
 * fields, and seven of those views get a listener that forwards every click to the single onClick
 * method. That method tells the views apart by id. reset nulls the same fourteen fields, so any
 * field added to inject needs a matching line there.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessAnalyzeFilterActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose description string names the field and method
   * so a missing id can be reported. The single local view is reused for every lookup, so each
   * listener is attached right after its own cast and before view is reassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessAnalyzeFilterActivity target, Object source) {
    View view;
    // The back row fills ll_Back and, through the listener below, routes its clicks to
    // target.onClick, where the ll_back case finishes the activity.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // target is final so this anonymous listener can capture it; the clicked view is passed
          // on unchanged so the switch in onClick can read its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_filter_day_select, "field 'tv_FilterDaySelect' and method 'onClick'");
    target.tv_FilterDaySelect = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_month_select, "field 'tv_FilterMonthSelect' and method 'onClick'");
    target.tv_FilterMonthSelect = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_year_select, "field 'tv_FilterYearSelect' and method 'onClick'");
    target.tv_FilterYearSelect = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The year, month and day value labels and their row containers get no listeners here. Only
    // rl_Date is clickable for choosing a date, and onClick only shows or hides these rows.
    view = finder.findRequiredView(source, R.id.tv_filter_year, "field 'tv_FilterYear'");
    target.tv_FilterYear = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_filter_year, "field 'll_FilterYear'");
    target.ll_FilterYear = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_filter_month, "field 'tv_FilterMonth'");
    target.tv_FilterMonth = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_filter_month, "field 'll_FilterMonth'");
    target.ll_FilterMonth = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_filter_day, "field 'tv_FilterDay'");
    target.tv_FilterDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_filter_day, "field 'll_FilterDay'");
    target.ll_FilterDay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_filter_reset, "field 'tv_FilterReset' and method 'onClick'");
    target.tv_FilterReset = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_commit, "field 'tv_FilterCommit' and method 'onClick'");
    target.tv_FilterCommit = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_date, "field 'rl_Date' and method 'onClick'");
    target.rl_Date = (RelativeLayout) view;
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
   * Clears every reference that inject assigned; listeners already set on the views are left in
   * place.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessAnalyzeFilterActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.tv_FilterDaySelect = null;
    target.tv_FilterMonthSelect = null;
    target.tv_FilterYearSelect = null;
    target.tv_FilterYear = null;
    target.ll_FilterYear = null;
    target.tv_FilterMonth = null;
    target.ll_FilterMonth = null;
    target.tv_FilterDay = null;
    target.ll_FilterDay = null;
    target.tv_FilterReset = null;
    target.tv_FilterCommit = null;
    target.rl_Date = null;
  }
}
