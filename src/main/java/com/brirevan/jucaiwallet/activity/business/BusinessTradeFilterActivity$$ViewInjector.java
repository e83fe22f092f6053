/*
 * Binds the filter screen's views to BusinessTradeFilterActivity through Butter Knife's Finder.
 * inject looks up each view id in source, casts it to the field's declared type, stores it in the
 * matching package-private field of the target, and for clickable views attaches a listener that
 * forwards every click to the single target.onClick. reset later nulls those same fields, so the
 * pair must be called in that order around the view's lifetime.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessTradeFilterActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from
   * source, so every listed id must exist in the inflated layout. All listeners share one handler,
   * so onClick must tell views apart by their id.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessTradeFilterActivity target, Object source) {
    View view;
    // The view is kept in a local first because the same reference is both cast into the field and
    // given the click listener.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // Display-only views such as this header title are cast straight into their field and get no
    // listener.
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
    target.ll_Right = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_filter_wx, "field 'll_FilterWx' and method 'onClick'");
    target.ll_FilterWx = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_filter_jd, "field 'll_FilterJd' and method 'onClick'");
    target.ll_FilterJd = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_filter_qq, "field 'll_FilterQq' and method 'onClick'");
    target.ll_FilterQq = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_filter_ali, "field 'll_FilterAli' and method 'onClick'");
    target.ll_FilterAli = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_filter_union, "field 'll_FilterUnion' and method 'onClick'");
    target.ll_FilterUnion = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_start_date, "field 'tv_FilterStartDate' and method 'onClick'");
    target.tv_FilterStartDate = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_start_hour, "field 'tv_FilterStartHour' and method 'onClick'");
    target.tv_FilterStartHour = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_end_date, "field 'tv_FilterEndDate' and method 'onClick'");
    target.tv_FilterEndDate = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_hour, "field 'tv_FilterHour' and method 'onClick'");
    target.tv_FilterHour = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_reset, "field 'tv_FilterReset' and method 'onClick'");
    target.tv_FilterReset = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter_commit, "field 'tv_FilterCommit' and method 'onClick'");
    target.tv_FilterCommit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // tv_FilterStore only shows the chosen store name; the clickable area is the separate
    // ll_filter_store container bound next.
    target.tv_FilterStore = (TextView) finder.findRequiredView(source, R.id.tv_filter_store, "field 'tv_FilterStore'");
    // The id ll_filter_store is bound to a RelativeLayout field named rl_FilterStore, so changing
    // the layout element's type must keep this cast and the field type in step.
    view = finder.findRequiredView(source, R.id.ll_filter_store, "field 'rl_FilterStore' and method 'onClick'");
    target.rl_FilterStore = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // storeFilter is looked up only so the activity can hide the whole store section for some
    // users.
    target.storeFilter = (LinearLayout) finder.findRequiredView(source, R.id.store_filter, "field 'storeFilter'");
    view = finder.findRequiredView(source, R.id.ll_filter_nocard, "field 'll_FilterNocard' and method 'onClick'");
    target.ll_FilterNocard = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tv_Notice = (TextView) finder.findRequiredView(source, R.id.tv_notice, "field 'tv_Notice'");
    // rl_header_layout gets a click listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_header_layout, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject assigned, dropping the activity's references to the views; the
   * click listeners stay attached to the views themselves.
   */
  public static void reset(BusinessTradeFilterActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.ll_Right = null;
    target.ll_FilterWx = null;
    target.ll_FilterJd = null;
    target.ll_FilterQq = null;
    target.ll_FilterAli = null;
    target.ll_FilterUnion = null;
    target.tv_FilterStartDate = null;
    target.tv_FilterStartHour = null;
    target.tv_FilterEndDate = null;
    target.tv_FilterHour = null;
    target.tv_FilterReset = null;
    target.tv_FilterCommit = null;
    target.tv_FilterStore = null;
    target.rl_FilterStore = null;
    target.storeFilter = null;
    target.ll_FilterNocard = null;
    target.tv_Notice = null;
  }
}
