/*
 * Binds the withdrawal record screen's views to the fields of a BusinessWithdrawRecorderActivity.
 * Both the back row and the retry button forward clicks to target.onClick. reset clears the six
 * fields that inject assigns.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class BusinessWithdrawRecorderActivity$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final BusinessWithdrawRecorderActivity target, Object source) {
    // This is a required lookup: a layout without the id stops injection here, before any other
    // field is set.
    View view = finder.findRequiredView(source, R.id.ll_back, "field \'ll_Back\' and method \'onClick\'");
    target.ll_Back = ((LinearLayout)view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_HeadName = ((TextView)finder.findRequiredView(source, R.id.tv_head_name, "field \'tv_HeadName\'"));
    view = finder.findRequiredView(source, R.id.lv_withdraw_list, "field \'lv_WithdrawList\'");
    target.lv_WithdrawList = ((PullToRefreshListView)view);
    // The retry button shares onClick with the back row. The activity tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.btn_try, "field \'btnTry\' and method \'onClick\'");
    target.btnTry = ((Button)view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two error panels are only shown or hidden by the activity, so they get no listeners.
    target.netError = ((LinearLayout)finder.findRequiredView(source, R.id.net_error, "field \'netError\'"));
    view = finder.findRequiredView(source, R.id.content_error, "field \'contentError\'");
    target.contentError = ((LinearLayout)view);
  }

  /**
   * After reset, every bound field is null and must not be touched.
   */
  public static void reset(BusinessWithdrawRecorderActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.lv_WithdrawList = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
  }
}
