/*
 * Binds the search screen's views from the inflated layout into the activity's fields by resource
 * id. Clicks on the back, search and clear-history views are routed to the activity's single
 * onClick, which tells them apart by id, and reset nulls the same eight fields.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.MyListView;

public class ProxySearchActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is absent
   * from the layout. Each cast then fails if the found view is of another type.
   */
  public static void inject(ButterKnife.Finder finder, final ProxySearchActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // All three listeners forward to target.onClick, which branches on view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_Search'");
    target.et_Search = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_Search' and method 'onClick'");
    target.ll_Search = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_Search'");
    target.lv_Search = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_Search' and method 'onClick'");
    target.tv_Search = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_Empty'");
    target.ll_Empty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_date, "field 'll_Date'");
    target.ll_Date = (LinearLayout) view;
  }

  /**
   * Nulls each of the eight fields that inject assigned; the click listeners set on the views are
   * not removed here.
   */
  public static void reset(ProxySearchActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.et_Search = null;
    target.ll_Search = null;
    target.lv_Search = null;
    target.tv_Search = null;
    target.ll_Empty = null;
    target.ll_Date = null;
  }
}
