// Stand-in for NoHttp's com.yanzhenjie.nohttp.rest.OnResponseListener (the library is not served by the registry).
package com.yanzhenjie.nohttp.rest;

/**
 * 请求回调，全部在主线程：onStart，然后 onSucceed 或 onFailed，最后 onFinish
 */
public interface OnResponseListener<T> {

	void onStart(int what);

	void onSucceed(int what, Response<T> response);

	void onFailed(int what, Response<T> response);

	void onFinish(int what);
}
