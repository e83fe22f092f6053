// Stand-in for zbar camera's com.yanzhenjie.zbar.camera.CameraPreview (the served AAR needs an Android-only native library).
package com.yanzhenjie.zbar.camera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 相机预览和二维码识别。这里没有相机：显示一块深色底，
 * 扫描结果由 deliverResult 代替相机交给它，开始扫描（start）后才报告给 ScanCallback。
 */
public class CameraPreview extends FrameLayout {

	private ScanCallback scanCallback;
	private boolean started;

	public CameraPreview(Context context) {
		this(context, null);
	}

	public CameraPreview(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
	}

	public void setScanCallback(ScanCallback callback) {
		scanCallback = callback;
	}

	/** 打开相机并开始扫描 */
	public boolean start() {
		started = true;
		return true;
	}

	/** 停止扫描并关闭相机 */
	public void stop() {
		started = false;
	}

	/** 代替相机交来一次识别结果 */
	public void deliverResult(String content) {
		if (started && scanCallback != null) {
			scanCallback.onScanResult(content);
		}
	}
}
