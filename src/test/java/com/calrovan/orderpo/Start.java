/*
 * Walks the launch chain: starting from the launcher intent, each activity it builds gets 5 s to
 * start another, and the loop ends on the first screen that starts nothing. That screen's class
 * and texts are printed, and its picture is saved.
 */
package com.calrovan.orderpo;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The app's start (README): Robolectric is the host. Starts the server stand-in, launches the
 * manifest's MAIN/LAUNCHER activity as Android would, follows each screen it hands on to, then
 * prints the screen that is showing with its texts and writes its picture to target/start.png.
 * Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		StubServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = null;
		while (intent != null) {
			// Each intent's component is loaded by reflection; this cast is the reason for the
			// unchecked-warning suppression.
			Class<? extends Activity> next = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			screen = Robolectric.buildActivity(next, intent).setup().get();
			// nextIntent returns null after 5000 ms without a new start, which ends the loop with
			// screen as the one showing.
			intent = Screens.nextIntent(screen, 5000);
		}
		System.out.println("Showing: " + screen.getClass().getName());
		System.out.println(Screens.texts(screen));
		// The path is relative to the working directory, so the picture lands in that directory's
		// target folder.
		File png = new File("target/start.png");
		Screens.snapshot(screen, png);
		System.out.println("Picture: " + png.getAbsolutePath());
	}
}
