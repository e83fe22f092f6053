/*
 * A Fragment that builds a ViewPager and a row of indicator dots in code, showing caller-supplied
 * ImageViews as pages. In cycle mode the list carries an extra copy at each end, and the pager
 * starts on page 1. Landing on either copy jumps without animation to the real page it mirrors.
 * Auto-play posts a runnable that advances one page, and each page change cancels and re-posts it,
 * so the interval also restarts after manual swipes. setData may be called before the view exists;
 * showData then waits until onCreateView.
 */
package com.brirevan.jucaiwallet.widget.banner;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：循环时views首尾各多一张（最后一张、第一张），真实页的位置从1开始
 */
public class CycleViewPager extends Fragment {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final Handler handler = new Handler();

    private List<ImageView> imageViews = new ArrayList<>();
    private List<String> infos = new ArrayList<>();
    private ImageCycleViewListener mImageCycleViewListener;
    private boolean isCycle;
    private boolean isWheel;
    private int time = 5000;

    /** 自动轮播到下一页 */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing after onDestroyView nulls viewPager, or with a single page. The
            // runnable does not re-post itself; the re-post happens in onPageSelected.
            if (isWheel && viewPager != null && imageViews.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        root.addView(indicatorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
                // 手动或自动翻页后重新计时
                handler.removeCallbacks(runnable);
                if (isWheel) {
                    handler.postDelayed(runnable, time);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && isCycle) {
                    // 滑到首尾补的页时跳回对应的真实页
                    int max = imageViews.size() - 1;
                    int current = viewPager.getCurrentItem();
                    // With 3 real images there are 5 pages and max is 4: settling on 0 jumps to 3,
                    // and settling on 4 jumps to 1. The jump raises onPageSelected again, which
                    // recolors the dots and restarts the timer. max > 1 requires at least three
                    // pages.
                    if (current == 0 && max > 1) {
                        viewPager.setCurrentItem(max - 1, false);
                    } else if (current == max && max > 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        showData();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Pending advances are dropped and viewPager is nulled, so the runnable and showData do
        // nothing until the view is recreated.
        handler.removeCallbacks(runnable);
        viewPager = null;
        super.onDestroyView();
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    /**
     * @param views 图片，循环时首尾各多一张
     * @param list  每张真实图片对应的数据，点击时回传
     */
    public void setData(List<ImageView> views, List<String> list, ImageCycleViewListener listener) {
        imageViews = views;
        infos = list;
        mImageCycleViewListener = listener;
        // Does nothing until onCreateView has run, which calls showData itself.
        showData();
    }

    /** 是否自动轮播 */
    public void setWheel(boolean wheel) {
        isWheel = wheel;
        // Any pending advance is cancelled first, so toggling never leaves two runnables queued.
        handler.removeCallbacks(runnable);
        if (isWheel) {
            handler.postDelayed(runnable, time);
        }
    }

    /** 自动轮播间隔，毫秒 */
    public void setTime(int time) {
        // Applies from the next scheduled advance; one already posted keeps its old delay.
        this.time = time;
    }

    /** 指示器居中显示 */
    public void setIndicatorCenter() {
        // Has effect only after onCreateView, since indicatorLayout is created there.
        if (indicatorLayout != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            indicatorLayout.setLayoutParams(params);
        }
    }

    private void showData() {
        if (viewPager == null) {
            return;
        }
        for (int i = 0; i < imageViews.size(); i++) {
            final int position = i;
            imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCycleViewListener != null) {
                        // Page positions include the leading copy when cycling, so one is
                        // subtracted to reach the infos entry; the raw page position is passed on
                        // unchanged.
                        int index = isCycle ? position - 1 : position;
                        mImageCycleViewListener.onImageClick(infos.get(index), position, v);
                    }
                }
            });
        }
        indicatorLayout.removeAllViews();
        // One dot per real image, so the two copies are not counted.
        int count = isCycle ? imageViews.size() - 2 : imageViews.size();
        for (int i = 0; i < count; i++) {
            View dot = new View(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
        // A new adapter on each call makes the pager rebuild its pages from the current
        // imageViews.
        viewPager.setAdapter(new ViewPagerAdapter());
        int start = isCycle && imageViews.size() > 1 ? 1 : 0;
        viewPager.setCurrentItem(start, false);
        // Called directly because setCurrentItem raises no onPageSelected when the pager is
        // already on that page, for example page 0.
        setIndicator(start);
    }

    private void setIndicator(int position) {
        int selected = isCycle ? position - 1 : position;
        int count = indicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Copies map to the dot of the page they mirror: with 3 dots, page 0 gives selected -1
            // and (-1 + 3) % 3 = 2, the last dot, while page 4 gives 3 % 3 = 0, the first dot.
            dot.setColor(i == (selected + count) % count ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            indicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int dp) {
        // Truncates: at density 1.5, dp(3) is 4.5 and becomes 4.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView view = imageViews.get(position);
            // addView throws if the view already has a parent, so the same ImageView cannot back
            // two pages that are instantiated at the same time.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图点击回调
     */
    public interface ImageCycleViewListener {
        /**
         * @param carousel  该图对应的数据
         * @param position  页位置，循环时从1开始
         * @param imageView 被点击的图片
         */
        void onImageClick(String carousel, int position, View imageView);
    }
}
