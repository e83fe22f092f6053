/*
 * Checks where the splash screen leads once the first-install flag is cleared. With no stored
 * login it starts the login screen. After a real login through LoginTest.login, it logs in again
 * by itself, gets a new token and opens the main tabs.
 */
package com.brirevan.jucaiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Idles the main looper 2100 ms of virtual time so that runnables the splash posted within
	 * that span run. It then returns the class name of the activity it started; if none was
	 * started, next is null and this throws.
	 */
	private String afterSplash() {
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void afterTheGuideTheLauncherOpensLogin() {
		// The first-install flag is cleared so the splash does not treat this launch as the first.
		new SharePreferenceUtil(RuntimeEnvironment.getApplication()).setFirstInstall(false);
		assertEquals(LoginActivity.class.getName(), afterSplash());
	}

	@Test
	public void aStoredPasswordLogsInByItself() {
		Stand.reset();
		SharePreferenceUtil stored = new SharePreferenceUtil(RuntimeEnvironment.getApplication());
		stored.setFirstInstall(false);
		LoginTest.login("13800000002", "merchant123");
		// The token from the explicit login is kept so the wait below can tell when the splash's
		// own login has replaced it.
		String firstToken = stored.getToken();
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// The automatic login finishes before the clock is advanced, so the activity started after
		// the idle is the main tabs.
		Stand.await(() -> !firstToken.equals(stored.getToken()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		Stand.next(splash, MainTabActivity.class);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertNotEquals(firstToken, stored.getToken());
	}
}
