/*
 * Exercises the agent's main tabs under Robolectric after logging in the agent account. It covers
 * the centre tab's carousel, tiles and forced update dialog, and the "me" tab's summary, rows,
 * notices and camera avatar. tab() finds an attached fragment by type, text() reads a view inside
 * a fragment, and started() turns the next started intent into a class so that each tap's target
 * can be compared. Several tests clear or overwrite static fields in Constants before logging in,
 * then wait for the app to fill them again.
 */
package com.brirevan.jucaiwallet.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MainTabActivity;
import com.brirevan.jucaiwallet.activity.MessageActivity;
import com.brirevan.jucaiwallet.activity.MessageContentActivity;
import com.brirevan.jucaiwallet.activity.MyBankActivity;
import com.brirevan.jucaiwallet.activity.ProxyConfirmActivity;
import com.brirevan.jucaiwallet.activity.QuestionAskActivity;
import com.brirevan.jucaiwallet.activity.ServiceActivity;
import com.brirevan.jucaiwallet.activity.ShowAdActivity;
import com.brirevan.jucaiwallet.activity.SuggestionFeedActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessSettingActivity;
import com.brirevan.jucaiwallet.base.Constants;
import com.brirevan.jucaiwallet.service.UpdateService;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The agent's two tabs: the agent centre (carousel, forced update, tiles) and "me". */
@RunWith(RobolectricTestRunner.class)
public class AgentTabsTest {

	/**
	 * The agent's login name, also expected as the account text on the "me" tab.
	 */
	private static final String AGENT = "13800000001";

	@Before
	public void reset() {
		Stand.reset();
	}

	/**
	 * Returns the first attached fragment of the given type, or null when none is attached yet;
	 * openMe's wait relies on that null.
	 */
	private static Fragment tab(MainTabActivity tabs, Class<? extends Fragment> type) {
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		return null;
	}

