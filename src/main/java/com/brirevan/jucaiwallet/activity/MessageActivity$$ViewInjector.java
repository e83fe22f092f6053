/*
 * Binds MessageActivity's view fields to the views of its current layout and sends clicks on the
 * back and retry views to the activity's single onClick, which tells them apart by view ID; reset
 * clears those fields again.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class MessageActivity$$ViewInjector {
  /**
   * Every view is looked up as required, so the activity's layout must already be set. The quoted
   * text names the field, so a view missing from the layout fails with an error that points at it.
   */
  public static void inject(ButterKnife.Finder finder, final MessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.lv_message_list, "field 'lv_MessageList'");
    target.lv_MessageList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_Empty'");
    target.ll_Empty = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
  }

  /**
   * Nulls all six bound fields so the activity no longer holds its views.
   */
  public static void reset(MessageActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.lv_MessageList = null;
    target.ll_Empty = null;
    target.btnTry = null;
    target.netError = null;
  }
}
