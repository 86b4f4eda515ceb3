/*
 * Tracks which activities are started and resumed through lifecycle callbacks registered in
 * onCreate, so the two sets follow the start/stop and resume/pause pairs. After each test it
 * pauses and then stops what is left, waits up to 20 s for the app's threads to finish, and resets
 * the Umeng state.
 */
package com.calrovan.orderpo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.TestLifecycleApplication;

import com.umeng.update.UmengUpdateAgent;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import waco.calrovan.android.data.OrderproApplication;

/**
 * The app's own Application as the tests run it (robolectric.properties names it). When a test
 * ends it does what Android does when the user leaves the app: each screen still showing is
 * paused and stopped, so the screen ends its timers as its code means to (the SMS code countdowns,
 * the order list's banner scheduler). Then it waits until the app's worker threads (requests,
 * image loads) are done and their answers handled, so that nothing of one test reaches the next:
 * Umeng serves no settings file again, and its update agent is as a new start of the app finds it.
 */
public class TestOrderproApplication extends OrderproApplication
		implements TestLifecycleApplication, android.app.Application.ActivityLifecycleCallbacks {
	/**
	 * LinkedHashSet keeps the order in which screens came up, so pause and stop run in that order;
	 * adding an activity twice keeps one entry.
	 */
	private final Set<Activity> started = new LinkedHashSet<>();
	private final Set<Activity> resumed = new LinkedHashSet<>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered after super.onCreate, so only activities created from then on are tracked.
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void afterTest(Method method) {
		Instrumentation instrumentation = new Instrumentation();
		// Iterates a copy because callActivityOnPause fires onActivityPaused, which removes the
		// activity from resumed during the loop.
		for (Activity activity : new ArrayList<>(resumed)) {
			instrumentation.callActivityOnPause(activity);
		}
		// Pause comes before stop, as on Android; each stop removes its activity from started in
		// the same way.
		for (Activity activity : new ArrayList<>(started)) {
			instrumentation.callActivityOnStop(activity);
		}
		// Waits after the stops, so work the stopped screens leave running can finish and post its
		// answers on the main looper.
		if (!Screens.waitFor(() -> workers().isEmpty(), 20000)) {
			throw new AssertionError("the app's threads still run after the test: " + workers());
		}
		// Drops the file Umeng.serve named, so the next test gets no settings unless it serves its
		// own.
		System.clearProperty("umeng.settings");
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.setDownloadListener(null);
	}

	/** The threads that run the app's code (or its image loader's) now, this one aside. */
	private static List<String> workers() {
		List<String> names = new ArrayList<>();
		// A thread counts as soon as any frame in its stack belongs to these packages; one match
		// is enough, hence the break.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				String name = frame.getClassName();
				// The current thread is excluded because it is running afterTest, whose frames are
				// in com.calrovan.
				if (thread.getKey() != Thread.currentThread() && (name.startsWith("com.calrovan.")
						|| name.startsWith("waco.calrovan.") || name.startsWith("com.nostra13."))) {
					names.add(thread.getKey().getName());
					break;
				}
			}
		}
		return names;
	}

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		started.add(activity);
	}

	@Override
	public void onActivityResumed(Activity activity) {
		resumed.add(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		resumed.remove(activity);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		started.remove(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
