/*
 * Runs the app from its splash screen for ten seconds of wall time under Robolectric, advancing
 * the main looper 100 ms at a time. It builds each activity that the current screen starts and
 * prints each screen's class and each new toast. The final screen's window is then drawn into a
 * bitmap and written out as a PNG.
 */
package com.brirevan.jucaiwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brirevan.jucaiwallet.activity.SplashScreenActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher does (README: bash stubs/server/with-server.sh mvn -B test -Dtest=AppStart):
 * SplashScreenActivity, then each activity that the app starts, printing each screen's class and each toast,
 * and saving a picture of the last screen in target/last-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		System.out.println("screen: " + screen.getClass().getName());
		int toasts = 0;
		// This is a wall-clock limit. Each pass sleeps at least 20 ms, so there are at most 500
		// passes and at most 50 s of looper time.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Comparing against the count last seen prints each pass's new toasts once; if two
			// arrive in one pass, only the latest is printed.
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			// Intents without a component, such as implicit system actions, are skipped.
			if (next != null && next.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				screen = Robolectric.buildActivity(type, next).setup().get();
				System.out.println("screen: " + type.getName());
			}
			Thread.sleep(20);
		}
		View root = screen.getWindow().getDecorView();
		// Both sizes are floored at 1, because createBitmap rejects a zero width or height, which
		// an unmeasured view has.
		Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/last-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("last screen saved: target/last-screen.png");
	}
}
