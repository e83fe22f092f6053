// Stand-in for the youth banner library's com.youth.banner.Banner (this API is not served by the registry).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：每张图一个 ImageView（由 ImageLoader 显示），一次显示一张，
 * 自动播放时每隔 delayTime 毫秒换下一张（最后一张之后回到第一张），点击报告当前下标。
 * 圆点指示器样式（CIRCLE_INDICATOR）时底部显示圆点。
 */
public class Banner extends FrameLayout {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<ImageView> imageViews = new ArrayList<>();
	private final LinearLayout indicator;
	private List<?> images = new ArrayList<>();
	private ImageLoader imageLoader;
	private OnBannerListener onBannerListener;
	private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
	private int indicatorGravity = BannerConfig.CENTER;
	private boolean autoPlay = true;
	private int delayTime = 2000;
	private int current;

	private final Runnable turnTask = new Runnable() {
		@Override
		public void run() {
			if (imageViews.size() > 1 && autoPlay) {
				show((current + 1) % imageViews.size());
				handler.postDelayed(this, delayTime);
			}
		}
	};

	public Banner(Context context) {
		this(context, null);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		indicator = new LinearLayout(context);
		indicator.setOrientation(LinearLayout.HORIZONTAL);
	}

	public Banner setBannerStyle(int bannerStyle) {
		this.bannerStyle = bannerStyle;
		return this;
	}

	public Banner setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		return this;
	}

	public Banner setImages(List<?> images) {
		this.images = images;
		return this;
	}

	/** 只有直接切换一种效果 */
	public Banner setBannerAnimation(Class<?> transformer) {
		// The transformer argument is ignored in this stub, so images switch with no animation,
		// unlike the banner library, which applies the given page transformer to its ViewPager.
		return this;
	}

	public Banner isAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
		return this;
	}

	public Banner setDelayTime(int delayTime) {
		this.delayTime = delayTime;
		return this;
	}

	public Banner setIndicatorGravity(int indicatorGravity) {
		this.indicatorGravity = indicatorGravity;
		return this;
	}

	public Banner setOnBannerListener(OnBannerListener listener) {
		this.onBannerListener = listener;
		return this;
	}

	/** 按设置建好图片和指示器，显示第一张，并按设置开始自动播放 */
	public Banner start() {
		stopAutoPlay();
		removeAllViews();
		imageViews.clear();
		indicator.removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < images.size(); i++) {
			final int position = i;
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onBannerListener != null) {
						onBannerListener.OnBannerClick(position);
					}
				}
			});
			addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			imageViews.add(imageView);
			if (imageLoader != null) {
				imageLoader.displayImage(getContext(), images.get(i), imageView);
			}
			View dot = new View(getContext());
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams((int) (8 * density), (int) (8 * density));
			dotParams.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
			indicator.addView(dot, dotParams);
		}
		if (bannerStyle == BannerConfig.CIRCLE_INDICATOR && images.size() > 1) {
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM | (indicatorGravity == BannerConfig.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START);
			params.bottomMargin = (int) (8 * density);
			addView(indicator, params);
		}
		show(0);
		if (autoPlay) {
			startAutoPlay();
		}
		return this;
	}

	public void startAutoPlay() {
		handler.removeCallbacks(turnTask);
		handler.postDelayed(turnTask, delayTime);
	}

	public void stopAutoPlay() {
		handler.removeCallbacks(turnTask);
	}

	private void show(int position) {
		current = position;
		for (int i = 0; i < imageViews.size(); i++) {
			imageViews.get(i).setVisibility(i == position ? View.VISIBLE : View.GONE);
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
			indicator.getChildAt(i).setBackground(dot);
		}
	}
}
