// Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshBase (no jar or AAR is served).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 竖直的 LinearLayout：刷新头、可刷新的内容视图、刷新尾。
 * 内容在顶端时向下拖动（或在底端时向上拖动）超过 60dp 后松开即开始刷新：
 * 从顶端拉出显示刷新头，从底端拉出显示刷新尾，然后回调 OnRefreshListener，
 * 直到 onRefreshComplete() 把它们收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 刷新模式 */
	public enum Mode {
		/** 不能拉动刷新 */
		DISABLED,
		/** 只能从顶端下拉 */
		PULL_FROM_START,
		/** 只能从底端上拉 */
		PULL_FROM_END,
		/** 顶端和底端都可以 */
		BOTH;

		/** PULL_FROM_START 的旧名字 */
		public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;

		boolean showHeader() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean showFooter() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** 刷新回调 */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final LoadingLayout headerLayout;
	private final LoadingLayout footerLayout;
	private final int touchSlop;
	private final int releaseDistance;

	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	private boolean beingDragged;
	private boolean pullFromStart;
	private float initialY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The release threshold is a fixed 60dp here, whereas the library compares the pull
		// against the loading layout's own height.
		releaseDistance = (int) (60 * getResources().getDisplayMetrics().density);

		headerLayout = new LoadingLayout(context, true);
		headerLayout.setVisibility(View.GONE);
		super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		refreshableView = createRefreshableView(context, attrs);
		// 内容视图用同一组 XML 属性创建，可见性只由外层决定
		refreshableView.setVisibility(View.VISIBLE);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		footerLayout = new LoadingLayout(context, false);
		footerLayout.setVisibility(View.GONE);
		super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** 创建内容视图（列表、滚动视图） */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容是否已在顶端，可以下拉 */
	protected abstract boolean isReadyForPullStart();

	/** 内容是否已在底端，可以上拉 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** XML 里写在本视图内的子视图放进内容视图 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		// Layouts are added whatever the current mode is, unlike the library, which leaves out a
		// layout its mode does not show.
		if (includeStart) {
			proxy.add(headerLayout);
		}
		if (includeEnd) {
			proxy.add(footerLayout);
		}
		return proxy;
	}

	public final boolean isHeaderShown() {
		return headerLayout.getVisibility() == View.VISIBLE;
	}

	public final boolean isFooterShown() {
		return footerLayout.getVisibility() == View.VISIBLE;
	}

	/** 刷新结束：收起刷新头和刷新尾 */
	public final void onRefreshComplete() {
		refreshing = false;
		beingDragged = false;
		reset();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!beingDragged) {
					startDragIfPulled(event.getY());
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				beingDragged = false;
				break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mode == Mode.DISABLED || refreshing) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialY = event.getY();
				beingDragged = false;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!beingDragged) {
					startDragIfPulled(event.getY());
				}
				if (beingDragged) {
					if (pullDistance(event.getY()) >= releaseDistance) {
						layout(pullFromStart).release();
					} else {
						layout(pullFromStart).pull();
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
				if (beingDragged) {
					beingDragged = false;
					if (pullDistance(event.getY()) >= releaseDistance) {
						startRefreshing(pullFromStart);
					} else {
						reset();
					}
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					reset();
				}
				return true;
		}
		return false;
	}

	private void startDragIfPulled(float y) {
		float dy = y - initialY;
		if (dy > touchSlop && mode.showHeader() && isReadyForPullStart()) {
			pullFromStart = true;
		} else if (dy < -touchSlop && mode.showFooter() && isReadyForPullEnd()) {
			pullFromStart = false;
		} else {
			return;
		}
		beingDragged = true;
		LoadingLayout layout = layout(pullFromStart);
		layout.pull();
		// The stub only shows or hides the loading layout; it does not move the content with the
		// finger or animate it back as the library does.
		layout.setVisibility(View.VISIBLE);
	}

	private float pullDistance(float y) {
		return pullFromStart ? y - initialY : initialY - y;
	}

	private LoadingLayout layout(boolean start) {
		return start ? headerLayout : footerLayout;
	}

	private void startRefreshing(boolean fromStart) {
		refreshing = true;
		LoadingLayout layout = layout(fromStart);
		layout(!fromStart).setVisibility(View.GONE);
		layout.refreshing();
		layout.setVisibility(View.VISIBLE);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	private void reset() {
		headerLayout.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);
		headerLayout.pull();
		footerLayout.pull();
	}
}
