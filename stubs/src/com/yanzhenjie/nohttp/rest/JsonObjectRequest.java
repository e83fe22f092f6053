// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.JsonObjectRequest (the library is not served by the registry).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果为 JSONObject 的请求
 */
public class JsonObjectRequest extends Request<JSONObject> {

	public JsonObjectRequest(String url, RequestMethod requestMethod) {
		super(url, requestMethod);
	}

	@Override
	protected JSONObject parse(String body) throws JSONException {
		return new JSONObject(body);
	}
}
