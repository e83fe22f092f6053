/*
 * Binds the settlement-list screen's views to CalculateRecodeActivity fields by resource id and
 * sends clicks on the back row and the retry button to its onClick. reset clears those fields
 * again. inject must run after the layout is set, so that the required views can be found.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class CalculateRecodeActivity$$ViewInjector {
  /**
   * Each lookup is required, so a view missing from source makes the finder fail. The description
   * string names the field and the method for that failure.
   */
  public static void inject(ButterKnife.Finder finder, final CalculateRecodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) view;
    // The back row and btnTry get the same listener shape, so both clicks reach one onClick that
    // switches on the view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_calculate_list, "field 'lv_CalculateList'");
    target.lv_CalculateList = (PullToRefreshListView) view;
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
    view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
    target.contentError = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views.
   */
  public static void reset(CalculateRecodeActivity target) {
    target.llBack = null;
    target.tv_HeadName = null;
    target.lv_CalculateList = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
  }
}
