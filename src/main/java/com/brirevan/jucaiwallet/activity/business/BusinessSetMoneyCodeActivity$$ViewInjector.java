/*
 * Binds the set-money code screen's views onto the activity's fields and routes their clicks.
 * inject looks up each view by id in source, casts it to the field's widget type and assigns it.
 * For the back, right and exchange-scanner layouts it also installs a listener that forwards the
 * clicked view to the activity's single onClick, which switches on the view id. reset clears the
 * same seven fields afterwards.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessSetMoneyCodeActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BusinessSetMoneyCodeActivity target, Object source) {
        View view;
        // findRequiredView is used for every id here, so a layout without one of these ids fails
        // the lookup rather than leaving a field null.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        // The listener captures the final target and passes the clicked view p0 on unchanged, so
        // onClick can tell the three layouts apart by their ids.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        view = finder.findRequiredView(source, R.id.tv_business_name, "field 'tv_BusinessName'");
        target.tv_BusinessName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_gather_super_code, "field 'iv_GatherSuperCode'");
        target.iv_GatherSuperCode = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_business_money, "field 'tv_BusinessMoney'");
        target.tv_BusinessMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
        target.ll_Right = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_exchange_scanner, "field 'll_ExchangeScanner' and method 'onClick'");
        target.ll_ExchangeScanner = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls the seven view fields set by inject; the click listeners installed there are not
     * removed.
     */
    public static void reset(BusinessSetMoneyCodeActivity target) {
        target.ll_Back = null;
        target.tv_HeadName = null;
        target.tv_BusinessName = null;
        target.iv_GatherSuperCode = null;
        target.tv_BusinessMoney = null;
        target.ll_Right = null;
        target.ll_ExchangeScanner = null;
    }
}
