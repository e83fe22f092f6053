/*
 * Binds six views of BusinessMuticodeDetailActivity onto its fields and sends taps on the back,
 * right-header and delete-area layouts to the activity's onClick(View). The code field is bound as
 * etStoreCode, not et_StoreCode as on the manager screen.
 */
package com.brirevan.jucaiwallet.activity.business;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BusinessMuticodeDetailActivity$$ViewInjector {

    /**
     * findRequiredView fails with the quoted description if the layout lacks an id, so all six
     * views must be present.
     */
    public static void inject(ButterKnife.Finder finder, final BusinessMuticodeDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        // There is one listener per clickable layout, three in all, and each one forwards to
        // target.onClick, which decides by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_Right' and method 'onClick'");
        target.ll_Right = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tv_StoreName = (TextView) finder.findRequiredView(source, R.id.tv_store_name, "field 'tv_StoreName'");
        view = finder.findRequiredView(source, R.id.et_store_code, "field 'etStoreCode'");
        target.etStoreCode = (EditText) view;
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
    }

    /**
     * Nulls the same six fields that inject assigned.
     */
    public static void reset(BusinessMuticodeDetailActivity target) {
        target.ll_Back = null;
        target.ll_Right = null;
        target.tv_StoreName = null;
        target.etStoreCode = null;
        target.tv_StoreState = null;
        target.ll_CodeDelete = null;
    }
}
