// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.TimeoutError (the library is not served by the registry).
package com.yanzhenjie.nohttp.error;

/**
 * 连接或读取超时
 */
public class TimeoutError extends Exception {

	public TimeoutError() {
	}

	public TimeoutError(String message) {
		super(message);
	}

	public TimeoutError(String message, Throwable cause) {
		super(message, cause);
	}
}
