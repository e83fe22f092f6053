/*
 * Robolectric tests of the settings reached from the "me" tab. They cover changing the login
 * password, setting and changing the trade password, logging out, moving the account to a new
 * phone, and being logged out by a login on another device. They also cover the version check,
 * with the update download and install. Helpers chain from login: me() opens the tab, settings()
 * and passwords() open the next screens. tradePasswordCheck() tells whether the server accepts a
 * trade password by whether it sends a quick-pay SMS code. Several tests share the static flags in
 * Constants, which me() clears before logging in.
 */
package com.brirevan.jucaiwallet.activity.business;

import static com.brirevan.jucaiwallet.Stand.text;
import static com.brirevan.jucaiwallet.Stand.type;
import static com.brirevan.jucaiwallet.Stand.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.AboutActivity;
import com.brirevan.jucaiwallet.activity.LoginActivity;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.activity.PasswordEditActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.service.UpdateService;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings: login and trade passwords, logout, the bound phone, a login elsewhere, and the update. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

	/**
	 * The seeded merchant account most tests log in as.
	 */
	private static final String MERCHANT = "13800000002";

	@Before
	public void reset() {
		Stand.reset();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Logs in, waits for the home page's certification and trade-password flags, and opens the "me" tab. */
	private static MainTabActivity me(String mobile, String password) {
		// Flags left by an earlier test stand for what a fresh start does not know yet.
		Constants.CERTIFICATION = "";
		// Clearing both flags lets the await below wait for this login's values instead of passing
		// at once on stale ones.
		Constants.TRADE_PWD = "";
		MainTabActivity tabs = LoginTest.login(mobile, password);
		// The rows of the "me" tab depend on these flags, so the tab is opened only after both are
		// filled.
		Stand.await(() -> !Constants.CERTIFICATION.isEmpty() && !Constants.TRADE_PWD.isEmpty());
		click(tabs, R.id.me_layout);
		// Runs the work posted by the tab switch, so the caller finds the "me" tab's views.
		shadowOf(Looper.getMainLooper()).idle();
		return tabs;
	}

	/** The settings screen, opened from the "me" tab. */
	private static BusinessSettingActivity settings(String mobile, String password) {
		MainTabActivity tabs = me(mobile, password);
		click(tabs, R.id.rl_my_setting);
		return Stand.next(tabs, BusinessSettingActivity.class);
	}

	private static BusinessPasswordActivity passwords(String mobile, String password) {
		BusinessSettingActivity settings = settings(mobile, password);
		click(settings, R.id.rl_password);
		return Stand.next(settings, BusinessPasswordActivity.class);
	}

	/** Asks for a quick-pay SMS code, which the server sends only after it accepts the trade password. */
	private static String tradePasswordCheck(String tradePassword, String mobile) {
		// Starts the code screen directly, with a phone, bank and amount, so the check needs no
		// pay flow before it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastpayCommitActivity.class)
				.putExtra("tel", mobile).putExtra("bankId", "102").putExtra("money", "100.00");
		FastpayCommitActivity pay = Robolectric.buildActivity(FastpayCommitActivity.class, intent).setup().get();
		type(pay, R.id.et_fast_psw, tradePassword);
		// Clears earlier toasts, so the await below waits for the answer to this request and not
		// an older toast.
		ShadowToast.reset();
		click(pay, R.id.ll_fast_code);
		Stand.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void changeTheLoginPassword() {
		BusinessPasswordActivity passwords = passwords(MERCHANT, "merchant123");
		click(passwords, R.id.rl_login_password);
		PasswordEditActivity edit = Stand.next(passwords, PasswordEditActivity.class);
		assertEquals("修改登录密码", text(edit, R.id.tv_head_name));
		// The phone field is prefilled with the logged-in number.
		assertEquals(MERCHANT, text(edit, R.id.et_password_tel));
		type(edit, R.id.et_password_password, "merchant456");
		click(edit, R.id.ll_send_verify);
		awaitToast("发送成功");
		type(edit, R.id.et_password_code, Stand.sms(MERCHANT));
		click(edit, R.id.rl_edit_commit);
		awaitToast("修改成功");
		// After the change the app returns to login, and the new password then works.
		Stand.next(edit, LoginActivity.class);
		LoginTest.login(MERCHANT, "merchant456");
	}

	@Test
	public void setATradePassword() {
		BusinessPasswordActivity passwords = passwords("13800000010", "shop1010");
		click(passwords, R.id.rl_withdraw_password);
		// This merchant has no trade password yet, so the row offers a dialog whose positive
		// button opens the screen that sets one.
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TradePswActivity set = Stand.next(passwords, TradePswActivity.class);
		assertEquals("13800000010", text(set, R.id.et_password_tel));
		type(set, R.id.et_password_password, "2468");
		type(set, R.id.et_password_password_again, "2468");
		click(set, R.id.rl_edit_commit);
		// Four digits are refused; the password must have six.
		assertEquals("请输入6位交易密码", ShadowToast.getTextOfLatestToast());
		type(set, R.id.et_password_password, "246810");
		type(set, R.id.et_password_password_again, "246811");
		click(set, R.id.rl_edit_commit);
		// A mismatched repeat is refused before anything is sent.
		assertEquals("交易密码确认错误", ShadowToast.getTextOfLatestToast());
		type(set, R.id.et_password_password_again, "246810");
		click(set, R.id.rl_edit_commit);
		awaitToast("设置成功");
		assertTrue(set.isFinishing());
		// The new password now unlocks an SMS code.
		assertEquals("发送成功", tradePasswordCheck("246810", "13800000010"));
	}

	/** Verifies the identity from the trade-password row and sets a new trade password. */
	private static void changeTradePassword(BusinessPasswordActivity passwords, String idCard, String bankNo, String mobile,
			String newPassword) {
		click(passwords, R.id.rl_withdraw_password);
		PasswordVerifyActivity verify = Stand.next(passwords, PasswordVerifyActivity.class);
		type(verify, R.id.et_verify_card, idCard);
		type(verify, R.id.et_verify_bank, bankNo);
		click(verify, R.id.rl_verify_commit);
		// The password edit screen opens only after the ID card and bank card number are accepted.
		awaitToast("验证成功");
		PasswordEditActivity edit = Stand.next(verify, PasswordEditActivity.class);
		assertEquals("修改交易密码", text(edit, R.id.tv_head_name));
		type(edit, R.id.et_password_password, newPassword);
		click(edit, R.id.ll_send_verify);
		awaitToast("发送成功");
		type(edit, R.id.et_password_code, Stand.sms(mobile));
		click(edit, R.id.rl_edit_commit);
		awaitToast("修改成功");
		assertTrue(edit.isFinishing());
	}

	@Test
	public void verifyThenChangeTheTradePassword() {
		changeTradePassword(passwords(MERCHANT, "merchant123"), "440101199001010022", "6222020200112233445", MERCHANT, "135790");
		// The old password is now refused and the new one accepted.
		assertEquals("交易密码错误", tradePasswordCheck("123456", MERCHANT));
		assertEquals("发送成功", tradePasswordCheck("135790", MERCHANT));
	}

	@Test
	public void logOut() {
		BusinessSettingActivity settings = settings(MERCHANT, "merchant123");
		click(settings, R.id.rl_logout);
		Stand.confirm();
		LoginActivity login = Stand.next(settings, LoginActivity.class);
		// Logout keeps the phone number in the login form but clears the stored password, token
		// and user type.
		assertEquals(MERCHANT, text(login, R.id.et_tel));
		SharePreferenceUtil stored = new SharePreferenceUtil(login);
		assertEquals("", stored.getLoginPassword());
		assertEquals("", stored.getToken());
		assertEquals("", stored.getUserType());
	}

	/** Verifies the identity on the opened phone screen, moves the account to the new phone and logs in with it. */
	private static void changePhone(BusinessTelVerifyActivity verify, String idCard, String bankNo, String mobile,
			String newPhone, String password) {
		type(verify, R.id.et_verify_card, idCard);
		type(verify, R.id.et_verify_bank, bankNo);
		click(verify, R.id.rl_verify_commit);
		awaitToast("验证成功");
		BusinessTelChangeActivity change = Stand.next(verify, BusinessTelChangeActivity.class);
		type(change, R.id.et_new_tel, mobile);
		click(change, R.id.ll_new_code);
		// Using the current number as the new one is refused before any code is sent.
		assertEquals("新手机号码不能与原手机号相同", ShadowToast.getTextOfLatestToast());
		type(change, R.id.et_new_tel, newPhone);
		click(change, R.id.ll_new_code);
		awaitToast("发送成功");
		type(change, R.id.et_new_code, Stand.sms(newPhone));
		click(change, R.id.rl_commit);
		awaitToast("修改成功");
		LoginActivity login = Stand.next(change, LoginActivity.class);
		assertEquals(newPhone, text(login, R.id.et_tel));
		LoginTest.login(newPhone, password);
	}

	@Test
	public void changeTheBoundPhone() {
		BusinessSettingActivity settings = settings(MERCHANT, "merchant123");
		click(settings, R.id.rl_tel);
		BusinessTelVerifyActivity verify = Stand.next(settings, BusinessTelVerifyActivity.class);
		type(verify, R.id.et_verify_card, "440101199001010023");
		type(verify, R.id.et_verify_bank, "6222020200112233445");
		click(verify, R.id.rl_verify_commit);
		// An ID number differing in its last digit is refused, and the verify screen stays open,
		// so changePhone continues on it.
		awaitToast("身份证号码不正确");
		changePhone(verify, "440101199001010022", "6222020200112233445", MERCHANT, "13900000002", "merchant123");
	}

	/** An agent reaches both from its own settings: no merchant certification gates them. */
	@Test
	public void agentChangesItsTradePasswordAndPhone() {
		// an uncertified merchant used the phone before and logged out: its status does not gate the agent
		BusinessSettingActivity merchant = settings("13800000005", "newshop1");
		click(merchant, R.id.rl_logout);
		Stand.confirm();
		Stand.next(merchant, LoginActivity.class);
		// Only the trade-password flag is cleared and awaited for the agent, unlike me(), which
		// also waits for certification.
		Constants.TRADE_PWD = "";
		MainTabActivity tabs = LoginTest.login("13800000001", "agent123");
		Stand.await(() -> !Constants.TRADE_PWD.isEmpty());
		click(tabs, R.id.me_layout);
		shadowOf(Looper.getMainLooper()).idle();
		// The agent's "me" tab opens settings through rl_me_setting, not rl_my_setting.
		click(tabs, R.id.rl_me_setting);
		BusinessSettingActivity settings = Stand.next(tabs, BusinessSettingActivity.class);
		click(settings, R.id.rl_password);
		changeTradePassword(Stand.next(settings, BusinessPasswordActivity.class), "440101198001010011", "6216600011223344556",
				"13800000001", "975310");
		// The settings screen is still open after the trade password change, so the phone row is
		// clicked on it.
		click(settings, R.id.rl_tel);
		changePhone(Stand.next(settings, BusinessTelVerifyActivity.class), "440101198001010011", "6216600011223344556",
				"13800000001", "13900000001", "agent123");
		// The new trade password works with the new phone, so both changes apply to the same
		// account.
		assertEquals("发送成功", tradePasswordCheck("975310", "13900000001"));
	}

	/** The account logs in on another device; the next request of this one is answered "-4". */
	private static PasswordEditActivity loggedInElsewhere() throws Exception {
		LoginTest.login(MERCHANT, "merchant123");
		// Logs the same account in a second time by posting the login form over plain HTTP, as
		// another device would; the password field is Base64 encoded.
		HttpURLConnection other = (HttpURLConnection) new URL("http://api.wallet.example/weixin/login/u.php").openConnection();
		other.setDoOutput(true);
		try (OutputStream out = other.getOutputStream()) {
			String password = Base64.getEncoder().encodeToString("merchant123".getBytes(StandardCharsets.UTF_8));
			out.write(("username=" + MERCHANT + "&app=android&password=" + password).getBytes(StandardCharsets.UTF_8));
		}
		// Only a 200 answer shows the second login happened; the body is not needed.
		assertEquals(200, other.getResponseCode());
		other.getInputStream().close();

		// Opens the login-password edit screen directly, so its next request is the first one
		// after the second login.
		PasswordEditActivity edit = Robolectric.buildActivity(PasswordEditActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PasswordEditActivity.class).putExtra("password", "editlogin")).setup().get();
		type(edit, R.id.et_password_password, "merchant456");
		click(edit, R.id.ll_send_verify);
		// The dialog appears after the server answers, so the test polls for it.
		Stand.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("该账号已在其他设备登录，如非本人操作，登录密码可能泄露，请修改密码",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		return edit;
	}

	@Test
	public void aLoginElsewhereLeadsBackToLogin() throws Exception {
		PasswordEditActivity edit = loggedInElsewhere();
		// Confirming leads back to login and clears the stored login password.
		Stand.confirm();
		Stand.next(edit, LoginActivity.class);
		assertTrue(edit.isFinishing());
		assertEquals("", new SharePreferenceUtil(edit).getLoginPassword());
	}

	@Test
	public void aLoginElsewhereOffersThePasswordChange() throws Exception {
		PasswordEditActivity edit = loggedInElsewhere();
		// The negative button offers the password change instead, marked by the "steallogin"
		// extra.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		PasswordEditActivity change = Stand.next(edit, PasswordEditActivity.class);
		assertEquals("steallogin", change.getIntent().getStringExtra("password"));
		assertEquals("修改登录密码", text(change, R.id.tv_head_name));
	}

	@Test
	public void theLatestVersionIsReportedAsSuch() {
		BusinessSettingActivity settings = settings(MERCHANT, "merchant123");
		click(settings, R.id.rl_about);
		AboutActivity about = Stand.next(settings, AboutActivity.class);
		assertEquals("V1.0", text(about, R.id.tv_version));
		click(about, R.id.rl_update);
		awaitToast("已是最新版本");
		// When the app is up to date, the settings screen keeps its version label hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.tv_version).getVisibility());
	}

	@Test
	public void anOlderInstallIsOfferedAndDownloadsTheUpdate() throws Exception {
		// Robolectric puts the apps' own folders ("external-files") beside external storage, not under it as Android does
		ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
		String app = RuntimeEnvironment.getApplication().getPackageName();
		// Reporting an installed version of 0.9, below the server's 1.0, makes the app offer the
		// update.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(app).versionName = "0.9";
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
				"android.permission.READ_EXTERNAL_STORAGE", "android.permission.VIBRATE");
		MainTabActivity tabs = me(MERCHANT, "merchant123");
		View dot = tabs.findViewById(R.id.iv_dot);
		// The dot on the "me" tab appears once the version check finds the newer version.
		Stand.await(() -> dot.getVisibility() == View.VISIBLE);
		click(tabs, R.id.rl_my_setting);
		BusinessSettingActivity settings = Stand.next(tabs, BusinessSettingActivity.class);
		// The settings screen shows the newer version's number.
		Stand.await(() -> "1.0".equals(text(settings, R.id.tv_version)));

		click(settings, R.id.rl_about);
		AboutActivity about = Stand.next(settings, AboutActivity.class);
		click(about, R.id.rl_update);
		Stand.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("最新版本：1.0"));
		Stand.confirm();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the offer starts UpdateService with the download intent.
		Intent download = shadowOf(about).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

		// Runs the intent service's work at once, on this thread, so the file exists when the next
		// line checks it.
		UpdateService service = Robolectric.buildIntentService(UpdateService.class, download).create().handleIntent().get();
		// The download lands in the app's own external downloads folder.
		File apk = new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "优聚财.apk");
		assertTrue(Files.size(apk.toPath()) > 0);
		// After downloading, the service starts the installer with the file.
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// a content address that the installer may read: Android 7.0 and later refuse a file address
		assertEquals("content", install.getData().getScheme());
		// The read grant is what lets the installer open that content address.
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream in = service.getContentResolver().openInputStream(install.getData())) {
			// The content address resolves to exactly the downloaded bytes.
			assertEquals(Files.size(apk.toPath()), in.readAllBytes().length);
		}
	}
}
