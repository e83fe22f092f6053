// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.LoadingLayoutProxy (no jar or AAR is served).
package com.handmark.pulltorefresh.library;

import java.util.ArrayList;
import java.util.List;

/**
 * 把文字同时设置到所选的刷新头和/或刷新尾
 */
class LoadingLayoutProxy implements ILoadingLayout {

	private final List<LoadingLayout> layouts = new ArrayList<>();

	void add(LoadingLayout layout) {
		layouts.add(layout);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setLastUpdatedLabel(label);
		}
	}

	@Override
	public void setPullLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setPullLabel(label);
		}
	}

	@Override
	public void setRefreshingLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setRefreshingLabel(label);
		}
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		for (LoadingLayout layout : layouts) {
			layout.setReleaseLabel(label);
		}
	}
}
