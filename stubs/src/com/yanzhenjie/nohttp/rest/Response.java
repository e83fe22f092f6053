// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.Response (the library is not served by the registry).
package com.yanzhenjie.nohttp.rest;

/**
 * 请求结果
 */
public interface Response<T> {

	/** 解析后的结果，失败时为 null */
	T get();

	/** HTTP 状态码，没有收到响应时为 -1 */
	int responseCode();

	/** 失败原因，成功时为 null */
	Exception getException();
}
