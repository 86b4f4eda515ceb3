/*
 * Stand-in for the swipe list view library (android-swipelistview), under the short name the app
 * uses: the base listener of SwipeListView's row events. a(int) is a tap on a row's front view, b(int)
 * a tap on its back view, a(int[]) the positions of dismissed rows. By itself it logs each event.
 */
package fortysevendeg.swipelistview;

import android.util.Log;

import java.util.Arrays;

/**
 * Each handler here only logs; the library's base listener's handlers do nothing.
 */
public class a {

	private static final String TAG = "SwipeListView";

	public void a(int position) {
		Log.d(TAG, "front view clicked at " + position);
	}

	public void b(int position) {
		Log.d(TAG, "back view clicked at " + position);
	}

	public void a(int[] positions) {
		Log.d(TAG, "dismissed " + Arrays.toString(positions));
	}
}
