/*
 * Converts sizes in dp to whole pixels for the current screen.
 */
package waco.calrovan.orderpro.ui.tools;

import android.content.Context;

public class DimenUtil {
	/**
	 * Pixels for a size in dp on this screen, rounded.
	 */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest: 9 dp at density 1.5 is 13.5, plus 0.5
		// gives 14.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
