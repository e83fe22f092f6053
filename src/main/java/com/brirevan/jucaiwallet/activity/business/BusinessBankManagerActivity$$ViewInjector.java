/*
 * Finds each view of the bank-manager screen by id in the given source and stores it in the
 * matching field of BusinessBankManagerActivity. It gives the back button and both tab labels one
 * listener each, and every listener forwards to onViewClicked. reset nulls the same five fields.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessBankManagerActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field and method, which ButterKnife
   * uses in the error it raises when the id is missing from the layout, so a renamed or removed id
   * fails here rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessBankManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    // One anonymous listener per view, all calling the same target method, which then tells the
    // views apart by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_bank, "field 'tvPayBank' and method 'onViewClicked'");
    target.tvPayBank = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_summary_bank, "field 'tvSummaryBank' and method 'onViewClicked'");
    target.tvSummaryBank = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  /**
   * Clears every field set by inject so the activity no longer holds references to its views.
   */
  public static void reset(BusinessBankManagerActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.tvPayBank = null;
    target.tvSummaryBank = null;
    target.viewPager = null;
  }
}
