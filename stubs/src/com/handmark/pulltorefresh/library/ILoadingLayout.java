// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.ILoadingLayout (no jar or AAR is served).
package com.handmark.pulltorefresh.library;

/**
 * 刷新头/尾的提示文字
 */
public interface ILoadingLayout {

	/** 上次更新时间等附加文字，显示在提示文字下面 */
	void setLastUpdatedLabel(CharSequence label);

	/** 拉动中（未到松开即可刷新的距离）的文字 */
	void setPullLabel(CharSequence pullLabel);

	/** 刷新中的文字 */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/** 已拉到足够距离、松开即刷新的文字 */
	void setReleaseLabel(CharSequence releaseLabel);
}
