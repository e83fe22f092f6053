/*
 * Binds the question-list screen's views to QuestionAskActivity's package-private fields. Clicks
 * on the back row and the retry button go to the activity's single onClick method. inject must run
 * after the layout is set, because each lookup is by id in source. reset clears the same six
 * fields, so the activity keeps no view references after teardown.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class QuestionAskActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final QuestionAskActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so a
    // layout without any of these ids stops injection at that point.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_question_ask_list, "field 'lv_QuestionAskList'");
    target.lv_QuestionAskList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
    target.btnTry = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.net_error, "field 'netError'");
    target.netError = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
    target.contentError = (LinearLayout) view;
  }

  public static void reset(QuestionAskActivity target) {
    target.ll_Back = null;
    target.tvHeadName = null;
    target.lv_QuestionAskList = null;
    target.btnTry = null;
    target.netError = null;
    target.contentError = null;
  }
}
