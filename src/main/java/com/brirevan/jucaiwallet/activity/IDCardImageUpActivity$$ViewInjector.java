/*
 * Binds the views of IDCardImageUpActivity's layout to its fields and routes clicks to the
 * activity's onClick method. inject looks up each id in source through the Finder and casts it to
 * the field's widget type. For the back button, each add and edit icon and the commit layout, it
 * also attaches a listener that forwards the tapped view. reset later clears the same fields.
 * inject needs the layout already set on source, since every lookup is required.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

/**
 * 身份证图片上传界面的控件注入
 */
public class IDCardImageUpActivity$$ViewInjector {
  /**
   * findRequiredView fails with an error that quotes the description string when an id is absent
   * from source, so a layout without any of these views stops here instead of leaving a null field
   * to crash later. The string names the field and, where a listener is attached, the method, so
   * keep it in step when renaming either.
   */
  public static void inject(ButterKnife.Finder finder, final IDCardImageUpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
    target.ll_Back = (LinearLayout) view;
    // target is final so each anonymous listener can reach it; the tapped View is passed through
    // unchanged, and onClick branches on its id to tell the ten clickable views apart.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title and the preview images get only a cast and no listener, as they are display-only
    // here.
    target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
    view = finder.findRequiredView(source, R.id.iv_idcard_front, "field 'iv_IdcardFront'");
    target.iv_IdcardFront = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_idcard_front_add, "field 'iv_IdcardFrontAdd' and method 'onClick'");
    target.iv_IdcardFrontAdd = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_idcard_front_edit, "field 'iv_IdcardFrontEdit' and method 'onClick'");
    target.iv_IdcardFrontEdit = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // Each of the four slots follows the same pattern: a preview image with no listener, then an
    // add icon and an edit icon that both call onClick.
    target.iv_IdcardReverse = (ImageView) finder.findRequiredView(source, R.id.iv_idcard_reverse, "field 'iv_IdcardReverse'");
    view = finder.findRequiredView(source, R.id.iv_idcard_reverse_add, "field 'iv_IdcardReverseAdd' and method 'onClick'");
    target.iv_IdcardReverseAdd = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_idcard_reverse_edit, "field 'iv_IdcardReverseEdit' and method 'onClick'");
    target.iv_IdcardReverseEdit = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.iv_IdcardHand = (ImageView) finder.findRequiredView(source, R.id.iv_idcard_hand, "field 'iv_IdcardHand'");
    view = finder.findRequiredView(source, R.id.iv_idcard_hand_add, "field 'iv_IdcardHandAdd' and method 'onClick'");
    target.iv_IdcardHandAdd = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_idcard_hand_edit, "field 'iv_IdcardHandEdit' and method 'onClick'");
    target.iv_IdcardHandEdit = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.ll_HandCard = (LinearLayout) finder.findRequiredView(source, R.id.ll_hand_card, "field 'll_HandCard'");
    target.tv_Login = (TextView) finder.findRequiredView(source, R.id.tv_login, "field 'tv_Login'");
    // The commit layout goes through the same onClick entry point as the capture icons.
    view = finder.findRequiredView(source, R.id.rl_idcard_commit, "field 'rl_IdcardCommit' and method 'onClick'");
    target.rl_IdcardCommit = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.ivBankHand = (ImageView) finder.findRequiredView(source, R.id.iv_bank_hand, "field 'ivBankHand'");
    view = finder.findRequiredView(source, R.id.iv_bank_hand_add, "field 'ivBankHandAdd' and method 'onClick'");
    target.ivBankHandAdd = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bank_hand_edit, "field 'ivBankHandEdit' and method 'onClick'");
    target.ivBankHandEdit = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets all seventeen fields that inject assigned back to null so the activity stops referring to
   * the views; the listeners already set on those views stay attached.
   */
  public static void reset(IDCardImageUpActivity target) {
    target.ll_Back = null;
    target.tv_HeadName = null;
    target.iv_IdcardFront = null;
    target.iv_IdcardFrontAdd = null;
    target.iv_IdcardFrontEdit = null;
    target.iv_IdcardReverse = null;
    target.iv_IdcardReverseAdd = null;
    target.iv_IdcardReverseEdit = null;
    target.iv_IdcardHand = null;
    target.iv_IdcardHandAdd = null;
    target.iv_IdcardHandEdit = null;
    target.ll_HandCard = null;
    target.tv_Login = null;
    target.rl_IdcardCommit = null;
    target.ivBankHand = null;
    target.ivBankHandAdd = null;
    target.ivBankHandEdit = null;
  }
}
