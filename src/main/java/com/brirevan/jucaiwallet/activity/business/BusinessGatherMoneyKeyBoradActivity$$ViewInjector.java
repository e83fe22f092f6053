/*
 * Binds the keypad activity's views from a layout source into its fields and sends clicks on
 * fifteen of them to the activity's single onClick handler. inject looks up each id with
 * findRequiredView and casts the result to the field's widget type. For click targets it also
 * attaches a listener that forwards the clicked view. reset clears the same eighteen fields.
 * inject must run after the layout is set, because every lookup is required.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessGatherMoneyKeyBoradActivity$$ViewInjector {
  /**
   * target is final so each anonymous listener can capture it, and source is passed unchanged to
   * every lookup. findRequiredView throws when an id is absent, and the quoted description names
   * the field and method in the message. So a layout that lacks any of these ids fails here at
   * injection, not later through a null field.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessGatherMoneyKeyBoradActivity target, Object source) {
    View view;
    // The input field gets no listener; its text changes are handled by the TextWatcher the
    // activity adds itself.
    view = finder.findRequiredView(source, R.id.et_keyboard_input, "field 'etKeyboardInput'");
    // Each cast must match the widget class in the layout; a different class there throws
    // ClassCastException at this point.
    target.etKeyboardInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_keyboard_one, "field 'btnKeyboardOne' and method 'onClick'");
    target.btnKeyboardOne = (Button) view;
    // Every listener forwards the view itself. The activity's onClick tells the keys apart by view
    // id and, for digit keys, reads the label from the Button.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_four, "field 'btnKeyboardFour' and method 'onClick'");
    target.btnKeyboardFour = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_seven, "field 'btnKeyboardSeven' and method 'onClick'");
    target.btnKeyboardSeven = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_point, "field 'btnKeyboardPoint' and method 'onClick'");
    target.btnKeyboardPoint = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_two, "field 'btnKeyboardTwo' and method 'onClick'");
    target.btnKeyboardTwo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_five, "field 'btnKeyboardFive' and method 'onClick'");
    target.btnKeyboardFive = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_eight, "field 'btnKeyboardEight' and method 'onClick'");
    target.btnKeyboardEight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_zero, "field 'btnKeyboardZero' and method 'onClick'");
    target.btnKeyboardZero = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_three, "field 'btnKeyboardThree' and method 'onClick'");
    target.btnKeyboardThree = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_six, "field 'btnKeyboardSix' and method 'onClick'");
    target.btnKeyboardSix = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_keyboard_nine, "field 'btnKeyboardNine' and method 'onClick'");
    target.btnKeyboardNine = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The delete key and the back area are LinearLayouts, not Buttons. onClick never casts them to
    // Button, because its digit branch does not list their ids.
    view = finder.findRequiredView(source, R.id.ll_keyboard_delete, "field 'llKeyboardDelete' and method 'onClick'");
    target.llKeyboardDelete = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title and the pay list are bound without listeners. List items get their clicks through
    // the adapter once the channel response arrives.
    view = finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
    target.tvHeadName = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_list, "field 'payList'");
    target.payList = (RecyclerView) view;
    // The left and right arrows share the same handler, which scrolls the pay list.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
    target.right = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the activity's references to all eighteen views bound in inject. The click listeners set
   * on those views are not removed by this method.
   */
  public static void reset(BusinessGatherMoneyKeyBoradActivity target) {
    target.etKeyboardInput = null;
    target.btnKeyboardOne = null;
    target.btnKeyboardFour = null;
    target.btnKeyboardSeven = null;
    target.btnKeyboardPoint = null;
    target.btnKeyboardTwo = null;
    target.btnKeyboardFive = null;
    target.btnKeyboardEight = null;
    target.btnKeyboardZero = null;
    target.btnKeyboardThree = null;
    target.btnKeyboardSix = null;
    target.btnKeyboardNine = null;
    target.llKeyboardDelete = null;
    target.llBack = null;
    target.tvHeadName = null;
    target.payList = null;
    target.left = null;
    target.right = null;
  }
}
