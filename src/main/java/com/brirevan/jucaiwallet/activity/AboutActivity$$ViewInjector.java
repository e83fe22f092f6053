/*
 * Binds AboutActivity's views by ID into its package-visible fields and wires the back row and
 * update row so a click on either calls the activity's single onClick. reset clears the same five
 * fields so the activity no longer holds the views. inject must run after the layout is set,
 * because it looks views up in it.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the view is absent, and
    // findRequiredView fails rather than returning null.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rl_Update' and method 'onClick'");
    target.rl_Update = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
    target.tv_Version = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'tv_Version'");
    // The loading label is bound but gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_loading, "field 'tv_Loading'");
    target.tv_Loading = (TextView) view;
  }

  public static void reset(AboutActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.rl_Update = null;
    target.tv_Version = null;
    target.tv_Loading = null;
  }
}
