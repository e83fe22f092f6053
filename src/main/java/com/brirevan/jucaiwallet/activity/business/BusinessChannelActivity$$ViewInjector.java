/*
 * Binds BusinessChannelActivity's view fields to the views found by id in source, and routes
 * clicks on two of them, the back row and the card-add icon, to the activity's onViewClicked.
 * reset clears every field that inject sets.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessChannelActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id makes injection fail instead of leaving a
   * null field. The quoted text names the field in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessChannelActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = (LinearLayout) view;
    // Both listeners pass the clicked view through unchanged, so onViewClicked tells the two views
    // apart by their id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    view = finder.findRequiredView(source, R.id.lv_channel_list, "field 'lvChannelList'");
    target.lvChannelList = (ListView) view;
    view = finder.findRequiredView(source, R.id.rl_summary_add, "field 'rlSummaryAdd'");
    target.rlSummaryAdd = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_card_info, "field 'llCardInfo'");
    target.llCardInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_card_add, "field 'ivCardAdd' and method 'onViewClicked'");
    target.ivCardAdd = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.ivBankIcon = (ImageView) finder.findRequiredView(source, R.id.iv_bank_icon, "field 'ivBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_name_number, "field 'tvNameNumber'");
    target.tvNameNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_channel_money, "field 'tvChannelMoney'");
    target.tvChannelMoney = (TextView) view;
  }

  /**
   * Sets to null all nine fields that inject assigns, so the activity no longer holds those views.
   * The click listeners set on the views are left in place.
   */
  public static void reset(BusinessChannelActivity target) {
    target.llBack = null;
    target.tvHeadName = null;
    target.lvChannelList = null;
    target.rlSummaryAdd = null;
    target.llCardInfo = null;
    target.ivCardAdd = null;
    target.ivBankIcon = null;
    target.tvNameNumber = null;
    target.tvChannelMoney = null;
  }
}
