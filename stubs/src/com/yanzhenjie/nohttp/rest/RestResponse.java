// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.RestResponse (the library is not served by the registry).
package com.yanzhenjie.nohttp.rest;

class RestResponse<T> implements Response<T> {

	private final T result;
	private final int code;
	private final Exception exception;

	RestResponse(T result, int code, Exception exception) {
		this.result = result;
		this.code = code;
		this.exception = exception;
	}

	@Override
	public T get() {
		return result;
	}

	@Override
	public int responseCode() {
		return code;
	}

	@Override
	public Exception getException() {
		return exception;
	}
}
