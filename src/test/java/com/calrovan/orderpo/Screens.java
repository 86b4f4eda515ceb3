/*
 * Test helpers built on Robolectric shadows. waitFor is the polling core: nextIntent, dialog and
 * Session.call all rely on it so that results posted by worker threads get handled on the main
 * looper. follow turns a started intent into a live activity, texts walks the view tree for
 * visible text, and snapshot renders the screen to a PNG.
 */
package com.calrovan.orderpo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Drives the app's screens in a test as a user and Android would: runs the main looper while the
 * app's worker threads talk to the server stand-in, and starts the activity a screen asked for.
 */
public final class Screens {
	private Screens() {
	}

	/** Runs the main looper until the condition holds, for at most timeoutMs. */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Each pass first runs everything queued on the main looper, so handlers posted by
			// worker threads run before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			// The deadline is checked only after the condition, so even a timeout of 0 tests the
			// condition once.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			try {
				// Sleeps 20 ms between passes so worker threads get time to post; a 5000 ms
				// timeout allows roughly 250 passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits for the screen to start another activity, and returns that intent. */
	public static Intent nextIntent(Activity from, long timeoutMs) {
		// A one-element array lets the lambda store the intent it polled.
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each started intent is seen
		// once; the result is null after the timeout.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
		return next[0];
	}

	/** Starts, as Android would, the activity the screen asked for; it must be of the given class. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = nextIntent(from, 15000);
		// A null intent fails with the name of the screen that started nothing.
		assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, so the new screen is showing
		// as it would after a real launch.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** The texts of the screen's shown TextViews (buttons and fields too), one per line. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// An invisible or gone view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts extend TextView, so their text counts too; an empty text adds no
		// line.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Waits for an alert dialog with the given title to be the latest one shown, and returns it. */
	public static AlertDialog dialog(String title, long timeoutMs) {
		// Only the latest dialog is compared, so an older dialog with this title stops matching
		// once another has been shown; on timeout the title is the failure message.
		assertTrue(title, waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()), timeoutMs));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Draws the screen into a PNG file (needs @GraphicsMode(NATIVE) on the caller). */
	public static void snapshot(Activity activity, File png) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A view not yet laid out has size 0; the 320 by 480 floor still gives a drawable bitmap.
		int width = Math.max(root.getWidth(), 320);
		int height = Math.max(root.getHeight(), 480);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// png must have a parent directory in its path; the directories are created when missing.
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		try {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
