package com.brirevan.jucaiwallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.fragment.BusinessHomeFragment;
import com.brirevan.jucaiwallet.fragment.ProxyCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void reset() {
		Stand.reset();
	}

	/** Logs in through the login screen and returns the main tabs it opens. */
	public static MainTabActivity login(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Stand.type(login, R.id.et_tel, mobile);
		Stand.type(login, R.id.et_password, password);
		login.findViewById(R.id.rl_login).performClick();
		return Stand.next(login, MainTabActivity.class);
	}

	/**
	 * Logs a merchant in and waits until the home tab has read this certification status from the server. The
	 * status is a static field: the one an earlier test left is cleared first, so that the wait is for this login.
	 */
	public static MainTabActivity login(String mobile, String password, String certification) {
		Constants.CERTIFICATION = "";
		MainTabActivity tabs = login(mobile, password);
		Stand.await(() -> certification.equals(Constants.CERTIFICATION));
		return tabs;
	}

	private static Fragment firstTab(MainTabActivity tabs) {
		return tabs.getSupportFragmentManager().getFragments().get(0);
	}

	@Test
	public void merchantGetsTheBusinessTabs() {
		MainTabActivity tabs = login("13800000002", "merchant123");
		assertTrue(firstTab(tabs) instanceof BusinessHomeFragment);
		assertEquals(View.VISIBLE, tabs.findViewById(R.id.money_layout).getVisibility());
	}

	@Test
	public void reducedMerchantHasNoServiceTab() {
		MainTabActivity tabs = login("13800000003", "small123");
		assertTrue(firstTab(tabs) instanceof BusinessHomeFragment);
		assertEquals(View.GONE, tabs.findViewById(R.id.money_layout).getVisibility());
	}

	@Test
	public void agentGetsTheAgentTabs() {
		assertTrue(firstTab(login("13800000001", "agent123")) instanceof ProxyCenterFragment);
	}

	@Test
	public void malformedPhoneIsRefused() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Stand.type(login, R.id.et_tel, "12345");
		Stand.type(login, R.id.et_password, "merchant123");
		login.findViewById(R.id.rl_login).performClick();
		assertEquals("请输入合法手机号码", ShadowToast.getTextOfLatestToast());
	}
}
