package com.brirevan.jucaiwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * What the tests share: the backend stand-in's test-only paths (the phone that receives SMS codes, the
 * paying customer, a fresh seed), waiting for the network while the main looper runs, and following the
 * activity that a screen starts.
 */
public final class Stand {

	private Stand() {
	}

	/** Reloads the stand-in's seed, so that a test starts from the same data. */
	public static void reset() {
		get("http://backend.example/stub/reset");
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

	/** Waits until the activity starts another one, checks its class, and opens it as the app would. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent[] started = new Intent[1];
		// Started activities are recorded for the whole application: a permission request that an earlier
		// screen made late is passed over.
		await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
		assertNotNull(started[0].getComponent());
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(expected, started[0]).setup().get();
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
}
