/*
 * Sets the Chinese prompt texts of a pull-to-refresh list from the handmark library and stamps its
 * header with the time of the last update. The context given to the constructor is used only for
 * date formatting in setUpdateTime.
 */
package com.brirevan.jucaiwallet.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PullToRefreshListViewUtil {
    private Context context;
    public PullToRefreshListViewUtil(Context context){
        this.context=context;
    }
    /**
     * 初始化listview提示文字，分别为下拉刷新,放开刷新，正在加载
     * @param lv_list
     */
    public void initListViewTipText(PullToRefreshListView lv_list) {
        // The proxy for (true, false) reaches only the start (pull-down) layout; the (false, true)
        // proxy below covers only the end (load-more) layout.
        ILoadingLayout startLabels = lv_list.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setReleaseLabel("松开刷新...");
        startLabels.setRefreshingLabel("正在加载...");
        ILoadingLayout endLabels = lv_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("加载更多...");
        endLabels.setReleaseLabel("松开加载...");
        endLabels.setRefreshingLabel("正在加载...");
    }

    /**
     * 设置上次更新时间
     * @param refreshView
     */
    public  void setUpdateTime(PullToRefreshBase<ListView> refreshView) {
        // Formats the current time with both date and time, abbreviated, in the device locale;
        // only the start layout receives the label.
        String label= DateUtils.formatDateTime(context,System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy(true,false).setLastUpdatedLabel("上次更新:"+label);
    }
}
