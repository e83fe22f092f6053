package com.brirevan.jucaiwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: the backend stand-in's test-only paths (the phone that receives SMS codes, the
 * paying customer, a fresh seed), waiting for the network while the main looper runs, and following the
 * activity that a screen starts, the fields and pickers of a screen.
 */
public final class Stand {

	private Stand() {
	}

	/**
	 * Reloads the stand-in's seed, so that a test starts from the same data. FileProvider keeps the storage roots
	 * that it first read for the whole run, and each test has storage of its own: it forgets them. So it does
	 * the one LocalBroadcastManager, with the receivers of screens that earlier tests left open.
	 */
	public static void reset() {
		get("http://backend.example/stub/reset");
		try {
			Field roots = FileProvider.class.getDeclaredField("sCache");
			roots.setAccessible(true);
			((Map<?, ?>) roots.get(null)).clear();
			Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
			local.setAccessible(true);
			local.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The last SMS code that the stand-in sent to this phone. */
	public static String sms(String mobile) {
		return get("http://backend.example/stub/sms?mobile=" + mobile).trim();
	}

	public static String get(String url) {
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new AssertionError("the backend stand-in did not answer " + url, e);
		}
	}

	/** Runs the main looper until the condition holds (requests answer on other threads), or fails. */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting");
	}

	/** Waits until the activity starts anything (a screen of the app or a system action) and returns its intent. */
	public static Intent started(Activity from) {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/**
	 * Waits until the activity starts one of the app's screens and returns its intent. Started activities are
	 * recorded for the whole application: a permission request that an earlier screen made late is passed over.
	 */
	public static Intent nextIntent(Activity from) {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
		return started[0];
	}

	/** Waits until the activity starts another screen, checks its class, and opens it as the app would. */
	public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
		Intent started = nextIntent(from);
		assertEquals(expected.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(expected, started).setup();
	}

	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		return follow(from, expected).get();
	}

	/** Scrolls to the end of the list and pulls it up, as a finger does, to load the next page. */
	public static void pullUp(View pullList) {
		drag(pullList, true);
	}

	/** Drags the pull-to-refresh list down from its top, as a finger does, and lets go. */
	public static void pullDown(View pullList) {
		drag(pullList, false);
	}

	private static void drag(View pullList, boolean up) {
		ListView list = ((PullToRefreshListView) pullList).getRefreshableView();
		list.setSelection(up ? list.getCount() - 1 : 0);
		shadowOf(Looper.getMainLooper()).idle();
		float x = pullList.getWidth() / 2f, y = up ? pullList.getHeight() - 10 : 10, step = up ? -100 : 100;
		long t = SystemClock.uptimeMillis();
		pullList.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
		}
		pullList.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + 4 * step, 0));
	}

	/** Taps the positive button of the alert dialog on screen. */
	public static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Sets the wheels of the picker dialog on screen and confirms it. */
	public static void pick(int... values) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		List<NumberPicker> wheels = new ArrayList<>();
		List<TextView> texts = new ArrayList<>();
		collect(dialog.getWindow().getDecorView(), wheels, texts);
		for (int i = 0; i < values.length; i++) {
			wheels.get(i).setValue(values[i]);
		}
		String submit = dialog.getContext().getString(R.string.pickerview_submit);
		texts.stream().filter(t -> submit.contentEquals(t.getText())).findFirst().get().performClick();
	}

	private static void collect(View v, List<NumberPicker> wheels, List<TextView> texts) {
		if (v instanceof NumberPicker) {
			wheels.add((NumberPicker) v);
		} else if (v instanceof TextView) {
			texts.add((TextView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), wheels, texts);
			}
		}
	}

	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	public static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Writes a small JPEG through a content URI that the app handed to the camera or the crop; returns its bytes. */
	public static byte[] photo(Activity a, Uri uri) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		try (OutputStream out = a.getContentResolver().openOutputStream(uri)) {
			bytes.writeTo(out);
		}
		return bytes.toByteArray();
	}
}
