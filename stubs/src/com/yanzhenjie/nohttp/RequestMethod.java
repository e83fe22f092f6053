// Stand-in for NoHttp's com.yanzhenjie.nohttp.RequestMethod (the library is not served by the registry).
package com.yanzhenjie.nohttp;

/**
 * 请求方法
 */
public enum RequestMethod {
	GET,
	POST
}
