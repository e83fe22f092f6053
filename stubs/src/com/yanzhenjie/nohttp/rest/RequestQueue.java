// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.RequestQueue (the library is not served by the registry).
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.error.NotFoundCacheError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 请求队列：请求在后台线程发出，按优先级（同级按加入顺序）排队，结果回到主线程
 */
public class RequestQueue {

	/** 同一请求（方法、地址、参数）上一次成功的响应体，供 REQUEST_NETWORK_FAILED_READ_CACHE 使用 */
	private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

	private final AtomicLong sequence = new AtomicLong();
	private final ThreadPoolExecutor executor;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RequestQueue(int threadPoolSize) {
		executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS,
				new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "NoHttp");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
		executor.execute(new Task<>(what, request, listener, sequence.getAndIncrement()));
	}

	private class Task<T> implements Runnable, Comparable<Task<?>> {
		private final int what;
		private final Request<T> request;
		private final OnResponseListener<T> listener;
		private final long order;

		Task(int what, Request<T> request, OnResponseListener<T> listener, long order) {
			this.what = what;
			this.request = request;
			this.listener = listener;
			this.order = order;
		}

		@Override
		public int compareTo(Task<?> other) {
			int byPriority = other.request.getPriority().ordinal() - request.getPriority().ordinal();
			return byPriority != 0 ? byPriority : Long.compare(order, other.order);
		}

		@Override
		public void run() {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onStart(what);
				}
			});
			final Response<T> response = execute();
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (response.getException() == null) {
						listener.onSucceed(what, response);
					} else {
						listener.onFailed(what, response);
					}
					listener.onFinish(what);
				}
			});
		}

		private Response<T> execute() {
			boolean readCache = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
			String key = request.cacheKey();
			try {
				HttpSender.Result result = HttpSender.send(request);
				T parsed = null;
				Exception parseError = null;
				try {
					parsed = request.parse(result.body);
				} catch (Exception e) {
					parseError = e;
				}
				if (result.code == 200) {
					if (parseError != null) {
						throw HttpSender.unparseable(parseError);
					}
					if (readCache) {
						// This cache is a static in-memory map that is lost when the process ends,
						// unlike NoHttp, whose default cache store is a database.
						CACHE.put(key, result.body);
					}
				}
				return new RestResponse<>(parsed, result.code, null);
			} catch (Exception networkError) {
				if (readCache) {
					String cached = CACHE.get(key);
					if (cached != null) {
						try {
							return new RestResponse<>(request.parse(cached), 200, null);
						} catch (Exception ignored) {
							// 缓存内容已经成功解析过，这里不会发生
						}
					}
					return new RestResponse<>(null, -1, new NotFoundCacheError("没有找到缓存：" + request.url(), networkError));
				}
				return new RestResponse<>(null, -1, networkError);
			}
		}
	}
}
