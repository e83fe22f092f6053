// Stand-in for iFlytek MSC's com.iflytek.cloud.ErrorCode (vendor-only SDK; no speech service is rebuilt).
package com.iflytek.cloud;

/**
 * 错误码
 */
public class ErrorCode {
	public static final int SUCCESS = 0;
}
