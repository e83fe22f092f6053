/*
 * Binds BusinessEarnRluerActivty's views to its fields and later clears them. inject finds each
 * view by id through the Finder, casts it and stores it on the target. Clicks on the back and
 * retry buttons go to target.onClick, where a switch on the view id tells them apart; the rule
 * list and the two error layouts get no listeners. reset nulls all six fields so the activity
 * keeps no view references.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessEarnRluerActivty$$ViewInjector {
    /**
     * Every lookup is required, so the layout must define all six ids.
     */
    public static void inject(ButterKnife.Finder finder, final com.brirevan.jucaiwallet.activity.business.BusinessEarnRluerActivty target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        view = finder.findRequiredView(source, R.id.lv_rule, "field 'lv_Rule'");
        target.lv_Rule = (ListView) view;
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
        view = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
        target.contentError = (LinearLayout) view;
    }

    public static void reset(com.brirevan.jucaiwallet.activity.business.BusinessEarnRluerActivty target) {
        target.ll_Back = null;
        target.tv_HeadName = null;
        target.lv_Rule = null;
        target.btnTry = null;
        target.netError = null;
        target.contentError = null;
    }
}
