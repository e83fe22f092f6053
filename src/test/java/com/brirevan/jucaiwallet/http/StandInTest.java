package com.brirevan.jucaiwallet.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.brirevan.jucaiwallet.R;
import com.brirevan.jucaiwallet.Stand;
import com.brirevan.jucaiwallet.activity.LoginTest;
import com.brirevan.jucaiwallet.activity.MessageActivity;
import com.brirevan.jucaiwallet.utils.SharePreferenceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the backend stand-in itself must get right: a newer login of the same account replaces the old token. */
@RunWith(RobolectricTestRunner.class)
public class StandInTest {

	@Before
	public void reset() {
		Stand.reset();
	}

	@Test
	public void theOldTokenOfAnAccountLoggedInElsewhereGetsTheSingleLoginDialog() {
		SharePreferenceUtil prefs = new SharePreferenceUtil(RuntimeEnvironment.getApplication());
		LoginTest.login("13800000002", "merchant123");
		String first = prefs.getToken();
		LoginTest.login("13800000002", "merchant123");
		assertNotEquals(first, prefs.getToken());

		// the newer login reads its notices (over https)
		MessageActivity notices = Robolectric.buildActivity(MessageActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) notices.findViewById(R.id.lv_message_list)).getRefreshableView();
		Stand.await(() -> list.getAdapter() != null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// the first phone still holds the old token
		prefs.setToken(first);
		Robolectric.buildActivity(MessageActivity.class).setup();
		Stand.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("该账号已在其他设备登录，如非本人操作，登录密码可能泄露，请修改密码", shadowOf(dialog).getMessage().toString());
	}
}
