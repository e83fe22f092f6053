/*
 * Drives the login, registration, password-reset and main-tab screens under Robolectric against
 * the backend that Stand talks to, resetting its data before each test. The registration helper
 * opens the login screen in registration mode with the fields filled in. Network results are
 * awaited by running the main looper until a toast appears, while timers are moved on with
 * idleFor. Logins for existing accounts go through LoginTest.
 */
package com.brirevan.jucaiwallet.activity;

import static com.brirevan.jucaiwallet.Stand.text;
import static com.brirevan.jucaiwallet.Stand.type;
import static com.brirevan.jucaiwallet.Stand.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.bean.BusinessMerchantListInfo;
import com.brirevan.jucaiwallet.fragment.BusinessHomeFragment;
import com.brirevan.jucaiwallet.fragment.BusinessMyFragment;
import com.brirevan.jucaiwallet.fragment.BusinessServiceFragment;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Launch through the guide, registration, the user agreement, a forgotten password, and the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * An account absent from the seeded data, so registration can create it; the reset before each
	 * test removes it again.
	 */
	private static final String NEW_PHONE = "13900000009";

	@Before
	public void reset() {
		// Runs before every test, so one test's registrations and password changes do not carry
		// into the next.
		Stand.reset();
	}

	/** The login screen switched to registration, with a phone and a password typed in. */
	private static LoginActivity registration(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Tapping the register link switches the same activity into registration mode; no new
		// screen starts.
		login.findViewById(R.id.tv_register).performClick();
		type(login, R.id.et_tel, mobile);
		type(login, R.id.et_password, password);
		return login;
	}

	@Test
	public void firstInstallShowsTheGuideThenLogin() {
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// Advances the main looper by 2.1 s so that delayed work posted by the splash screen runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		GuideActivity guide = Stand.next(splash, GuideActivity.class);
		View start = guide.findViewById(R.id.btn_guide_start);
		// The start button is hidden on the first guide page and appears once the pager reaches
		// index 1.
		assertEquals(View.GONE, start.getVisibility());
		((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(1);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		Stand.next(guide, LoginActivity.class);
		// Finishing the guide clears the first-install flag.
		assertFalse(new SharePreferenceUtil(guide).isFirestInstall());
	}

	@Test
	public void registerWithSmsCodeAndReferrer() {
		LoginActivity login = registration(NEW_PHONE, "shop2024");
		login.findViewById(R.id.ll_verifyCode).performClick();
		awaitToast("发送成功");
		// While the countdown runs, it replaces the button text and the button stops taking taps.
		assertTrue(text(login, R.id.tv_verifyCode).matches("\\d+ 秒后重新发送"));
		assertFalse(login.findViewById(R.id.ll_verifyCode).isClickable());
		// Moves 61 s of looper time past the countdown, after which the original text and tapping
		// come back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新获取验证码", text(login, R.id.tv_verifyCode));
		assertTrue(login.findViewById(R.id.ll_verifyCode).isClickable());

		// The code is read from the backend's record of sent SMS messages, so the test needs no
		// phone.
		type(login, R.id.et_verifyCode, Stand.sms(NEW_PHONE));
		// The referrer is an existing account, whose merchant list is checked at the end.
		type(login, R.id.et_introduce, "13800000001");
		login.findViewById(R.id.rl_login).performClick();
		awaitToast("注册成功");
		// After a successful registration the screen is back in login mode.
		assertEquals("登录", text(login, R.id.tv_login));

		// The new merchant logs in, and shows in its referrer's merchant list.
		LoginTest.login(NEW_PHONE, "shop2024");
		LoginTest.login("13800000001", "agent123");
		BusinessManageActivity merchants = Robolectric.buildActivity(BusinessManageActivity.class).setup().get();
		PullToRefreshListView list = merchants.findViewById(R.id.lv_business_list);
		// The list loads over the network, so the test waits until the adapter holds the new phone
		// number.
		Stand.await(() -> mobiles(list.getRefreshableView().getAdapter()).contains(NEW_PHONE));
	}

	/**
	 * Returns an empty list while no adapter is set yet, so the wait above simply tries again.
	 */
	private static List<String> mobiles(ListAdapter adapter) {
		if (adapter == null) {
			return Collections.emptyList();
		}
		List<String> mobiles = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof BusinessMerchantListInfo) {
				mobiles.add(((BusinessMerchantListInfo) item).getMobile());
			}
		}
		return mobiles;
	}

	@Test
	public void registrationRefusesAWeakPasswordAndABadReferrer() {
		// Digits only, letters only and too short are each refused before any request is made, so
		// the toast is checked at once, with no wait.
		for (String weak : new String[]{"12345678", "abcdefgh", "ab12"}) {
			LoginActivity login = registration(NEW_PHONE, weak);
			login.findViewById(R.id.ll_verifyCode).performClick();
			// The weak password is passed as the assertion message, naming the case that failed.
			assertEquals(weak, "请输入6-16位字母数字组合密码", ShadowToast.getTextOfLatestToast());
			type(login, R.id.et_verifyCode, "123456");
			login.findViewById(R.id.rl_login).performClick();
			assertEquals(weak, "请输入6-16位字母数字组合密码", ShadowToast.getTextOfLatestToast());
		}
		LoginActivity login = registration(NEW_PHONE, "shop2024");
		type(login, R.id.et_verifyCode, "123456");
		// A four-digit referrer is not a phone number and is refused without a request.
		type(login, R.id.et_introduce, "2345");
		login.findViewById(R.id.rl_login).performClick();
		assertEquals("请输入正确的推荐人手机号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWrongSmsCodeIsRefusedWithTheServersMessage() {
		LoginActivity login = registration(NEW_PHONE, "shop2024");
		login.findViewById(R.id.ll_verifyCode).performClick();
		awaitToast("发送成功");
		// Picks a code that is sure to differ from the one sent.
		String wrong = Stand.sms(NEW_PHONE).equals("000000") ? "111111" : "000000";
		type(login, R.id.et_verifyCode, wrong);
		login.findViewById(R.id.rl_login).performClick();
		awaitToast("验证码错误");
		// The screen stays in registration mode.
		assertEquals("立即注册", text(login, R.id.tv_login));
	}

	@Test
	public void anUnreachableServerShowsTheNetworkToast() {
		// The default selector is global to the JVM; restoring it in finally lets later tests
		// reach the server again.
		ProxySelector before = ProxySelector.getDefault();
		// Every request goes through a proxy whose host the hosts file does not map.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// Every connection fails because the proxy host cannot be resolved, which sends
				// the request down the app's error path.
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("unmapped.example", 80)));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		try {
			LoginActivity login = registration(NEW_PHONE, "shop2024");
			login.findViewById(R.id.ll_verifyCode).performClick();
			awaitToast(login.getString(R.string.error_not_found_server));
			// The countdown never starts, so the send button keeps its text and stays clickable.
			assertEquals("发送验证码", text(login, R.id.tv_verifyCode));
			assertTrue(login.findViewById(R.id.ll_verifyCode).isClickable());
		} finally {
			ProxySelector.setDefault(before);
		}
	}

	@Test
	public void theAgreementLinkOpensItAndItsBoxGatesTheButton() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_register).performClick();
		// The agreement box starts ticked: one tap disables the submit button and a second tap
		// enables it again.
		login.findViewById(R.id.ll_agreementCheck).performClick();
		assertFalse(login.findViewById(R.id.rl_login).isEnabled());
		login.findViewById(R.id.ll_agreementCheck).performClick();
		assertTrue(login.findViewById(R.id.rl_login).isEnabled());

		login.findViewById(R.id.tv_agreement).performClick();
		UserAgreementActivity agreement = Stand.next(login, UserAgreementActivity.class);
		assertEquals("用户协议", text(agreement, R.id.tv_head_name));
		assertTrue(text(agreement, R.id.tv_agreement_content).length() > 20);
		agreement.findViewById(R.id.ll_back).performClick();
		// Back only finishes the agreement screen.
		assertTrue(agreement.isFinishing());
	}

	@Test
	public void aForgottenPasswordIsResetWithAnSmsCode() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_forgetPsw).performClick();
		PasswordEditActivity reset = Stand.next(login, PasswordEditActivity.class);
		assertEquals("找回登录密码", text(reset, R.id.tv_head_name));
		type(reset, R.id.et_password_tel, "13800000002");
		type(reset, R.id.et_password_password, "fresh2024");
		reset.findViewById(R.id.ll_send_verify).performClick();
		awaitToast("发送成功");
		type(reset, R.id.et_password_code, Stand.sms("13800000002"));
		reset.findViewById(R.id.rl_edit_commit).performClick();
		awaitToast("修改成功");
		// After the reset, the app returns to the login screen, where the new password then works.
		Stand.next(reset, LoginActivity.class);
		LoginTest.login("13800000002", "fresh2024");
	}

	/** The tab page now shown (Glide adds a fragment of its own, outside the tab frame). */
	private static Fragment shown(MainTabActivity tabs) {
		// Matching the tab frame id and visibility picks the page the user sees, since the other
		// tab fragments are kept but hidden.
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			if (f.getId() == R.id.frameLayout && !f.isHidden()) {
				return f;
			}
		}
		return null;
	}

	@Test
	public void tabsSwitchAndTheTabBroadcastGoesHome() {
		// Cleared so that only logs from this test's login count toward the alias check.
		ShadowLog.clear();
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123");
		tabs.findViewById(R.id.money_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(tabs) instanceof BusinessServiceFragment);
		tabs.findViewById(R.id.me_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(tabs) instanceof BusinessMyFragment);

		// The broadcast goes to the whole application and must bring the tab activity back to its
		// home page.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.brirevan.tab"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(tabs) instanceof BusinessHomeFragment);
		assertEquals(0xff107fd2, ((TextView) tabs.findViewById(R.id.tv_business)).getCurrentTextColor());

		// The push alias (the login token) was accepted by JPush.
		boolean aliasSet = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
			// Any INFO entry with exactly this text counts; if there is none, the test fails.
			aliasSet |= item.type == Log.INFO && item.msg.equals("Set tag and alias success");
		}
		assertTrue(aliasSet);
	}

	@Test
	public void backTwiceLeavesTheApp() {
		MainTabActivity tabs = LoginTest.login("13800000002", "merchant123");
		// The key handler is called directly; the first press only shows the exit hint toast.
		tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出优聚财", ShadowToast.getTextOfLatestToast());
		assertFalse(tabs.isFinishing());
		// A second press straight after the first finishes the activity.
		tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(tabs.isFinishing());
	}
}
