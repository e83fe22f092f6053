// Stand-in for NoHttp's com.yanzhenjie.nohttp.NoHttp (the library is not served by the registry).
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.JsonObjectRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.json.JSONObject;

/**
 * 入口：初始化、创建请求和请求队列
 */
public class NoHttp {

	private NoHttp() {
	}

	/** Nothing to set up: the requests of this stand-in need no context. */
	public static void initialize(Context context) {
	}

	public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod requestMethod) {
		return new JsonObjectRequest(url, requestMethod);
	}

	public static RequestQueue newRequestQueue() {
		return new RequestQueue(3);
	}
}
