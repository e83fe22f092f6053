/*
 * Binds the views of BankImageUpActivity to its fields, sends clicks to its one onClick method,
 * and clears those fields again. inject looks up each view by resource id in the given source,
 * casts it to the field's widget type and stores it. The back, add, edit and commit views also get
 * a listener that passes the clicked view to target.onClick, which then switches on the view id.
 * reset nulls the same eight fields so the activity no longer holds the views.
 */
package com.brirevan.jucaiwallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirevan.jucaiwallet.R;

public class BankImageUpActivity$$ViewInjector {
    /**
     * target is final because the anonymous listeners capture it. Each listener passes on the
     * clicked view itself, so onClick can tell the four clickable views apart only by their ids.
     * The description strings name the field and method bound by each lookup.
     */
    public static void inject(ButterKnife.Finder finder, final BankImageUpActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_back, "field 'll_Back' and method 'onClick'");
        target.ll_Back = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_HeadName = (TextView) finder.findRequiredView(source, R.id.tv_head_name, "field 'tv_HeadName'");
        view = finder.findRequiredView(source, R.id.iv_idcard_front, "field 'iv_IdcardFront'");
        target.iv_IdcardFront = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_upload_add, "field 'iv_UploadAdd' and method 'onClick'");
        target.iv_UploadAdd = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_upload_edit, "field 'iv_UploadEdit' and method 'onClick'");
        target.iv_UploadEdit = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_upload_commit, "field 'rl_UploadCommit' and method 'onClick'");
        target.rl_UploadCommit = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_UploadType = (TextView) finder.findRequiredView(source, R.id.tv_upload_type, "field 'tv_UploadType'");
        view = finder.findRequiredView(source, R.id.iv_upload_default, "field 'iv_UploadDefault'");
        target.iv_UploadDefault = (ImageView) view;
    }
    /**
     * Nulls exactly the eight fields that inject assigns. The click listeners set during inject
     * stay attached to their views, because nothing here removes them.
     */
    public static void reset(BankImageUpActivity target) {
        target.ll_Back = null;
        target.tv_HeadName = null;
        target.iv_IdcardFront = null;
        target.iv_UploadAdd = null;
        target.iv_UploadEdit = null;
        target.rl_UploadCommit = null;
        target.tv_UploadType = null;
        target.iv_UploadDefault = null;
    }
}
