// Stand-in for NoHttp's HTTP connection layer (the library is not served by the registry).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

/**
 * 用 HttpURLConnection 发出请求：POST 表单（带文件时 multipart/form-data），GET 参数拼在地址后
 */
class HttpSender {

	private static final int TIMEOUT = 10 * 1000;
	private static final String CHARSET = "UTF-8";

	static class Result {
		final int code;
		final String body;

		Result(int code, String body) {
			this.code = code;
			this.body = body;
		}
	}

	private HttpSender() {
	}

	static Result send(Request<?> request) throws Exception {
		boolean post = request.getRequestMethod() == RequestMethod.POST;
		URLConnection urlConnection;
		try {
			String url = request.url();
			if (!post && !request.paramKeys.isEmpty()) {
				url += (url.contains("?") ? "&" : "?") + formBody(request);
			}
			URL target = new URL(url);
			if (target.getHost() == null || target.getHost().isEmpty()) {
				throw new MalformedURLException("没有主机名：" + url);
			}
			urlConnection = target.openConnection();
		} catch (MalformedURLException | IllegalArgumentException | NullPointerException e) {
			throw new URLError("URL错误：" + request.url(), e);
		}
		if (!(urlConnection instanceof HttpURLConnection)) {
			throw new URLError("不是 http/https 地址：" + request.url());
		}
		HttpURLConnection connection = (HttpURLConnection) urlConnection;
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setUseCaches(false);
			connection.setRequestMethod(post ? "POST" : "GET");
			if (post) {
				connection.setDoOutput(true);
				if (request.hasBinary()) {
					String boundary = "--NoHttpBoundary" + System.currentTimeMillis();
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					OutputStream out = connection.getOutputStream();
					writeMultipart(request, boundary, out);
					out.close();
				} else {
					byte[] body = formBody(request).getBytes(CHARSET);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
					connection.setFixedLengthStreamingMode(body.length);
					OutputStream out = connection.getOutputStream();
					out.write(body);
					out.close();
				}
			}
			int code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			String body = in == null ? "" : readAll(in, charsetOf(connection.getContentType()));
			return new Result(code, body);
		} catch (UnknownHostException e) {
			throw new UnKnownHostError("找不到服务器：" + request.url(), e);
		} catch (SocketTimeoutException e) {
			throw new TimeoutError("请求超时：" + request.url(), e);
		} catch (IOException e) {
			throw new NetworkError("网络错误：" + request.url(), e);
		} finally {
			connection.disconnect();
		}
	}

	/** 200 的响应体无法解析 */
	static NetworkError unparseable(Exception cause) {
		return new NetworkError("响应内容无法解析", cause);
	}

	private static String formBody(Request<?> request) throws UnsupportedEncodingException {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < request.paramKeys.size(); i++) {
			Object value = request.paramValues.get(i);
			if (value instanceof Binary) {
				continue;
			}
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(request.paramKeys.get(i), CHARSET)).append('=')
					.append(URLEncoder.encode((String) value, CHARSET));
		}
		return body.toString();
	}

	private static void writeMultipart(Request<?> request, String boundary, OutputStream out) throws IOException {
		for (int i = 0; i < request.paramKeys.size(); i++) {
			String key = request.paramKeys.get(i);
			Object value = request.paramValues.get(i);
			out.write(("--" + boundary + "\r\n").getBytes(CHARSET));
			if (value instanceof Binary) {
				Binary binary = (Binary) value;
				out.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + binary.getFileName() + "\"\r\n"
						+ "Content-Type: " + binary.getMimeType() + "\r\n\r\n").getBytes(CHARSET));
				binary.writeTo(out);
			} else {
				out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n"
						+ "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n").getBytes(CHARSET));
				out.write(((String) value).getBytes(CHARSET));
			}
			out.write("\r\n".getBytes(CHARSET));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					return part.substring("charset=".length()).replace("\"", "").trim();
				}
			}
		}
		return CHARSET;
	}

	private static String readAll(InputStream in, String charset) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			return new String(bytes.toByteArray(), charset);
		} finally {
			in.close();
		}
	}
}
