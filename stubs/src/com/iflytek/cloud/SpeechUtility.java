// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechUtility (vendor-only SDK; no speech service is rebuilt).
package com.iflytek.cloud;

import android.content.Context;

/**
 * 语音服务初始化；这里没有服务可连
 */
public class SpeechUtility {

	private static SpeechUtility utility;

	private SpeechUtility() {
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		if (utility == null) {
			utility = new SpeechUtility();
		}
		return utility;
	}
}
