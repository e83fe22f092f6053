// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase (no jar or AAR is served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * 内容是列表的刷新视图：第一项完整露出时可下拉，最后一项完整露出时可上拉
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		T list = getRefreshableView();
		Adapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		View first = list.getChildAt(0);
		return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		T list = getRefreshableView();
		Adapter adapter = list.getAdapter();
		if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
			return true;
		}
		View last = list.getChildAt(list.getChildCount() - 1);
		return list.getLastVisiblePosition() >= list.getCount() - 1
				&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
