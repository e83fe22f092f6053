/*
 * Binds the feedback screen's layout views to the activity's fields and wires three of them to its
 * click handler. inject looks up each id in the source, casts the view to the field's declared
 * type and stores it. The back row, the add-image button and the commit row get listeners that
 * pass the clicked view to target.onClick, which then switches on its id. reset clears the same
 * ten fields so the activity no longer holds the views.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class SuggestionFeedActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SuggestionFeedActivity target, Object source) {
    View view;
    // The description string names the field and method for the error findRequiredView reports if
    // this id is missing, so every lookup here fails at once instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // The listener captures the final target, so clicks reach the injected activity; the view is
    // passed through so onClick can tell the three sources apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    target.tv_HeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_suggestion_problem, "field 'et_SuggestionProblem'");
    target.et_SuggestionProblem = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_suggestion_num, "field 'tv_SuggestionNum'");
    target.tv_SuggestionNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_suggestion_img_add, "field 'iv_SuggestionImgAdd' and method 'onClick'");
    target.iv_SuggestionImgAdd = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_suggestion_img_one, "field 'iv_SuggestionImgOne'");
    target.iv_SuggestionImgOne = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_suggestion_img_two, "field 'iv_SuggestionImgTwo'");
    target.iv_SuggestionImgTwo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_suggestion_img_three, "field 'iv_SuggestionImgThree'");
    target.iv_SuggestionImgThree = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_suggestion_connection, "field 'et_SuggestionConnection'");
    target.et_SuggestionConnection = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_suggestion_commit, "field 'rl_SuggestionCommit' and method 'onClick'");
    target.rl_SuggestionCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on the views.
   */
  public static void reset(SuggestionFeedActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.et_SuggestionProblem = null;
    target.tv_SuggestionNum = null;
    target.iv_SuggestionImgAdd = null;
    target.iv_SuggestionImgOne = null;
    target.iv_SuggestionImgTwo = null;
    target.iv_SuggestionImgThree = null;
    target.et_SuggestionConnection = null;
    target.rl_SuggestionCommit = null;
  }
}
