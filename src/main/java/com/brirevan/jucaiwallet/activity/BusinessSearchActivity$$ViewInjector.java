/*
 * Binds the views of BusinessSearchActivity's layout to its fields and routes clicks on three of
 * them to the activity's onClick. inject looks up each id through the finder, which gets a text
 * naming the field, and the method where one is bound, to describe a missing view. It casts each
 * view to the field's type. reset nulls the same eight fields, so it pairs with one earlier inject
 * on the same target.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.MyListView;

public class BusinessSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.BusinessSearchActivity target, Object source) {
    View view;
    // One anonymous listener per clickable view forwards the clicked View to target.onClick, which
    // then branches on the view's id; the target is final so the listener can capture it.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_Search' and method 'onClick'");
    target.ll_Search = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    target.lv_Search = (MyListView) finder.findRequiredView(source, R.id.lv_search, "field 'lv_Search'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_Search' and method 'onClick'");
    target.tv_Search = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    target.et_Search = (EditText) finder.findRequiredView(source, R.id.et_search, "field 'et_Search'");
    target.ll_Empty = (LinearLayout) finder.findRequiredView(source, R.id.ll_empty, "field 'll_Empty'");
    target.ll_Date = (LinearLayout) finder.findRequiredView(source, R.id.ll_date, "field 'll_Date'");
  }

  /**
   * After this runs, any access to these fields fails until inject is called again.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.BusinessSearchActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.ll_Search = null;
    target.lv_Search = null;
    target.tv_Search = null;
    target.et_Search = null;
    target.ll_Empty = null;
    target.ll_Date = null;
  }
}
