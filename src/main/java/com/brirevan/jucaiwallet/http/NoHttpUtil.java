/*
 * Lazily built single holder of one NoHttp request queue, created in the private constructor;
 * every add call goes to that same queue. The what number is handed on with the request so one
 * listener can tell several requests apart.
 */
package com.brirevan.jucaiwallet.http;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * 网络请求队列（单例）
 */
public class NoHttpUtil {

    private static NoHttpUtil instance;
    private RequestQueue queue;

    private NoHttpUtil() {
        queue = NoHttp.newRequestQueue();
    }

    /**
     * Synchronized so that two threads calling this for the first time at once cannot create two
     * instances and two queues.
     */
    public static synchronized NoHttpUtil getInstance() {
        if (instance == null) {
            instance = new NoHttpUtil();
        }
        return instance;
    }

    /**
     * 添加请求到队列
     *
     * @param what     请求标识
     * @param request  请求
     * @param listener 回调
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        queue.add(what, request, listener);
    }
}
