/*
 * Binds the views of BusinessChannelBankActivity's layout to its fields, wires its clicks, and
 * later clears those fields. inject looks up each id through the supplied Finder, casts the view
 * to the field's widget type and stores it on the target. For the back button, the retry button,
 * the add-card row and the next-card row it also installs a listener that passes every click to
 * target.onClick, where one switch on the view id handles all four. reset nulls all eight fields
 * so the target keeps no view references.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessChannelBankActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView with a description naming the field, and the method where
     * there is one, so a missing id is reported against them; all eight ids therefore have to
     * exist in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessChannelBankActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tvHeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tvHeadName'");
        view = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
        target.btnTry = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.netError = (LinearLayout) finder.findRequiredView(source, R.id.net_error, "field 'netError'");
        view = finder.findRequiredView(source, R.id.rl_add_card, "field 'rlAddCard' and method 'onClick'");
        target.rlAddCard = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_next_card, "field 'rlNextCard' and method 'onClick'");
        target.rlNextCard = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.llEmptyView = (LinearLayout) finder.findRequiredView(source, R.id.ll_empty_view, "field 'llEmptyView'");
        // The card list gets no listener here, because the activity sets its item-click handling
        // itself in initView.
        view = finder.findRequiredView(source, R.id.lv_card_list, "field 'lvCardList'");
        target.lvCardList = (ListView) view;
    }

    /**
     * Clears exactly the fields that inject set; the listeners stay attached to the views
     * themselves.
     */
    public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessChannelBankActivity target) {
        target.llBack = null;
        target.tvHeadName = null;
        target.btnTry = null;
        target.netError = null;
        target.rlAddCard = null;
        target.rlNextCard = null;
        target.llEmptyView = null;
        target.lvCardList = null;
    }
}
