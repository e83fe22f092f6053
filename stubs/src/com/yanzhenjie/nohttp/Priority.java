// Stand-in for NoHttp's com.yanzhenjie.nohttp.Priority (the library is not served by the registry).
package com.yanzhenjie.nohttp;

/**
 * 请求优先级：队列里排队的请求按优先级先后执行
 */
public enum Priority {
	DEFAULT,
	HIGH,
	HIGHEST
}
