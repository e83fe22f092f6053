// Stand-in for iFlytek MSC's com.iflytek.cloud.InitListener (vendor-only SDK; no speech service is rebuilt).
package com.iflytek.cloud;

/**
 * 合成器初始化结果，code 为 ErrorCode.SUCCESS 表示成功
 */
public interface InitListener {
	void onInit(int code);
}
