/*
 * Binds the credit-card form's views to fields of CreditCardAddActivity and routes four clicks to
 * its onViewClicked. inject looks each id up in source, casts it to its widget type and stores it.
 * The back layout, the bank field, the commit layout and the bank row each also get a listener
 * that passes the clicked view on, so onViewClicked tells them apart by id. reset nulls all nine
 * fields that inject set. The layout must already be set on source when inject runs.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class CreditCardAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.CreditCardAddActivity target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails with this description, which names both the
    // field and the method that depend on it.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_credit_name, "field 'tvCreditName'");
    target.tvCreditName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_credit_type, "field 'tvCreditType'");
    target.tvCreditType = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_credit_number, "field 'etCreditNumber'");
    target.etCreditNumber = (EditText) view;
    // The bank field gets a click listener as well as a field. Tapping it reaches the same handler
    // as the bank row and opens the bank picker.
    view = finder.findRequiredView(source, R.id.et_credit_bank, "field 'etCreditBank' and method 'onViewClicked'");
    target.etCreditBank = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_credit_notice, "field 'tvCreditNotice'");
    target.tvCreditNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onViewClicked'");
    target.rlCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_credit_bank, "field 'rlCreditBank' and method 'onViewClicked'");
    target.rlCreditBank = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.brirevan.jucaiwallet.activity.business.CreditCardAddActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.tvCreditName = null;
    target.tvCreditType = null;
    target.etCreditNumber = null;
    target.etCreditBank = null;
    target.tvCreditNotice = null;
    target.rlCommit = null;
    target.rlCreditBank = null;
  }
}
