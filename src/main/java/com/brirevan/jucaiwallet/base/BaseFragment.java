/*
 * Base fragment holding its host activity, its context and a preferences helper, plus navigation
 * helpers and three abstract setup hooks that subclasses fill in. The two-argument constructor can
 * set these fields. onAttach sets them again from the attaching context, so after attachment they
 * refer to the current host.
 */
package com.brirevan.jucaiwallet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    protected View mView;
    protected Activity mActivity;
    protected Context mContext;
    protected SharePreferenceUtil sharePreferenceUtil;

    public BaseFragment() {
    }

    public BaseFragment(Activity activity, Context context) {
        this.mActivity = activity;
        this.mContext = context;
        this.sharePreferenceUtil = new SharePreferenceUtil(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = context;
        sharePreferenceUtil = new SharePreferenceUtil(context);
    }

    /**
     * 界面跳转
     */
    protected void startActivity(Class<?> cls) {
        // Delegates with a null bundle, which the two-argument overload skips.
        startActivity(cls, null);
    }

    /**
     * 带参数的界面跳转
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {
        // Relies on mContext, so the fragment must already be attached or built with the
        // two-argument constructor.
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 初始化控件
     */
    protected abstract void findViewById();

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 设置监听
     */
    protected abstract void setListener();
}
