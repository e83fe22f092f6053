/*
 * Binds the views of BankAddActivity's layout to its fields and wires their clicks. inject
 * resolves each id against source through the Finder, casts the found view to the field's declared
 * type and stores it on target. Seven of the twelve views also get a listener that forwards every
 * click to target.onClick, so a single switch on view id in the activity handles all of them.
 * reset clears the same twelve fields afterwards.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BankAddActivity$$ViewInjector {
    /**
     * Looks up each view by id in source through finder. The text argument names the field, and
     * the bound method where there is one, for the failure raised when a required id has no view.
     * Each cast must match the field's declared type in BankAddActivity, or the assignment fails
     * with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.BankAddActivity target, Object source) {
        // One local is reused for every lookup, so each listener below is set on the view found
        // just before it.
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        // Passes the clicked view itself on, so the activity's onClick can switch on its id. The
        // same forwarding listener is repeated for each clickable view.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                           android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
        target.tvHeadName = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_bank_add_name, "field 'et_BankAddName'");
        target.et_BankAddName = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_bank_add_number, "field 'et_BankAddNumber'");
        target.et_BankAddNumber = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_bank_add_tel, "field 'et_BankAddTel'");
        target.et_BankAddTel = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_bank_add_code, "field 'et_BankAddCode'");
        target.et_BankAddCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_bank_verify_code, "field 'tv_BankVerifyCode' and method 'onClick'");
        target.tv_BankVerifyCode = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                           android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_commit, "field 'rl_Commit' and method 'onClick'");
        target.rl_Commit = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                           android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_bank_add_bankName, "field 'tv_BankAddBankName' and method 'onClick'");
        target.tv_BankAddBankName = (TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                           android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_bank_add_bankName, "field 'rl_BankAddBankName' and method 'onClick'");
        target.rl_BankAddBankName = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                           android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tv_CardType' and method 'onClick'");
        // Cast to EditText rather than TextView because BankAddActivity declares tv_CardType as an
        // EditText, so the widget at this id in the layout must be one too.
        target.tv_CardType = (EditText) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                           android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_card_type, "field 'rl_CardType' and method 'onClick'");
        target.rl_CardType = (RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                           android.view.View p0) {
                        target.onClick(p0);
                    }
                });
    }
    /**
     * Sets to null the twelve fields that inject assigned, in the same order, so target stops
     * holding the views. The click listeners set by inject stay on the views.
     */
    public static void reset(com.brirevan.jucaiwallet.activity.BankAddActivity target) {
        target.ll_Back = null;
        target.tvHeadName = null;
        target.et_BankAddName = null;
        target.et_BankAddNumber = null;
        target.et_BankAddTel = null;
        target.et_BankAddCode = null;
        target.tv_BankVerifyCode = null;
        target.rl_Commit = null;
        target.tv_BankAddBankName = null;
        target.rl_BankAddBankName = null;
        target.tv_CardType = null;
        target.rl_CardType = null;
    }
}
