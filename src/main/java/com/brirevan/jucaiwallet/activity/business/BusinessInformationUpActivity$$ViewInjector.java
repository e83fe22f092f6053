/*
 * Connects the views that the business information activity declares to the widgets of its
 * inflated layout, and wires their clicks back to the activity. `inject` runs once, after the
 * content view is set. It looks up each view by id, casts it to the type of the matching field,
 * and assigns it. For clickable views it also installs a listener that forwards to the activity's
 * single `onClick`, which tells the views apart by id. `reset` clears the same fields so the views
 * are no longer held.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessInformationUpActivity$$ViewInjector {
  /**
   * `source` is the object the finder searches, here the activity itself. Each lookup is required,
   * so an id missing from the layout stops injection with an error whose text is the quoted field
   * description.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessInformationUpActivity target, Object source) {
    View view;
    // The cast on the next line must match the declared field type. A layout that uses a different
    // widget class for this id fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // Every click listener built in this method calls the same `target.onClick`. Adding a
    // clickable view therefore needs a matching case in the activity's switch, or the click does
    // nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_business_information_name, "field 'et_BusinessInformationName'");
    target.et_BusinessInformationName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_business_information_idcard, "field 'et_BusinessInformationIdcard'");
    target.et_BusinessInformationIdcard = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_business_information_idcard_up, "field 'rl_BusinessInformationIdcardUp' and method 'onClick'");
    target.rl_BusinessInformationIdcardUp = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_business_information_bank_name, "field 'et_BusinessInformationBankName'");
    target.et_BusinessInformationBankName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_business_information_bank_number, "field 'et_BusinessInformationBankNumber'");
    target.et_BusinessInformationBankNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_business_information_bank, "field 'rl_BusinessInformationBank' and method 'onClick'");
    target.rl_BusinessInformationBank = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_business_information_bank_up, "field 'rl_BusinessInformationBankUp' and method 'onClick'");
    target.rl_BusinessInformationBankUp = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_business_information_zhizhao_up, "field 'rl_BusinessInformationZhizhaoUp' and method 'onClick'");
    target.rl_BusinessInformationZhizhaoUp = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_business_information_zhizhao, "field 'll_BusinessInformationZhizhao'");
    target.ll_BusinessInformationZhizhao = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_business_information_commit, "field 'rl_BusinessInformationCommit' and method 'onClick'");
    target.rl_BusinessInformationCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_idcard_hint, "field 'tv_IdcardHint' and method 'onClick'");
    // These hint views are bound as EditText to match the activity's fields, and they are also
    // clickable. Tapping a hint opens the same upload screen as its surrounding row.
    target.tv_IdcardHint = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bankcard_hint, "field 'tv_BankcardHint' and method 'onClick'");
    target.tv_BankcardHint = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zhizhao_hint, "field 'tv_ZhizhaoHint' and method 'onClick'");
    target.tv_ZhizhaoHint = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_business_information_card_type, "field 'tv_BusinessInformationCardType' and method 'onClick'");
    target.tv_BusinessInformationCardType = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_business_information_card_type, "field 'rl_BusinessInformationCardType' and method 'onClick'");
    target.rl_BusinessInformationCardType = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_business_information_bank, "field 'tv_BusinessInformationBank' and method 'onClick'");
    target.tv_BusinessInformationBank = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // This view is bound without a listener because its parent commit row handles the click. The
    // activity only changes its text once the submission succeeds.
    view = finder.findRequiredView(source, R.id.tv_business_information_commit, "field 'tv_BusinessInformationCommit'");
    target.tv_BusinessInformationCommit = (TextView) view;
  }

  /**
   * Sets to null the same 19 fields that `inject` assigns. A field added to `inject` should be
   * cleared here too, or the view stays referenced after reset.
   */
  public static void reset(BusinessInformationUpActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.et_BusinessInformationName = null;
    target.et_BusinessInformationIdcard = null;
    target.rl_BusinessInformationIdcardUp = null;
    target.et_BusinessInformationBankName = null;
    target.et_BusinessInformationBankNumber = null;
    target.rl_BusinessInformationBank = null;
    target.rl_BusinessInformationBankUp = null;
    target.rl_BusinessInformationZhizhaoUp = null;
    target.ll_BusinessInformationZhizhao = null;
    target.rl_BusinessInformationCommit = null;
    target.tv_IdcardHint = null;
    target.tv_BankcardHint = null;
    target.tv_ZhizhaoHint = null;
    target.tv_BusinessInformationCardType = null;
    target.rl_BusinessInformationCardType = null;
    target.tv_BusinessInformationBank = null;
    target.tv_BusinessInformationCommit = null;
  }
}
