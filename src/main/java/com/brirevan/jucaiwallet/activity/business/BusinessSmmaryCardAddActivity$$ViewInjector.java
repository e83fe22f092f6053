/*
 * Binds the views of BusinessSmmaryCardAddActivity's layout to its fields and sends its clickable
 * views to one shared handler. inject looks up each view by id in source through the finder, casts
 * it to the field's type and stores it on the target. Four views get a listener that passes the
 * clicked view to target.onViewClicked, which tells them apart by id: back, the bank-name field,
 * the bank-name row and commit. reset reverses the field assignments.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessSmmaryCardAddActivity$$ViewInjector
{
  /**
   * The layout must already be set on source, because every lookup uses findRequiredView. The
   * quoted text names the field and method, and the finder uses it in its error when an id is
   * absent.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessSmmaryCardAddActivity target, Object source)
  {
    // view is reused for each view that also needs a click listener, so each listener is attached
    // right after its own lookup and before view is reassigned.
    View view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = ((LinearLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        // target is final so that the anonymous listeners can reach it, and all four listeners
        // call this same method.
        target.onViewClicked(clickedView);
      }
    });
    target.tvHeadName = ((TextView)finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'"));
    target.etBankAddName = ((EditText)finder.findRequiredView(source, R.id.et_bank_add_name, "field 'etBankAddName'"));
    target.etBankAddNumber = ((EditText)finder.findRequiredView(source, R.id.et_bank_add_number, "field 'etBankAddNumber'"));
    view = finder.findRequiredView(source, R.id.et_bank_add_bankName, "field 'etBankAddBankName' and method 'onViewClicked'");
    target.etBankAddBankName = ((EditText)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bank_add_bankName, "field 'rlBankAddBankName' and method 'onViewClicked'");
    target.rlBankAddBankName = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.etBankAddTel = ((EditText)finder.findRequiredView(source, R.id.et_bank_add_tel, "field 'etBankAddTel'"));
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onViewClicked'");
    target.rlCommit = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNotice = ((TextView)finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"));
  }
  
  /**
   * Sets back to null the nine fields that inject assigned. The click listeners already attached
   * to those views stay in place.
   */
  public static void reset(BusinessSmmaryCardAddActivity target)
  {
    target.llBack = null;
    target.tvHeadName = null;
    target.etBankAddName = null;
    target.etBankAddNumber = null;
    target.etBankAddBankName = null;
    target.rlBankAddBankName = null;
    target.etBankAddTel = null;
    target.rlCommit = null;
    target.tvNotice = null;
  }
}
