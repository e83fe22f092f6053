// Stand-in for the MarqueeView library's com.sunfusheng.marqueeview.MarqueeView (the library is not served by the registry).
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 跑马灯：每条文字一行，一次显示一条，每 3 秒换下一条（ViewFlipper 的 startFlipping/stopFlipping）
 */
public class MarqueeView extends ViewFlipper {

	private static final int INTERVAL = 3000;

	public MarqueeView(Context context) {
		this(context, null);
	}

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The library's own XML attributes are not read: the interval stays 3 seconds and no slide
		// animation is set, unlike the library.
		setFlipInterval(INTERVAL);
	}

	/** 显示这组文字，多于一条时开始轮换 */
	public void startWithList(List<String> notices) {
		stopFlipping();
		removeAllViews();
		for (String notice : notices) {
			TextView textView = new TextView(getContext());
			textView.setText(notice);
			textView.setSingleLine(true);
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		if (notices.size() > 1) {
			startFlipping();
		}
	}
}
