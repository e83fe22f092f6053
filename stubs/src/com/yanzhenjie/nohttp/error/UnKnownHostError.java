// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.UnKnownHostError (the library is not served by the registry).
package com.yanzhenjie.nohttp.error;

/**
 * 找不到服务器（域名解析失败）
 */
public class UnKnownHostError extends Exception {

	public UnKnownHostError() {
	}

	public UnKnownHostError(String message) {
		super(message);
	}

	public UnKnownHostError(String message, Throwable cause) {
		super(message, cause);
	}
}