	private static String text(Fragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	private static Class<?> started(Activity from) {
		// Fails when the tap started nothing. A class name that cannot be loaded is rethrown as an
		// AssertionError, so it counts as a test failure.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void carouselClickOpensTheAdvert() {
		MainTabActivity tabs = LoginTest.login(AGENT, "agent123");
		Fragment centre = tab(tabs, ProxyCenterFragment.class);
		Fragment cycle = centre.getChildFragmentManager().findFragmentById(R.id.ad_fragment);
		// The carousel's pager is the first child of the ad fragment's root view.
		ViewPager pager = (ViewPager) ((ViewGroup) cycle.getView()).getChildAt(0);
		// two banners of the agent centre, shown with one extra page at each end
		Stand.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
		// Item 1 is the first real banner; the extra page at index 0 stands before it.
		assertEquals(1, pager.getCurrentItem());
		View shown = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page on screen is the child whose left edge equals the pager's scroll offset;
			// other loaded pages lie beside it.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				shown = pager.getChildAt(i);
			}
		}
		shown.performClick();
		ShowAdActivity ad = Stand.next(tabs, ShowAdActivity.class);
		assertEquals("http://wallet.example/static/ad4.html", ad.getIntent().getStringExtra("url"));
	}

	@Test
	public void olderVersionIsForcedToUpdate() {
		Application app = RuntimeEnvironment.getApplication();
		// The installed version is reported as 0.9, older than the version the dialog names, so
		// logging in leads to the update dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.VIBRATE);
		LoginTest.login(AGENT, "agent123");
		Stand.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("已检测到新版本：1.0，请更新后使用", shadowOf(dialog).getMessage().toString());
		// forced: it cannot be dismissed and offers no way but the update
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the positive button's work, after which the update service must have been
		// started with the download address in its "url" extra.
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		assertEquals("https://update.example/download/wallet-1.0.apk", service.getStringExtra("url"));
	}

	@Test
	public void centreTilesOpenTheirScreens() {
		MainTabActivity tabs = LoginTest.login(AGENT, "agent123");
		View centre = tab(tabs, ProxyCenterFragment.class).getView();
		// this agent may have sub-agents: their tiles show, the "become an agent" tile does not
		assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_has_proxy).getVisibility());
		assertEquals(View.GONE, centre.findViewById(R.id.ll_no_proxy).getVisibility());
		// the other tiles are opened by AgentTeamTest, AgentMerchantsTest and AgentBankTest
		int[] tiles = {R.id.ll_withdraw, R.id.ll_server};
		// Both tiles lead to the same service screen, so the check covers one started screen per
		// tap, in order.
		Class<?>[] screens = {ServiceActivity.class, ServiceActivity.class};
		Class<?>[] opened = new Class<?>[tiles.length];
		for (int i = 0; i < tiles.length; i++) {
			centre.findViewById(tiles[i]).performClick();
			opened[i] = started(tabs);
		}
		assertArrayEquals(screens, opened);
	}

	private static Fragment openMe(MainTabActivity tabs) {
		tabs.findViewById(R.id.me_layout).performClick();
		// The "me" fragment and its view exist only after the tab is shown, so both are waited
		// for.
		Stand.await(() -> tab(tabs, ProxyMeFragment.class) != null && tab(tabs, ProxyMeFragment.class).getView() != null);
		Fragment me = tab(tabs, ProxyMeFragment.class);
		// the summary has come from the server once the unread badge shows (the agent has two notices)
		Stand.await(() -> me.getView().findViewById(R.id.tv_message_num).getVisibility() == View.VISIBLE);
		return me;
	}

	@Test
	public void meShowsTheAgentSummary() {
		// Clearing the shared notice total lets the test wait until the login fills it again.
		Constants.NOTICE_TOTAL = "";
		MainTabActivity tabs = LoginTest.login(AGENT, "agent123");
		Stand.await(() -> !Constants.NOTICE_TOTAL.isEmpty());
		// the centre tab's count from before a new notice came: the badge follows the server's count
		Constants.NOTICE_TOTAL = "1";
		Fragment me = openMe(tabs);
		assertEquals("3200.00", text(me, R.id.tv_money_total));
		// today's trades of the agent's merchants: 100.00 + 58.50 + 20.00
		assertEquals("178.50", text(me, R.id.tv_today_total_money));
		// settled 1250.60 + 980.20, nothing waiting for settlement
		assertEquals("2230.80", text(me, R.id.tv_history_total_money));
		assertEquals("0.00", text(me, R.id.tv_calculate_total_money));
		// two notices for agents: one for everyone, one for agents
		assertEquals(View.VISIBLE, me.getView().findViewById(R.id.tv_message_num).getVisibility());
		assertEquals("2", text(me, R.id.tv_message_num));
		assertEquals(AGENT, text(me, R.id.tv_account));
		// the name and phone keep their width beside the message badge
		assertTrue(me.getView().findViewById(R.id.tv_name).getWidth() > 0);
		// no avatar yet: the default picture stays
		assertEquals(R.mipmap.icon_logo, shadowOf(((ImageView) me.getView().findViewById(R.id.iv_header)).getDrawable()).getCreatedFromResId());
		// the installed version is the latest: no dot
		Stand.await(() -> me.getView().findViewById(R.id.iv_dot).getVisibility() == View.GONE);

		// the agent opens one of its two notices: one is left unread
		me.getView().findViewById(R.id.rl_message_num).performClick();
		MessageActivity notices = Stand.next(tabs, MessageActivity.class);
		ListView list = ((PullToRefreshListView) notices.findViewById(R.id.lv_message_list)).getRefreshableView();
		Stand.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		// Position 1 of the list's combined adapter is the first notice after the header; getView
		// builds that row to pass as the clicked view.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		MessageContentActivity content = Stand.next(notices, MessageContentActivity.class);
		Stand.await(() -> "分润结算通知".equals(Stand.text(content, R.id.tv_message_content_title)));
		// A new login and "me" tab read the count again: 1 once a notice has been read.
		assertEquals("1", text(openMe(LoginTest.login(AGENT, "agent123")), R.id.tv_message_num));
	}

	@Test
	public void meRowsOpenTheirScreens() {
		MainTabActivity tabs = LoginTest.login(AGENT, "agent123");
		View me = openMe(tabs).getView();
		int[] rows = {R.id.rl_message_num, R.id.rl_me_confirm, R.id.rl_me_blank, R.id.rl_me_question, R.id.rl_me_suggestion,
				R.id.rl_me_setting};
		Class<?>[] screens = {MessageActivity.class, ProxyConfirmActivity.class, MyBankActivity.class, QuestionAskActivity.class,
				SuggestionFeedActivity.class, BusinessSettingActivity.class};
		Class<?>[] opened = new Class<?>[rows.length];
		for (int i = 0; i < rows.length; i++) {
			me.findViewById(rows[i]).performClick();
			opened[i] = started(tabs);
		}
		assertArrayEquals(screens, opened);
	}

	@Test
	public void avatarFromTheCameraIsCroppedUploadedAndKept() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA);
		MainTabActivity tabs = LoginTest.login(AGENT, "agent123");
		Fragment me = openMe(tabs);
		me.getView().findViewById(R.id.iv_header).performClick();
		PopupWindow picker = shadowOf(app).getLatestPopupWindow();
		assertTrue(picker.isShowing());
		picker.getContentView().findViewById(R.id.ll_headfromphoto).performClick();
		// Choosing the camera entry closes the picker before the capture intent starts.
		assertFalse(picker.isShowing());
		// the camera writes its photo through the content URI it was handed
		ShadowActivity.IntentForResult camera = shadowOf(tabs).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Stand.photo(tabs, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(tabs).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		// the crop writes its square where it was asked to; that square is uploaded
		ShadowActivity.IntentForResult crop = shadowOf(tabs).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// photo() returns the bytes it wrote for the crop, and those are what the upload must
		// carry.
		byte[] square = Stand.photo(tabs, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(tabs).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
		SharePreferenceUtil prefs = new SharePreferenceUtil(app);
		Stand.await(() -> prefs.getHeaderUrl().startsWith("http://upload.example/"));
		String url = prefs.getHeaderUrl();
		// Reads the uploaded picture back from the saved address and requires it to match the
		// cropped bytes exactly.
		try (InputStream served = new URL(url).openStream()) {
			assertArrayEquals(square, served.readAllBytes());
		}
		// the next start of the app reads the new avatar back from the server
		Constants.PROXY_HEAD = null;
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Stand.await(() -> url.equals(Constants.PROXY_HEAD));
	}
}
