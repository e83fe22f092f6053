// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.NetworkError (the library is not served by the registry).
package com.yanzhenjie.nohttp.error;

/**
 * 网络错误
 */
public class NetworkError extends Exception {

	public NetworkError() {
	}

	public NetworkError(String message) {
		super(message);
	}

	public NetworkError(String message, Throwable cause) {
		super(message, cause);
	}
}
