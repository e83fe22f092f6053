// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (vendor-only SDK; no sharing service is rebuilt).
package cn.sharesdk.framework;

import android.content.Context;

/**
 * 分享入口：初始化不做任何事，平台列表是固定的几个名字
 */
public class ShareSDK {

	private ShareSDK() {
	}

	public static void initSDK(Context context) {
	}

	public static void initSDK(Context context, String appKey) {
	}

	/** 可分享的平台：微信好友、微信朋友圈、QQ */
	public static Platform[] getPlatformList() {
		return new Platform[]{new Platform("Wechat"), new Platform("WechatMoments"), new Platform("QQ")};
	}
}
