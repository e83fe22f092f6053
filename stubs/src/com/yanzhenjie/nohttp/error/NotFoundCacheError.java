// Stand-in for NoHttp's com.yanzhenjie.nohttp.error.NotFoundCacheError (the library is not served by the registry).
package com.yanzhenjie.nohttp.error;

/**
 * 没有找到缓存
 */
public class NotFoundCacheError extends Exception {

	public NotFoundCacheError() {
	}

	public NotFoundCacheError(String message) {
		super(message);
	}

	public NotFoundCacheError(String message, Throwable cause) {
		super(message, cause);
	}
}
