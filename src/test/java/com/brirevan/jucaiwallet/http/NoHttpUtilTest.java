package com.brirevan.jucaiwallet.http;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.utils.PackageUtil;
import com.sun.net.httpserver.HttpServer;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The request queue as the app uses it: what reaches each callback, in which order and on which thread, for a
 * good answer (over http and https), an unknown host, and a banner request whose network fails.
 */
@RunWith(RobolectricTestRunner.class)
public class NoHttpUtilTest {

	@Before
	public void reset() {
		Stand.reset();
	}

	/** The callbacks in their order ("start", "ok", "failed: ErrorClass", "finish"), each checked to run on the main thread. */
	private static List<String> send(Request<JSONObject> request, JSONObject[] answer) {
		List<String> calls = new ArrayList<>();
		NoHttpUtil.getInstance().add(7, request, new OnResponseListener<JSONObject>() {
			private void record(int what, String call) {
				assertEquals(7, what);
				calls.add(Looper.myLooper() == Looper.getMainLooper() ? call : call + " off the main thread");
			}

			@Override
			public void onStart(int what) {
				record(what, "start");
			}

			@Override
			public void onSucceed(int what, Response<JSONObject> response) {
				answer[0] = response.get();
				record(what, "ok " + response.responseCode());
			}

			@Override
			public void onFailed(int what, Response<JSONObject> response) {
				record(what, "failed: " + response.getException().getClass().getSimpleName());
			}

			@Override
			public void onFinish(int what) {
				record(what, "finish");
			}
		});
		Stand.await(() -> calls.contains("finish"));
		return calls;
	}

	@Test
	public void versionCheckAnswersWithTheParsedBodyOverHttpAndHttps() {
		for (String url : new String[] {"http://api.example/weixin/version.php", "https://wallet.example/weixin/version.php"}) {
			Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
			request.add("type", "android");
			request.add("version", PackageUtil.getVersionName(RuntimeEnvironment.getApplication()));
			JSONObject[] answer = new JSONObject[1];
			assertEquals(url, List.of("start", "ok 200", "finish"), send(request, answer));
			assertEquals("1", answer[0].optString("result"));
			assertEquals("http://update.example/download/wallet-1.0.apk", answer[0].optJSONObject("data").optString("url"));
		}
	}

	@Test
	public void unknownHostFailsWithUnKnownHostError() {
		Request<JSONObject> request = NoHttp.createJsonObjectRequest("http://nowhere.example/x", RequestMethod.POST);
		assertEquals(List.of("start", "failed: UnKnownHostError", "finish"), send(request, new JSONObject[1]));
	}

	/** The banners (REQUEST_NETWORK_FAILED_READ_CACHE) answer from the last good response when the network fails. */
	@Test
	public void bannerFallsBackToItsLastGoodAnswerWhenTheNetworkFails() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "{\"result\":\"1\",\"data\":[{\"img\":\"b1.png\"}]}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/weixin/m/info/getBanner.php";
		JSONObject[] answer = new JSONObject[1];
		assertEquals(List.of("start", "ok 200", "finish"), send(banner(url, "t1"), answer));
		server.stop(0);

		answer[0] = null;
		assertEquals(List.of("start", "ok 200", "finish"), send(banner(url, "t1"), answer));
		assertEquals("b1.png", answer[0].optJSONArray("data").optJSONObject(0).optString("img"));
		// another request (other parameters) has no last answer
		assertEquals(List.of("start", "failed: NotFoundCacheError", "finish"), send(banner(url, "t2"), answer));
	}

	private static Request<JSONObject> banner(String url, String token) {
		Request<JSONObject> request = NoHttp.createJsonObjectRequest(url, RequestMethod.POST);
		request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
		request.add("appToken", token);
		return request;
	}
}
