// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.Request (the library is not served by the registry).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Priority;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个请求：地址、方法、参数、缓存模式和优先级；结果由子类从响应体解析
 */
public abstract class Request<T> {

	private final String url;
	private final RequestMethod requestMethod;
	/** 参数按添加顺序保存，值为 String 或 Binary */
	final List<String> paramKeys = new ArrayList<>();
	final List<Object> paramValues = new ArrayList<>();
	private CacheMode cacheMode = CacheMode.DEFAULT;
	private Priority priority = Priority.DEFAULT;

	public Request(String url, RequestMethod requestMethod) {
		this.url = url;
		this.requestMethod = requestMethod;
	}

	String url() {
		return url;
	}

	RequestMethod getRequestMethod() {
		return requestMethod;
	}

	public Request<T> add(String key, String value) {
		if (value != null) {
			paramKeys.add(key);
			paramValues.add(value);
		}
		return this;
	}

	public Request<T> add(String key, int value) {
		return add(key, String.valueOf(value));
	}

	public Request<T> add(String key, long value) {
		return add(key, String.valueOf(value));
	}

	/** 添加文件后以 multipart/form-data 提交 */
	public Request<T> add(String key, Binary binary) {
		paramKeys.add(key);
		paramValues.add(binary);
		return this;
	}

	public void setCacheMode(CacheMode cacheMode) {
		this.cacheMode = cacheMode;
	}

	CacheMode getCacheMode() {
		return cacheMode;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	Priority getPriority() {
		return priority;
	}

	boolean hasBinary() {
		for (Object value : paramValues) {
			if (value instanceof Binary) {
				return true;
			}
		}
		return false;
	}

	/** 缓存键：方法、地址和全部参数 */
	String cacheKey() {
		StringBuilder key = new StringBuilder();
		key.append(requestMethod).append(' ').append(url);
		for (int i = 0; i < paramKeys.size(); i++) {
			key.append('\n').append(paramKeys.get(i)).append('=').append(paramValues.get(i));
		}
		return key.toString();
	}

	/** 把响应体解析成结果，解析失败时抛出异常 */
	protected abstract T parse(String body) throws Exception;
}
