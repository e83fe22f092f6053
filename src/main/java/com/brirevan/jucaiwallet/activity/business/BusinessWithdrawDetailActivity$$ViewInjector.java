/*
 * Binds the withdrawal detail screen's views to the fields of a BusinessWithdrawDetailActivity.
 * inject looks up each view by its resource id in source, casts it to the field's type and stores
 * it on target. It also makes a click on the back row call target.onClick. reset sets every field
 * that inject filled back to null, so the fields can only be read between an inject call and the
 * matching reset.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessWithdrawDetailActivity$$ViewInjector {

  /**
   * Each lookup is a required one, so a layout without one of these ids stops injection with the
   * quoted field description, and no later field is assigned.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessWithdrawDetailActivity target, Object source) {
    View view = finder.findRequiredView(source, R.id.ll_back, "field \'ll_Back\' and method \'onClick\'");
    target.ll_Back = ((LinearLayout)view);
    // The listener only forwards the click. target.onClick then tells the views apart by id, so
    // the back row must keep the id R.id.ll_back.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title view has no listener, so it is cast straight from the lookup and the shared view
    // variable is not reused.
    target.tvHeadName = ((TextView)finder.findRequiredView(source, R.id.tv_head_name, "field \'tvHeadName\'"));
    view = finder.findRequiredView(source, R.id.tv_withdraw_name, "field \'tv_WithdrawName\'");
    target.tv_WithdrawName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_bank, "field \'tv_WithdrawBank\'");
    target.tv_WithdrawBank = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_number, "field \'tv_WithdrawNumber\'");
    target.tv_WithdrawNumber = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_tel, "field \'tv_WithdrawTel\'");
    target.tv_WithdrawTel = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_order, "field \'tv_WithdrawOrder\'");
    target.tv_WithdrawOrder = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_date, "field \'tv_WithdrawDate\'");
    target.tv_WithdrawDate = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_money, "field \'tv_WithdrawMoney\'");
    target.tv_WithdrawMoney = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_fee, "field \'tv_WithdrawFee\'");
    target.tv_WithdrawFee = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_state, "field \'tv_WithdrawState\'");
    target.tv_WithdrawState = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_withdraw_mark, "field \'tv_WithdrawMark\'");
    target.tv_WithdrawMark = ((TextView)view);
  }

  /**
   * It clears exactly the twelve fields that inject assigns. After this, any code that touches
   * them hits a null reference.
   */
  public static void reset(BusinessWithdrawDetailActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.tv_WithdrawName = null;
    target.tv_WithdrawBank = null;
    target.tv_WithdrawNumber = null;
    target.tv_WithdrawTel = null;
    target.tv_WithdrawOrder = null;
    target.tv_WithdrawDate = null;
    target.tv_WithdrawMoney = null;
    target.tv_WithdrawFee = null;
    target.tv_WithdrawState = null;
    target.tv_WithdrawMark = null;
  }
}
