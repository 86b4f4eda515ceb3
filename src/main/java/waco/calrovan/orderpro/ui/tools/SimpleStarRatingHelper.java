/*
 * Fills a horizontal LinearLayout with a given number of copies of one image resource, after
 * clearing its existing children. Each copy gets the same horizontal padding and a layout weight
 * of 1, so all images share the row width equally.
 */
package waco.calrovan.orderpro.ui.tools;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrovan.orderpo.R;

public class SimpleStarRatingHelper {
	public static void fillStarImages(final Context context, final LinearLayout linearlayout, final int space,
			final int stars) {
		linearlayout.removeAllViews();
		final int padding = context.getResources().getDimensionPixelSize(R.dimen.star_image_padding);
		final LinearLayout.LayoutParams starLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		starLayoutParams.weight = 1;
		
		for (int i = 0; i < stars; i++) {
			final ImageView starImageView = new ImageView(context);
			// The space parameter is used as the drawable resource id for every image.
			starImageView.setImageResource(space);
			starImageView.setPadding(padding, 0, padding, 0);
			linearlayout.addView(starImageView, starLayoutParams);
		}

	}
}
