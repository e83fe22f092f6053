/*
 * Binds the fragment's layout views to its fields and wires up click handling, in the form
 * ButterKnife's generated injectors take. inject looks up each view by id through the finder,
 * casts it to the field's type and stores it on the target. For each of the twelve clickable views
 * it also installs a listener that forwards the click to the fragment's single onClick, which
 * branches on the view id. reset clears every field set here, so the two methods must list the
 * same fields. The fragment triggers inject from onCreateView and reset from onDestroyView.
 */
package com.brirevan.jucaiwallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.widget.CircleImageView;

public class BusinessMyFragment$$ViewInjector {
  /**
   * source is the inflated root view the fragment passes in, and the finder resolves every id
   * against it. If the layout lacks any of these ids, findRequiredView throws. Injection then
   * stops at that field, and every field after it stays unset.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessMyFragment target, Object source) {
    // The description names the field and the method that need this view. It only appears in the
    // error raised when the id is missing.
    View view = finder.findRequiredView(source, R.id.iv_my_header, "field 'ivMyHeader' and method 'onClick'");
    target.ivMyHeader = (CircleImageView) view;
    // The anonymous listener captures the final target and passes the clicked view through, so the
    // fragment's onClick can tell the source apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Fields with no click method are assigned straight from the lookup, without going through the
    // shared view variable; the result is the same.
    target.tvMyName = (TextView) finder.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'");
    view = finder.findRequiredView(source, R.id.tv_my_total_money, "field 'tvMyTotalMoney'");
    target.tvMyTotalMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_total_count, "field 'tvMyTotalCount'");
    target.tvMyTotalCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_left_money, "field 'tvMyLeftMoney'");
    target.tvMyLeftMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_code, "field 'rlMyCode' and method 'onClick'");
    target.rlMyCode = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_record, "field 'rlMyRecord' and method 'onClick'");
    target.rlMyRecord = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvMyConfirmState = (TextView) finder.findRequiredView(source, R.id.tv_my_confirm_state, "field 'tvMyConfirmState'");
    view = finder.findRequiredView(source, R.id.rl_my_confirm, "field 'rlMyConfirm' and method 'onClick'");
    target.rlMyConfirm = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_fee, "field 'rlMyFee' and method 'onClick'");
    target.rlMyFee = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_card, "field 'rlMyCard' and method 'onClick'");
    target.rlMyCard = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    target.rlMyMessage = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_question, "field 'rlMyQuestion' and method 'onClick'");
    target.rlMyQuestion = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_service, "field 'rlMyService' and method 'onClick'");
    target.rlMyService = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_setting, "field 'rlMySetting' and method 'onClick'");
    target.rlMySetting = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // iv_Dot is shown or hidden later by the version check response, which is sent from onResume,
    // after this binding.
    target.iv_Dot = (ImageView) finder.findRequiredView(source, R.id.iv_dot, "field 'iv_Dot'");
    view = finder.findRequiredView(source, R.id.ll_my_left_money, "field 'll_MyLeftMoney'");
    target.ll_MyLeftMoney = (LinearLayout) view;
    // Unlike the other text fields, this TextView also gets a click listener, so tapping the
    // detail label is handled by the fragment's onClick.
    view = finder.findRequiredView(source, R.id.tv_my_left_detail, "field 'tv_MyLeftDetail' and method 'onClick'");
    target.tv_MyLeftDetail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_video, "field 'rl_MyVideo' and method 'onClick'");
    target.rl_MyVideo = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The last two lookups only bind; the fragment hides both for user type "3".
    target.tvMyCardMoney = (TextView) finder.findRequiredView(source, R.id.tv_my_card_money, "field 'tvMyCardMoney'");
    view = finder.findRequiredView(source, R.id.ll_my_card_money, "field 'llMyCardMoney'");
    target.llMyCardMoney = (LinearLayout) view;
  }

  /**
   * Nulls each bound field so the fragment holds no references to the destroyed view hierarchy.
   * The listeners set above remain on the views themselves. Any field added to inject needs a
   * matching line here.
   */
  public static void reset(BusinessMyFragment target) {
    target.ivMyHeader = null;
    target.tvMyName = null;
    target.tvMyTotalMoney = null;
    target.tvMyTotalCount = null;
    target.tvMyLeftMoney = null;
    target.rlMyCode = null;
    target.rlMyRecord = null;
    target.tvMyConfirmState = null;
    target.rlMyConfirm = null;
    target.rlMyFee = null;
    target.rlMyCard = null;
    target.rlMyMessage = null;
    target.rlMyQuestion = null;
    target.rlMyService = null;
    target.rlMySetting = null;
    target.iv_Dot = null;
    target.ll_MyLeftMoney = null;
    target.tv_MyLeftDetail = null;
    target.rl_MyVideo = null;
    target.tvMyCardMoney = null;
    target.llMyCardMoney = null;
  }
}
