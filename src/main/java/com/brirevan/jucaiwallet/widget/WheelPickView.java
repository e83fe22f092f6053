/*
 * A vertical picker built on ScrollView: items become fixed-height TextViews in one LinearLayout,
 * padded by blank rows above and below, and the view is exactly three rows tall. Item i sits in
 * the middle row when scrollY is i * itemHeight, so the scroll offset divided by itemHeight gives
 * the selected index. Scrolling recolors rows immediately. The listener is only called after a
 * touch release, once polling sees the scroll stop, or after setSeletion.
 */
package com.brirevan.jucaiwallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：显示三行，中间一行为选中项，滚动停止时对齐到最近的一项并回调
 */
public class WheelPickView extends ScrollView {

    /** 选中项上下各显示的条数 */
    private static final int OFFSET = 1;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final int itemHeight;
    private final Paint linePaint = new Paint();
    private int selectedIndex;
    private OnWheelViewListener onWheelViewListener;

    public WheelPickView(Context context) {
        this(context, null);
    }

    public WheelPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows are 40dp tall; at density 2, itemHeight is 80px.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        views.removeAllViews();
        // 首尾补空行，使第一项和最后一项也能滚到中间
        for (int i = 0; i < OFFSET; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            views.addView(createView(""));
        }
        // Recolors so the child at selectedIndex + OFFSET shows the highlight color.
        refreshItemView();
    }

    /**
     * 选中第position项并滚动到该项
     */
    public void setSeletion(int position) {
        selectedIndex = position;
        refreshItemView();
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the scroll happens after layout, when the content is tall enough for
                // ScrollView to accept the offset.
                scrollTo(0, selectedIndex * itemHeight);
                // 监听一般在此方法之后设置，所以回调放到消息队列中
                onSelectedCallBack();
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == selectedIndex + OFFSET ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to three rows regardless of the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row: at itemHeight 80, a scrollY of 130 gives 1.625, which is
        // index 2. Only the highlight changes here; offsets outside the item range are ignored and
        // no callback is made.
        int index = Math.round((float) t / itemHeight);
        if (index != selectedIndex && index >= 0 && index < items.size()) {
            selectedIndex = index;
            refreshItemView();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only a release starts polling, since a fling keeps scrolling after the finger lifts.
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 每隔一段时间检查一次滚动位置，不再变化即认为滚动停止
     */
    private void startScrollerTask() {
        // Compares scrollY 50 ms apart and re-posts itself while it still changes.
        final int initialY = getScrollY();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int newY = getScrollY();
                if (initialY != newY) {
                    startScrollerTask();
                    return;
                }
                int index = Math.round((float) newY / itemHeight);
                // Clamped into the item range; with an empty list this yields 0, and
                // onSelectedCallBack then skips the listener.
                index = Math.max(0, Math.min(index, items.size() - 1));
                selectedIndex = index;
                refreshItemView();
                // Snaps to the row boundary when misaligned; the callback below runs right away
                // with the snapped index, before the animation ends.
                if (newY != index * itemHeight) {
                    smoothScrollTo(0, index * itemHeight);
                }
                onSelectedCallBack();
            }
        }, 50);
    }

    private void onSelectedCallBack() {
        // The range check keeps the listener from being called for an empty list or an index
        // beyond the items.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // 中间选中行的上下两条分割线
        int top = getScrollY() + itemHeight * OFFSET;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    /**
     * A class with an empty method, so callers override only onSelected.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
