/*
 * Drives money collection under Robolectric, from the code screens to the customer's payment, the
 * push notice, the spoken announcement and the trade list. scan decodes the QR code shown on
 * screen, and pay hands its URL to the stand's payment server as the customer would. openNotice
 * waits for the resulting notification and opens the success screen from it. keypad and wechatCode
 * lead through the amount keypad to a fixed-amount code. Screens that renew their code on a timer
 * are destroyed at the end of each test so the timer stops.
 */
package com.brirevan.jucaiwallet.activity.business;

import static com.brirevan.jucaiwallet.Stand.next;
import static com.brirevan.jucaiwallet.Stand.nextIntent;
import static com.brirevan.jucaiwallet.Stand.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yanzhenjie.zbar.camera.CameraPreview;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** Collecting money: the collection code, a set amount paid by the customer, the push and the success screen, scanning. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

	@Before
	public void reset() {
		Stand.reset();
		// Clearing the log keeps spoken and logged from seeing entries left by an earlier test.
		org.robolectric.shadows.ShadowLog.clear();
	}

	/** Logs the certified merchant in and waits for the home tab to learn its certification. */
	static MainTabActivity merchant() {
		return LoginTest.login("13800000002", "merchant123", "4");
	}

	/** What the customer's phone reads from the QR code on screen (null while there is none). */
	static String scan(ImageView image) {
		// Anything but a bitmap drawable, such as a placeholder, means no code is shown yet.
		Drawable d = image.getDrawable();
		if (!(d instanceof BitmapDrawable)) {
			return null;
		}
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		int[] px = new int[b.getWidth() * b.getHeight()];
		// Reads all pixels as ARGB ints, which RGBLuminanceSource turns into the grey levels the
		// QR reader needs.
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
		} catch (Exception e) {
			// A failed decode, for example while an image is half drawn, reads as no code, so
			// callers can keep polling.
			return null;
		}
	}

	/** The customer pays the code's url; returns the order number. */
	static String pay(String url) throws Exception {
		JSONObject answer = new JSONObject(Stand.get(url));
		// The whole reply is the assertion message, so a refusal shows the server's reason.
		assertEquals(answer.toString(), "1", answer.getString("result"));
		return answer.getJSONObject("data").getString("order_no");
	}

	/** The merchant taps the payment notice that the push service posted: the success screen comes up. */
	static BusinessGatherSuccessActivity openNotice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// The push arrives asynchronously, so the test waits for the first notification before
		// sending its intent.
		Stand.await(() -> notices.size() > 0);
		notices.getAllNotifications().get(0).contentIntent.send();
		// Sending the pending intent queues the start on the main looper; idling runs it so the
		// start is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(BusinessGatherSuccessActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(BusinessGatherSuccessActivity.class, started).setup().get();
	}

	static void keys(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
	}

	static List<ShadowLog.LogItem> spoken() {
		// The speech engine logs what it says under this tag, so the log stands in for the audio.
		return ShadowLog.getLogsForTag("SpeechSynthesizer");
	}

	/** Waits until the screen has handled the answer it logged with this prefix. */
	static void logged(String prefix) {
		// Screens log their server answers under the tag "tag"; matching the prefix shows that the
		// answer was handled.
		Stand.await(() -> ShadowLog.getLogsForTag("tag").stream().anyMatch(l -> l.msg.startsWith(prefix)));
	}

	/** The keypad with its limits and channels loaded, opened from the home tab. */
	static BusinessGatherMoneyKeyBoradActivity keypad() {
		MainTabActivity tabs = merchant();
		tabs.findViewById(R.id.ll_wysk).performClick();
		BusinessGatherMoneyKeyBoradActivity keypad = next(tabs, BusinessGatherMoneyKeyBoradActivity.class);
		// The keypad's limits come with this initialisation answer, so the limit checks in the
		// tests only hold after it.
		logged("商户收款码初始化");
		RecyclerView list = keypad.findViewById(R.id.pay_list);
		// Waits until the channel list is laid out, so channel can find the view holder at
		// position 0.
		Stand.await(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(0) != null);
		return keypad;
	}

	/** The WeChat code for 12.50 that the merchant makes on the keypad. */
	static ActivityController<BusinessSetMoneyCodeActivity> wechatCode() {
		BusinessGatherMoneyKeyBoradActivity keypad = keypad();
		// The keys type "12.5", which the code screen shows as "12.50".
		keys(keypad, R.id.btn_keyboard_one, R.id.btn_keyboard_two, R.id.btn_keyboard_point, R.id.btn_keyboard_five);
		channel(keypad, 0);
		return Stand.follow(keypad, BusinessSetMoneyCodeActivity.class);
	}

	/** Taps the channel at this place in the keypad's channel list (0 WeChat, 1 Alipay, ...). */
	static void channel(BusinessGatherMoneyKeyBoradActivity keypad, int index) {
		RecyclerView list = keypad.findViewById(R.id.pay_list);
		list.findViewHolderForAdapterPosition(index).itemView.performClick();
	}

	/**
	 * The host gap: MediaStore's insertImage(path) decodes the file with ImageDecoder, which Robolectric's
	 * legacy graphics cannot do from a file (native graphics has no Linux Arm build); BitmapFactory can.
	 */
	@Implements(MediaStore.Images.Media.class)
	public static class ShadowGallery {
		@Implementation
		protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
			// Decodes the file with BitmapFactory and passes the bitmap to the overload that takes
			// one, so the saved image still reaches the media store.
			return MediaStore.Images.Media.insertImage(cr, BitmapFactory.decodeFile(imagePath), name, description);
		}
	}

	@Config(shadows = ShadowGallery.class)
	@Test
	public void collectionCodeIsShownRefreshedWhenItExpiresAndSaved() throws Exception {
		// Sets the code validity on the stub server to 2 before the merchant logs in, so the code
		// screen gets the short value.
		Stand.get("http://backend.example/stub/config?key=code_validity&value=2");
		MainTabActivity tabs = merchant();
		tabs.findViewById(R.id.me_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		tabs.findViewById(R.id.rl_my_code).performClick();
		ActivityController<BusinessGatherMoneyCodeActivity> controller =
				Robolectric.buildActivity(BusinessGatherMoneyCodeActivity.class, nextIntent(tabs)).setup();
		BusinessGatherMoneyCodeActivity code = controller.get();
		try {
			ImageView image = code.findViewById(R.id.iv_gather_super_code);
			Stand.await(() -> scan(image) != null);
			String first = scan(image);
			// The moment the first code was read, used to time its expiry.
			long shown = System.currentTimeMillis();
			assertTrue(first, first.startsWith("http://pay-server.example/stub/pay?code="));
			// before its validity (2 s here) runs out the screen shows a new code; the old one is refused after it
			Stand.await(() -> scan(image) != null && !first.equals(scan(image)));
			// Sleeps until 2.1 s after that moment, so the first code's 2 s validity has surely
			// run out. For example, if the new code showed up 1.8 s in, the sleep is 0.3 s.
			Thread.sleep(Math.max(0, shown + 2100 - System.currentTimeMillis()));
			assertEquals("收款码已过期", new JSONObject(Stand.get(first + "&amount=12.50")).getString("msg"));
			// Runs any pending screen work, so the image shows the current code before it is paid.
			shadowOf(Looper.getMainLooper()).idle();
			pay(scan(image) + "&amount=12.50");

			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE);
			// The save button is handled only once the screen has window focus.
			controller.windowFocusChanged(true);
			code.findViewById(R.id.ll_code_save).performClick();
			assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
			// The saved image must be a non-empty file in the JCWallet folder on external storage.
			assertTrue(new File(new File(Environment.getExternalStorageDirectory(), "JCWallet"), "收款二维码.jpg").length() > 0);

			code.findViewById(R.id.ll_right).performClick();
			CodeAskActivity ask = next(code, CodeAskActivity.class);
			assertEquals(ask.getString(R.string.code_ask_collect_title), text(ask, R.id.tv_head_name));
		} finally {
			// Destroying the screen even when a check fails stops its renewal timer, so it does
			// not run on into later tests.
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void setAmountIsPaidPushedAnnouncedAndListed() throws Exception {
		ActivityController<BusinessSetMoneyCodeActivity> screen = wechatCode();
		BusinessSetMoneyCodeActivity code = screen.get();
		assertEquals("微信收款", text(code, R.id.tv_head_name));
		assertEquals("12.50", text(code, R.id.tv_business_money));
		ImageView image = code.findViewById(R.id.iv_gather_super_code);
		Stand.await(() -> scan(image) != null);

		String order = pay(scan(image));
		BusinessGatherSuccessActivity success = openNotice();
		Stand.await(() -> success.findViewById(R.id.ll_gather_success).getVisibility() == View.VISIBLE);
		assertEquals("12.50 元", text(success, R.id.tv_gather_money));
		assertEquals("张三便利店", text(success, R.id.tv_gather_name));
		// The screen shows the order number with its first character replaced by "T", so an order
		// "X123" would show as "T123".
		assertEquals("T" + order.substring(1), text(success, R.id.tv_gather_order));
		// Only the last spoken line is checked, since earlier lines may already be in the log.
		assertEquals("优聚财微信收款成功12.50元", spoken().get(spoken().size() - 1).msg);

		success.findViewById(R.id.rl_gather_detail).performClick();
		BusinessTradeActivity trades = next(success, BusinessTradeActivity.class);
		Stand.await(() -> "3".equals(text(trades, R.id.tv_trade_count)));
		// Taking this payment off 171.00 leaves 158.50, the same as in
		// scannedCustomerCodeIsCharged, where 246.50 minus 88.00 also gives 158.50.
		assertEquals("171.00", text(trades, R.id.tv_trade_money));
		// closed, as leaving it does: its timer renews the code every minute
		screen.pause().stop().destroy();
	}

	@Test
	public void voiceSwitchedOffStaysSilentAndANewNoticeRefreshesTheOpenScreen() throws Exception {
		ActivityController<BusinessSetMoneyCodeActivity> screen = wechatCode();
		ImageView image = screen.get().findViewById(R.id.iv_gather_super_code);
		// The voice setting is changed before the payment, so the announcement for this notice is
		// already affected.
		new SharePreferenceUtil(RuntimeEnvironment.getApplication()).setVoice("1");
		Stand.await(() -> scan(image) != null);
		String url = scan(image);
		pay(url);
		BusinessGatherSuccessActivity success = openNotice();
		Stand.await(() -> "12.50 元".equals(text(success, R.id.tv_gather_money)));
		// The same fixed-amount code is paid a second time, while the success screen is still
		// open.
		String second = pay(url);
		// The open success screen switches to the second order number on its own, without another
		// tap on a notice.
		Stand.await(() -> ("T" + second.substring(1)).equals(text(success, R.id.tv_gather_order)));
		assertTrue(spoken().isEmpty());

		// Leaving the success screen goes to the main tabs.
		success.findViewById(R.id.rl_gather_back).performClick();
		next(success, MainTabActivity.class);
		screen.pause().stop().destroy();
	}

	@Test
	public void keypadKeepsOneDotTwoDecimalsAndTheServerLimits() {
		BusinessGatherMoneyKeyBoradActivity keypad = keypad();
		EditText amount = keypad.findViewById(R.id.et_keyboard_input);
		View point = keypad.findViewById(R.id.btn_keyboard_point);
		// With nothing typed, the decimal point is disabled.
		assertFalse(point.isEnabled());
		// The point is accepted once, and the third five is refused, so "1.555" stays "1.55".
		keys(keypad, R.id.btn_keyboard_one, R.id.btn_keyboard_point, R.id.btn_keyboard_five, R.id.btn_keyboard_five,
				R.id.btn_keyboard_five);
		assertEquals("1.55", amount.getText().toString());
		assertFalse(point.isEnabled());

		// over the maximum (50000.00): the digit is refused
		amount.setText("");
		// The sixth digit would make 500000, above 50000.00, so it is refused and the field keeps
		// "50000".
		keys(keypad, R.id.btn_keyboard_five, R.id.btn_keyboard_zero, R.id.btn_keyboard_zero, R.id.btn_keyboard_zero,
				R.id.btn_keyboard_zero, R.id.btn_keyboard_zero);
		assertEquals("50000", amount.getText().toString());
		assertEquals("输入金额超出额度:50000.00,请重新输入!", ShadowToast.getTextOfLatestToast());

		// under the minimum (1.00): the channel refuses it
		amount.setText("");
		// "0.5" can be typed, but the channel tap refuses it as below 1.00.
		keys(keypad, R.id.btn_keyboard_zero, R.id.btn_keyboard_point, R.id.btn_keyboard_five);
		assertEquals("0.5", amount.getText().toString());
		channel(keypad, 0);
		assertEquals("输入金额不能小于1.00元", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scannedCustomerCodeIsCharged() {
		BusinessGatherMoneyKeyBoradActivity keypad = keypad();
		keys(keypad, R.id.btn_keyboard_eight, R.id.btn_keyboard_eight);
		channel(keypad, 0);
		ActivityController<BusinessSetMoneyCodeActivity> screen = Stand.follow(keypad, BusinessSetMoneyCodeActivity.class);
		BusinessSetMoneyCodeActivity code = screen.get();
		View scanButton = code.findViewById(R.id.ll_exchange_scanner);
		// The scan button appears only after the screen's answer arrives.
		Stand.await(() -> scanButton.getVisibility() == View.VISIBLE);
		// The camera is granted before the tap, so the scanner opens without asking.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		scanButton.performClick();
		// The scanner is built from the intent the code screen started, so it gets the amount,
		// shown as "88.00".
		Intent started = nextIntent(code);
		ActivityController<BusinessScannerActivity> controller = Robolectric.buildActivity(BusinessScannerActivity.class, started).setup();
		// The scanner starts its camera only once it has window focus.
		controller.windowFocusChanged(true);
		BusinessScannerActivity scanner = controller.get();
		assertEquals("88.00", text(scanner, R.id.tv_scan_money));

		((CameraPreview) scanner.findViewById(R.id.capture_preview)).deliverResult("134567890123456789");
		// The charge goes to the server after the code is read, and the scanner closes only once
		// the server has answered.
		Stand.await(scanner::isFinishing);
		assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
		// A successful charge also closes the code screen that opened the scanner.
		assertTrue(code.isFinishing());
		// closed, as leaving it does: its timer renews the code every minute
		screen.pause().stop().destroy();

		// Opened directly rather than from a success screen, to show that the charge is listed
		// with the other trades.
		BusinessTradeActivity trades = Robolectric.buildActivity(BusinessTradeActivity.class).setup().get();
		Stand.await(() -> "3".equals(text(trades, R.id.tv_trade_count)));
		assertEquals("246.50", text(trades, R.id.tv_trade_money));
	}
}
