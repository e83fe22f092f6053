// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (vendor-only SDK; no sharing service is rebuilt).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 平台操作（分享）的结果回调
 */
public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> res);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}
