package com.brirevan.jucaiwallet;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every layout that R names inflates under the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
		// the app's screens are support FragmentActivities: their inflater makes the <fragment>s
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
		FragmentActivity screen = controller.get();
		screen.setTheme(R.style.AppTheme);
		controller.create();
		LayoutInflater inflater = LayoutInflater.from(screen);
		List<String> failures = new ArrayList<>();
		for (Field field : R.layout.class.getFields()) {
			try {
				// attached to a parent, so that <merge> layouts inflate too
				inflater.inflate(field.getInt(null), new FrameLayout(screen), true);
			} catch (Exception | Error e) {
				Throwable cause = e;
				while (cause.getCause() != null) {
					cause = cause.getCause();
				}
				failures.add(field.getName() + ": " + e + (cause != e ? " <- " + cause : ""));
			}
		}
		assertEquals(String.join("\n", failures), 0, failures.size());
	}
}
