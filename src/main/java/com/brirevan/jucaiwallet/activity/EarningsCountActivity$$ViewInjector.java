/*
 * Binds each view of the earnings screen's layout to its field on EarningsCountActivity and sends
 * clicks on five of them to the activity's single onClick. inject looks each id up through the
 * Finder, casts the view to the field's type and, for clickable views, adds a listener that
 * forwards to target.onClick. reset sets the same thirteen fields back to null, so the activity
 * stops holding the views.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class EarningsCountActivity$$ViewInjector {
  /**
   * ButterKnife.inject(this) in the activity runs this method once its content view is set.
   * findRequiredView uses the quoted description in its error when an id is missing from source,
   * so every id listed here must exist in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final EarningsCountActivity target, Object source) {
    // One local is reused for every lookup; each field is assigned right after its own
    // findRequiredView call.
    View view;
    // The back link is both stored and made clickable; the activity's onClick tells it apart by id
    // and closes the screen.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_earnings_list, "field 'lv_EarningsList'");
    target.lv_EarningsList = (PullToRefreshListView) view;
    // The three period tabs (yesterday, week, month) each forward to the same onClick, which
    // switches on the view id to pick the period.
    view = finder.findRequiredView(source, R.id.tv_yestoday, "field 'tv_Yestoday' and method 'onClick'");
    target.tv_Yestoday = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_Week' and method 'onClick'");
    target.tv_Week = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_Month' and method 'onClick'");
    target.tv_Month = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_money_describe, "field 'tv_MoneyDescribe'");
    target.tv_MoneyDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_Money'");
    target.tv_Money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_Count'");
    target.tv_Count = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tv_Describe'");
    target.tv_Describe = (TextView) view;
    // The retry button sits inside the error layout bound below; its click makes the activity
    // request page 1 again.
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View view) {
          target.onClick(view);
        }
      });
    // netError and contentError are only stored, not clickable; the activity toggles their
    // visibility against the list.
    view = finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    target.netError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
    target.contentError = (LinearLayout) view;
  }

  /**
   * Clears every field set by inject, one for one; a field added to inject without a matching line
   * here would keep its view.
   */
  public static void reset(EarningsCountActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.lv_EarningsList = null;
    target.tv_Yestoday = null;
    target.tv_Week = null;
    target.tv_Month = null;
    target.tv_MoneyDescribe = null;
    target.tv_Money = null;
    target.tv_Count = null;
    target.tv_Describe = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
  }
}
