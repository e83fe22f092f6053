// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.URLError (the library is not served by the registry).
package com.yanzhenjie.nohttp.error;

/**
 * URL错误
 */
public class URLError extends Exception {

	public URLError() {
	}

	public URLError(String message) {
		super(message);
	}

	public URLError(String message, Throwable cause) {
		super(message, cause);
	}
}
