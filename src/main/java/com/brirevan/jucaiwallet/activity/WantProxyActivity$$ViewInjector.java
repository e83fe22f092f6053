/*
 * Binds the agent screen's five views onto the activity's fields and wires clicks on the back row
 * and share row to the activity's onClick. inject looks up each id in source through the finder
 * and fails with the given description if a required view is absent. reset nulls the same five
 * fields so the activity no longer holds the views.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class WantProxyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WantProxyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    view = finder.findRequiredView(source, R.id.tv_proxy_name, "field 'tvProxyName'");
    target.tvProxyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_gather_super_code, "field 'ivGatherSuperCode'");
    target.ivGatherSuperCode = (ImageView) view;
    // The share row gets the same forwarding listener as the back row; onClick then tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ll_code_share, "field 'll_CodeShare' and method 'onClick'");
    target.ll_CodeShare = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(WantProxyActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.tvProxyName = null;
    target.ivGatherSuperCode = null;
    target.ll_CodeShare = null;
  }
}
