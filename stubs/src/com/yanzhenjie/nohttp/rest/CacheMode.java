// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.CacheMode (the library is not served by the registry).
package com.yanzhenjie.nohttp.rest;

/**
 * 缓存模式
 */
public enum CacheMode {
	/** 只走网络，不读缓存 */
	DEFAULT,
	/** 网络失败时读取同一请求上一次成功的结果，没有则报 NotFoundCacheError */
	REQUEST_NETWORK_FAILED_READ_CACHE
}
