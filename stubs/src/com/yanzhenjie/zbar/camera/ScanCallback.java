// Stand-in for zbar camera's com.yanzhenjie.zbar.camera.ScanCallback (the served AAR needs an Android-only native library).
package com.yanzhenjie.zbar.camera;

/**
 * 扫描到的内容
 */
public interface ScanCallback {
	void onScanResult(String content);
}
