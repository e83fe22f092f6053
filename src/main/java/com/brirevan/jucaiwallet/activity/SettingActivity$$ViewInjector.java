/*
 * Binds SettingActivity's view fields to views found in its layout, routes their clicks to its
 * onClick method, and can clear those fields again. inject looks up eight views by id and casts
 * each to its field type. Six of them get a listener that forwards the clicked view to
 * target.onClick, which switches on the view id; the two text views get no listener. reset sets
 * the same eight fields back to null.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source. The
    // quoted text names the field and method for that error message, so a layout missing any of
    // these ids stops inject at that view.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) view;
    // Every listener in this method forwards in the same way, so the activity can tell the clicks
    // apart only by p0's id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // Only the field is assigned here; the title view never receives clicks.
    target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rl_Password' and method 'onClick'");
    target.rl_Password = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_agreement, "field 'rl_Agreement' and method 'onClick'");
    target.rl_Agreement = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_logout, "field 'rl_Logout' and method 'onClick'");
    target.rl_Logout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about, "field 'rl_About' and method 'onClick'");
    target.rl_About = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    target.tv_Version = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'tv_Version'");
    view = finder.findRequiredView(source, R.id.rl_tel, "field 'rlTel' and method 'onClick'");
    target.rlTel = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls all eight fields that inject assigned; the listeners set on the views themselves are
   * left in place.
   */
  public static void reset(SettingActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.rl_Password = null;
    target.rl_Agreement = null;
    target.rl_Logout = null;
    target.rl_About = null;
    target.tv_Version = null;
    target.rlTel = null;
  }
}
