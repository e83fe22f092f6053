/*
 * Binds each view of the cashier-management screen to its field on BusinessCahierManageActivity
 * and routes taps to that activity's single onClick(View). inject looks up each view by id from
 * source through the Finder, casts it to the field's declared type and stores it on target. Six of
 * the views also get a listener that forwards the tapped view to target.onClick, where the view id
 * picks the action. reset clears all twelve fields. inject must run before the activity reads any
 * of these fields, and after reset they are null again.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessCahierManageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessCahierManageActivity target, Object source) {
    View view;
    // The description string names the field and method being bound; the Finder uses it to
    // describe this binding when the id is not found in source.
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
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
    target.ll_Right = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cacher_name, "field 'tv_CacherName' and method 'onClick'");
    // tv_cacher_name is cast to EditText, so in the layout it must be an EditText or a subclass,
    // or the cast throws ClassCastException.
    target.tv_CacherName = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The name and phone fields get no click listener; they are edited by typing.
    view = finder.findRequiredView(source, R.id.et_cacher_name, "field 'et_CacherName'");
    target.et_CacherName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_cacher_tel, "field 'et_CacherTel'");
    target.et_CacherTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_cacher_time, "field 'et_CacherTime' and method 'onClick'");
    target.et_CacherTime = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_cacher_xtime, "field 'et_CacherXtime' and method 'onClick'");
    target.et_CacherXtime = (EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_commit is only stored, with no listener; the activity changes its text to show the
    // current mode.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_Commit'");
    target.tv_Commit = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_cachier_delete, "field 'll_CachierDelete' and method 'onClick'");
    target.ll_CachierDelete = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_store_name, "field 'ivStoreName'");
    target.ivStoreName = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_store_sTime, "field 'ivStoreSTime'");
    target.ivStoreSTime = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_store_xTime, "field 'ivStoreXTime'");
    target.ivStoreXTime = (ImageView) view;
  }

  /**
   * Only the field references are cleared; the listeners attached in inject stay on the views.
   */
  public static void reset(BusinessCahierManageActivity target) {
    target.ll_Back = null;
    target.ll_Right = null;
    target.tv_CacherName = null;
    target.et_CacherName = null;
    target.et_CacherTel = null;
    target.et_CacherTime = null;
    target.et_CacherXtime = null;
    target.tv_Commit = null;
    target.ll_CachierDelete = null;
    target.ivStoreName = null;
    target.ivStoreSTime = null;
    target.ivStoreXTime = null;
  }
}
