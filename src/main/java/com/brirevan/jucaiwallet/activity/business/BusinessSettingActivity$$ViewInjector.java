/*
 * Connects BusinessSettingActivity to its layout: inject looks up each required view by id, casts
 * it into the matching activity field and, for the back button and each settings row, installs a
 * click listener that forwards to the activity's single onClick. The header title, version text
 * and voice switch are only bound, with no listener. reset sets the same ten fields back to null,
 * so the activity holds no references to a released layout. inject must run after the layout is
 * set, because each lookup requires the view to exist.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessSettingActivity$$ViewInjector {
  /**
   * The same target is used by every listener, so all clicks arrive at one onClick, which must
   * tell the views apart by getId(). The description strings name the field and method in the
   * error ButterKnife raises when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessSettingActivity target, Object source) {
    View view;
    // The variable view is reused for each clickable view, and the listener is attached before the
    // next lookup replaces it.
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
    // Bound for display only, so no listener is attached.
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rl_Password' and method 'onClick'");
    target.rl_Password = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_agreement, "field 'rl_Agreement' and method 'onClick'");
    target.rl_Agreement = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rl_Logout' and method 'onClick'");
    target.rl_Logout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_About' and method 'onClick'");
    target.rl_About = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tv_Version = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'tv_Version'");
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'rl_Voice' and method 'onClick'");
    target.rl_Voice = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The switch gets no click listener here; the activity registers its own checked-change
    // listener in initView.
    target.st_Voice = (Switch) finder.findRequiredView(source, R.id.st_voice, "field 'st_Voice'");
    view = finder.findRequiredView(source, R.id.rl_tel, "field 'rl_Tel' and method 'onClick'");
    target.rl_Tel = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigns, so after a reset any access to them gives a
   * NullPointerException rather than a stale view.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessSettingActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.rl_Password = null;
    target.rl_Agreement = null;
    target.rl_Logout = null;
    target.rl_About = null;
    target.tv_Version = null;
    target.rl_Voice = null;
    target.st_Voice = null;
    target.rl_Tel = null;
  }
}
