package waco.calrovan.orderpro.ui.tools;

public class ClickGuard {
	
	private static long lastClickTime;
	
	private static boolean fastClick;
	
	/**
	 * Both checks share lastClickTime. A rejected click does not move it, so the window runs from
	 * the last accepted click.
	 */
	public static boolean isFastClick() {

		long l1 = System.currentTimeMillis();
		long l2 = l1 - lastClickTime;

		if ((0L < l2) && (l2 < 500L)) { 
			fastClick = true;
		}else{
			lastClickTime = l1;
			fastClick = false;
		}
		return fastClick;
	}

	public static boolean isFastDoubleClick() {

		long l1 = System.currentTimeMillis();
		long l2 = l1 - lastClickTime;

		if ((0L < l2) && (l2 < 1000L)) { 
			fastClick = true;
		}else{
			lastClickTime = l1;
			fastClick = false;
		}
		return fastClick;
	}
	
}
