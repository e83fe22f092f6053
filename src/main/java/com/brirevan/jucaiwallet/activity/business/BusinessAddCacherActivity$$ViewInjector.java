/*
 * Binds the views of BusinessAddCacherActivity by id and sends their clicks to its one onClick
 * handler, then clears those bindings again. inject looks up each view from source through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on target. Eight of the
 * views also get a listener that passes the clicked view to target.onClick, which tells them apart
 * by id. reset nulls the same eleven fields so the activity stops holding its views. inject needs
 * the layout already in place, because every lookup is a required one.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessAddCacherActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a description naming the field, and the method where one is
   * bound, which ButterKnife uses in its error if the id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessAddCacherActivity target, Object source) {
    View view;
    // view is reused as a temporary so one lookup serves both the field assignment and the
    // listener registration.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.tv_cacher_name, "field 'tv_CacherName' and method 'onClick'");
    // The tv_cacher_name view is cast to EditText to match the field's type, so the layout must
    // hold an EditText-compatible view under that id or inject fails with a ClassCastException.
    target.tv_CacherName = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // et_cacher_name is only stored, with no listener, so it behaves as a plain text field.
    target.et_CacherName = (EditText) finder.findRequiredView(source, R.id.et_cacher_name, "field 'et_CacherName'");
    // et_cacher_tel also gets no click listener; taps on it are handled as ordinary typing, not by
    // onClick.
    view = finder.findRequiredView(source, R.id.et_cacher_tel, "field 'et_CacherTel'");
    target.et_CacherTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_cacher_time, "field 'et_CacherTime' and method 'onClick'");
    target.et_CacherTime = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_cacher_time, "field 'rl_CacherTime' and method 'onClick'");
    target.rl_CacherTime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rl_Commit' and method 'onClick'");
    target.rl_Commit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_store_name, "field 'rl_StoreName' and method 'onClick'");
    target.rl_StoreName = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_cacher_xtime, "field 'et_CacherXtime' and method 'onClick'");
    target.et_CacherXtime = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_cacher_xtime, "field 'rl_CacherXtime' and method 'onClick'");
    target.rl_CacherXtime = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets all eleven fields bound in inject to null, in the same order; the listeners set in inject
   * are left on the views.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessAddCacherActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.tv_CacherName = null;
    target.et_CacherName = null;
    target.et_CacherTel = null;
    target.et_CacherTime = null;
    target.rl_CacherTime = null;
    target.rl_Commit = null;
    target.rl_StoreName = null;
    target.et_CacherXtime = null;
    target.rl_CacherXtime = null;
  }
}
