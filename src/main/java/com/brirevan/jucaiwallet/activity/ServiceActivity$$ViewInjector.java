/*
 * Binds the eight views of the contact screen to ServiceActivity's package-private fields. The
 * back, messaging-app, call, message and more-questions rows each get a click listener that
 * forwards to the activity's single onClick, which tells them apart by view id. The question list
 * and its container are bound without listeners. reset nulls all eight fields, undoing inject.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.MyListView;

public class ServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, which
    // stops injection at that view.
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
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_service_weixin, "field 'll_ServiceWeixin' and method 'onClick'");
    target.ll_ServiceWeixin = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_service_call, "field 'll_ServiceCall' and method 'onClick'");
    target.ll_ServiceCall = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_service_message, "field 'll_ServiceMessage' and method 'onClick'");
    target.ll_ServiceMessage = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_service_question_more, "field 'll_ServiceQuestionMore' and method 'onClick'");
    target.ll_ServiceQuestionMore = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The question list is stored as MyListView, so the layout's view with this id must be of that
    // type or the cast fails.
    view = finder.findRequiredView(source, R.id.lv_service_question, "field 'lv_ServiceQuestion'");
    target.lv_ServiceQuestion = (MyListView) view;
    // The container is kept so the activity can hide the whole question section when the server
    // returns no rows.
    view = finder.findRequiredView(source, R.id.ll_service_question, "field 'll_ServiceQuestion'");
    target.ll_ServiceQuestion = (LinearLayout) view;
  }

  public static void reset(ServiceActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.ll_ServiceWeixin = null;
    target.ll_ServiceCall = null;
    target.ll_ServiceMessage = null;
    target.ll_ServiceQuestionMore = null;
    target.lv_ServiceQuestion = null;
    target.ll_ServiceQuestion = null;
  }
}
