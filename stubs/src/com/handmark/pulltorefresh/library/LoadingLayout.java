// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.internal.LoadingLayout (no jar or AAR is served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 刷新头或刷新尾：一行提示文字，下面一行可选的上次更新时间
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private static final int PULL = 0;
	private static final int RELEASE = 1;
	private static final int REFRESHING = 2;

	private final TextView label;
	private final TextView subLabel;
	private CharSequence pullLabel;
	private CharSequence releaseLabel;
	private CharSequence refreshingLabel;
	private int state = PULL;

	LoadingLayout(Context context, boolean start) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		// Only the two text views are built; the library's layout also shows an indicator image
		// and a progress spinner, which this stub leaves out.
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		subLabel = new TextView(context);
		subLabel.setGravity(Gravity.CENTER);
		subLabel.setVisibility(View.GONE);
		addView(subLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		pullLabel = start ? "下拉刷新" : "上拉加载";
		releaseLabel = start ? "松开刷新" : "松开加载";
		refreshingLabel = "正在加载...";
		pull();
	}

	void pull() {
		state = PULL;
		showLabel();
	}

	void release() {
		state = RELEASE;
		showLabel();
	}

	void refreshing() {
		state = REFRESHING;
		showLabel();
	}

	private void showLabel() {
		label.setText(state == RELEASE ? releaseLabel : state == REFRESHING ? refreshingLabel : pullLabel);
	}

	@Override
	public void setLastUpdatedLabel(CharSequence lastUpdatedLabel) {
		subLabel.setText(lastUpdatedLabel);
		subLabel.setVisibility(TextUtils.isEmpty(lastUpdatedLabel) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
		showLabel();
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
		showLabel();
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		this.releaseLabel = releaseLabel;
		showLabel();
	}
}
