/*
 * Binds the views of BusinessMultiCodeManagerActivity from a source object onto the activity's
 * fields, and sends taps on the back, right-header and delete-area layouts to the activity's
 * single onClick(View), which tells them apart by view id. inject must run before the activity
 * touches any of these fields, and reset nulls them again.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessMultiCodeManagerActivity$$ViewInjector {

    /**
     * findRequiredView fails with the quoted description if the layout lacks an id, so all eight
     * views must exist in the layout.
     */
    public static void inject(ButterKnife.Finder finder, final BusinessMultiCodeManagerActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        // Each of the three clickable layouts gets its own listener, and each one forwards the
        // tapped view to target.onClick.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
        target.ll_Right = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tv_StoreName = (TextView) finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_StoreName'");
        view = finder.findRequiredView(source, R.id.et_store_code, "field 'et_StoreCode'");
        target.et_StoreCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_store_state, "field 'tv_StoreState'");
        target.tv_StoreState = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_code_delete, "field 'll_CodeDelete' and method 'onClick'");
        target.ll_CodeDelete = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // tv_Commit is only assigned; no listener is attached to it here.
        target.tv_Commit = (TextView) finder.findRequiredView(source, R.id.tv_commit, "field 'tv_Commit'");
    }

    /**
     * Clears the same eight fields that inject set; the listeners already on the views are left as
     * they are.
     */
    public static void reset(BusinessMultiCodeManagerActivity target) {
        target.ll_Back = null;
        target.tv_HeadName = null;
        target.ll_Right = null;
        target.tv_StoreName = null;
        target.et_StoreCode = null;
        target.tv_StoreState = null;
        target.ll_CodeDelete = null;
        target.tv_Commit = null;
    }
}
