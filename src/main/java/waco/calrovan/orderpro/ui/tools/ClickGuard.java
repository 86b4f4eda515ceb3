/*
 * Debounces taps with one shared timestamp. A call inside the window (500 ms or 1000 ms) returns
 * true and leaves the timestamp unchanged. Otherwise it records the current time and returns
 * false.
 */
package waco.calrovan.orderpro.ui.tools;

public class ClickGuard {
	
	private static long lastClickTime;
	
	private static boolean fastClick;
	
	public static boolean isFastClick() {

		long now = System.currentTimeMillis();
		long elapsed = now - lastClickTime;

		if ((0L < elapsed) && (elapsed < 500L)) { 
			fastClick = true;
		}else{
			lastClickTime = now;
			fastClick = false;
		}
		return fastClick;
	}

	public static boolean isFastDoubleClick() {

		long now = System.currentTimeMillis();
		long elapsed = now - lastClickTime;

		if ((0L < elapsed) && (elapsed < 1000L)) { 
			fastClick = true;
		}else{
			lastClickTime = now;
			fastClick = false;
		}
		return fastClick;
	}
	
}
