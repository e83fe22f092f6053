// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the Android SDK is not served; the push service's part is
// asked of the backend stand-in, stubs/server: GET /stub/push).
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

/**
 * 推送入口：别名和标签照单接受，并在主线程以 0（成功）报告给回调；设了别名后每秒向后台（收款服务器）取该别名的通知，
 * 每条以 ACTION_NOTIFICATION_RECEIVED 广播给应用的接收器，并显示一条通知，点开时广播 ACTION_NOTIFICATION_OPENED
 */
public class JPushInterface {

	/** 推送服务发给应用接收器的广播：收到通知、用户打开通知 */
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** 广播里服务端附加字段（JSON 文本）的键 */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static volatile Context app;
	private static volatile String alias;
	private static Thread poll;
	private static int notices;

	private JPushInterface() {
	}

	public static void init(Context context) {
		// Unlike the real SDK, which starts its push service here, this only forgets the alias, so
		// polling stays idle until setAliasAndTags runs again.
		alias = null;
	}

	/**
	 * Does nothing here; the real SDK switches its debug logging.
	 */
	public static void setDebugMode(boolean debug) {
	}

	public static synchronized void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		app = context.getApplicationContext();
		JPushInterface.alias = alias;
		if (poll == null) {
			poll = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						try {
							Thread.sleep(1000);
							fetch();
						} catch (Exception e) {
							// 后台暂不可达：下一秒再取
						}
					}
				}
			}, "jpush");
			poll.setDaemon(true);
			poll.start();
		}
		if (callback == null) {
			return;
		}
		// The tags are ignored and the callback always gets 0, where the real SDK registers them
		// with its service and can report a nonzero error code.
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				callback.gotResult(0, alias, tags);
			}
		});
	}

	/** 取别名的新通知，每行 "提示文字\t附加字段" */
	private static void fetch() throws Exception {
		final Context context = app;
		String a = alias;
		if (a == null) {
			return;
		}
		URL url = new URL("https://pay-server.example/stub/push?alias=" + a);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null; ) {
				final String[] notice = line.split("\t", 2);
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						show(context, notice[0], notice[1]);
					}
				});
			}
		}
	}

	private static void show(Context context, String alert, String extra) {
		context.sendBroadcast(new Intent(ACTION_NOTIFICATION_RECEIVED).setPackage(context.getPackageName())
				.putExtra(EXTRA_EXTRA, extra));
		Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName()).putExtra(EXTRA_EXTRA, extra);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("jpush", "推送", NotificationManager.IMPORTANCE_DEFAULT));
		int id = ++notices;
		manager.notify(id, new Notification.Builder(context, "jpush").setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager())).setContentText(alert)
				.setAutoCancel(true).setContentIntent(PendingIntent.getBroadcast(context, id, opened, 0)).build());
	}
}
