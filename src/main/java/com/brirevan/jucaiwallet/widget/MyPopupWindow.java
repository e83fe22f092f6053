/*
 * Keeps one shared PopupWindow and shows it either at a given position or as a drop-down under an
 * anchor view, dimming the host Activity while it is open. Both show methods do nothing while the
 * current popup is showing. Otherwise each builds a new PopupWindow that replaces the field. Each
 * show lowers the activity window's alpha to 0.8 and adds FLAG_DIM_BEHIND, and each dismiss
 * listener restores alpha to 1. closePopupWindow dismisses whichever popup the field holds.
 */
package com.brirevan.jucaiwallet.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.brirevan.jucaiwallet.R;

public class MyPopupWindow {
	private static MyPopupWindow instance;
	/**
	 * The most recently created popup; the isShowing guards and closePopupWindow act only on this
	 * one.
	 */
	private PopupWindow popupWindow;

	private MyPopupWindow() {
	}

	public static MyPopupWindow getInstance() {
		if (instance == null) {
			instance = new MyPopupWindow();
		}
		return instance;
	}

	/**
	 * 显示PopupWindow方法
	 */
	public void showPopupWindow(final Activity activity, View contentView, View showViewPosition, int animation, float widthRate, int gravity, int x, int y) {
		// A call made while a popup is already showing is ignored, including its new content and
		// position.
		if (popupWindow == null || !popupWindow.isShowing()) {
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// Measures the content at its natural size before display, with no parent limits.
			contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			// 设置动画效果
			popupWindow.setAnimationStyle(animation);
			// 控制popupwindow是否可以获得焦点
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true); // 设置popupwindow可点击
			popupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
			//解决popupwindow遮挡软键盘
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// 监听关闭事件，恢复窗口透明度
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Reads the current attributes and sets only alpha back to fully opaque,
					// undoing the 0.8 set when the popup was shown.
					WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
					layoutParams.alpha = 1f;
					activity.getWindow().setAttributes(layoutParams);
				}
			});
			// 设置背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			//popupWindow的宽
			WindowManager wm = activity.getWindowManager();
			int w = wm.getDefaultDisplay().getWidth();
			// widthRate is a fraction of screen width and replaces the WRAP_CONTENT width: 1080 ×
			// 0.9 = 972 pixels, with the int cast truncating any fraction.
			popupWindow.setWidth((int) (w * widthRate));

			// 取得窗口属性
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			WindowManager.LayoutParams params = window.getAttributes();
			// 设置半透明
			params.alpha = 0.8f;
			window.setAttributes(params);
			// 设置popupWindow的显示位置
			popupWindow.showAtLocation(showViewPosition, gravity, x, y);
		}
	}
	/**
	 * 显示下拉菜单方法
	 */
	public void showMenuDropDownPopupWindow(final Activity activity, View contentView, View showViewPosition) {
		if (popupWindow == null || !popupWindow.isShowing()) {
			// Full parent width and wrapped height; unlike showPopupWindow, the width is not
			// scaled by the screen size.
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// 设置动画效果
			popupWindow.setAnimationStyle(R.style.WxShowPopupWindowAnimation);
			// 控制popupwindow是否可以获得焦点
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true); // 设置popupwindow可点击
			popupWindow.setOutsideTouchable(true); // 设置popupwindow外部可点击
			// 监听关闭事件，恢复窗口透明度
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
					layoutParams.alpha = 1f;
					activity.getWindow().setAttributes(layoutParams);
				}
			});
			// 设置背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

			// 取得窗口属性
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			WindowManager.LayoutParams params = window.getAttributes();
			// 设置半透明
			params.alpha = 0.8f;
			window.setAttributes(params);
			// 设置popupWindow的显示位置
			popupWindow.showAsDropDown(showViewPosition, 0, 0);
		}
	}

	/**
	 * 关闭PopupWindow方法
	 */
	public void closePopupWindow() {
		// Does nothing when no popup was created or the last one is already gone.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
