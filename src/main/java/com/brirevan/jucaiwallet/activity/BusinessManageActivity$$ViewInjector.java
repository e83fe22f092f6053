/*
 * Binds the eight view fields of BusinessManageActivity to views looked up by id in source, and
 * routes clicks on the back, search-area, search-box and retry views to the activity's single
 * onClick method. reset sets those same fields back to null.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brirevan.jucaiwallet.R;

public class BusinessManageActivity$$ViewInjector {
    /**
     * Each lookup goes through findRequiredView, which fails if the id is absent from source; the
     * description string names the field (and method) that needed it.
     */
    public static void inject(ButterKnife.Finder finder, final BusinessManageActivity target, Object source) {
        View view1 = finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        target.tv_HeadName = (TextView) view1;

        View view2 = finder.findRequiredView(source, R.id.lv_business_list, "field 'lv_BusinessList'");
        target.lv_BusinessList = (PullToRefreshListView) view2;

        View view3 = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view3;
        // The listener captures target, which is why the parameter is final, and passes the
        // clicked view on so onClick can tell the four sources apart by id.
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });

        View view4 = finder.findRequiredView(source, R.id.ll_search, "field 'll_Search' and method 'onClick'");
        target.ll_Search = (LinearLayout) view4;
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });

        // The search box is bound to the same click handler as the search area, so tapping it acts
        // as a button rather than starting inline editing.
        View view5 = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
        target.etSearch = (EditText) view5;
        view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });

        View view6 = finder.findRequiredView(source, R.id.btn_try, "field 'btnTry' and method 'onClick'");
        target.btnTry = (Button) view6;
        view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onClick(v);
            }
        });

        View view7 = finder.findRequiredView(source, R.id.net_error, "field 'netError'");
        target.netError = (LinearLayout) view7;

        View view8 = finder.findRequiredView(source, R.id.content_error, "field 'contentError'");
        target.contentError = (LinearLayout) view8;
    }

    /**
     * Clears every field set by inject, so the views are no longer held through the activity once
     * it is torn down.
     */
    public static void reset(BusinessManageActivity target) {
        target.tv_HeadName = null;
        target.lv_BusinessList = null;
        target.ll_Back = null;
        target.ll_Search = null;
        target.etSearch = null;
        target.btnTry = null;
        target.netError = null;
        target.contentError = null;
    }
}
