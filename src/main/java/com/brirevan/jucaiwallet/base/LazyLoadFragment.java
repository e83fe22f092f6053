/*
 * Fragment that defers its data load until its view exists and it is visible to the user, running
 * loadDate at most once per created view. Both onCreateView and setUserVisibleHint call
 * isCanLoadData, since either event can come last. onDestroyView clears the flags so a recreated
 * view loads again.
 */
package com.brirevan.jucaiwallet.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment：界面可见时才第一次加载数据
 */
public abstract class LazyLoadFragment extends Fragment {

    /**
     * 视图是否已创建
     */
    private boolean isInit = false;
    /**
     * 是否已加载过数据
     */
    private boolean isLoad = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        initView(view);
        // isInit is set only after initView, so loadDate never runs before the views are bound.
        isInit = true;
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * 视图已创建并且界面可见时，加载一次数据
     */
    private void isCanLoadData() {
        if (isInit && !isLoad && getUserVisibleHint()) {
            isLoad = true;
            loadDate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    /**
     * 布局文件
     */
    public abstract int getLayout();

    /**
     * 初始化控件
     */
    public abstract void initView(View view);

    /**
     * 懒加载数据
     */
    public abstract void loadDate();
}
