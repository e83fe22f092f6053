/*
 * Binds the views of the FastPayActivity layout to its fields and wires up click handling. inject
 * looks up eleven views by id through the Finder, casts each one to its field's widget type and
 * stores it on the target. Five of them (back, bank row, both help icons and commit) also get a
 * listener that passes the clicked view to target.onClick, which switches on the view id to pick
 * the action. reset clears the same eleven fields after inject has run.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class FastPayActivity$$ViewInjector {
  /**
   * source is the object the Finder searches for views. The string passed with each id names the
   * field and method, for the Finder's message when a required view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.FastPayActivity target, Object source) {
    View view;
    // The local view is reused for every lookup, so each cast and listener applies to the view
    // just found. A lookup must stay directly before its own assignment.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) view;
    // The anonymous listener captures the final target, so every click lands in the activity's
    // single onClick, which tells the views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fast_money, "field 'tvFastMoney'");
    target.tvFastMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fast_bank, "field 'tvFastBank'");
    target.tvFastBank = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_fast_bank, "field 'rlFastBank' and method 'onClick'");
    target.rlFastBank = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_fast_cvv2, "field 'etFastCvv2'");
    target.etFastCvv2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_cvv2, "field 'ivCvv2' and method 'onClick'");
    target.ivCvv2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_fast_date, "field 'etFastDate'");
    target.etFastDate = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onClick'");
    target.ivDate = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_fast_tel, "field 'etFastTel'");
    target.etFastTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onClick'");
    target.rlCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Listeners already set on the views stay in place; only the activity's references are cleared.
   */
  public static void reset(com.brirevan.jucaiwallet.activity.business.FastPayActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.tvFastMoney = null;
    target.tvFastBank = null;
    target.rlFastBank = null;
    target.etFastCvv2 = null;
    target.ivCvv2 = null;
    target.etFastDate = null;
    target.ivDate = null;
    target.etFastTel = null;
    target.rlCommit = null;
  }
}
