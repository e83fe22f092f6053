package com.brirevan.jucaiwallet.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brirevan.jucaiwallet.activity.ProxyConfirmActivity;
import com.brirevan.jucaiwallet.activity.business.BusinessConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The certification prompt that the merchant screens show before collecting, withdrawing or adding a card:
 * status 0 (not certified) and 2 (refused) lead to the certification form of the user's type, 3 (pending) and
 * 1 (video certification) only tell, 4 (certified) shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {

	private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

	private AlertDialog prompt(String userType, String status) {
		Common.showCertification(screen, userType, status);
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** Presses the prompt's first button and returns the screen it opens. */
	private String confirm(AlertDialog dialog, String label) {
		Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(label, button.getText().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		button.performClick();
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void uncertifiedAndRefusedLeadToTheFormOfTheUsersType() {
		AlertDialog dialog = prompt("2", "0");
		assertEquals("您尚未完成认证，认证通过后才能使用该功能！", message(dialog));
		assertEquals(BusinessConfirmActivity.class.getName(), confirm(dialog, "立即认证"));

		dialog = prompt("3", "2");
		assertEquals("认证审核失败，请修改认证资料后重新提交！", message(dialog));
		assertEquals(BusinessConfirmActivity.class.getName(), confirm(dialog, "重新认证"));

		assertEquals(ProxyConfirmActivity.class.getName(), confirm(prompt("1", "0"), "立即认证"));
	}

	@Test
	public void pendingAndVideoOnlyTellAndCertifiedShowsNothing() {
		AlertDialog dialog = prompt("2", "3");
		assertEquals("已提交认证材料，待平台审核！", message(dialog));
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		assertTrue(message(prompt("2", "1")).contains("视频认证"));

		ShadowAlertDialog.reset();
		assertNull(prompt("2", "4"));
	}
}
