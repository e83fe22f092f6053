// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshExpandableListView (no jar or AAR is served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 内含 ExpandableListView 的刷新视图；适配器直接设给 getRefreshableView()
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

	public PullToRefreshExpandableListView(Context context) {
		super(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		ExpandableListView listView = new ExpandableListView(context, attrs);
		listView.setId(android.R.id.list);
		return listView;
	}
}
