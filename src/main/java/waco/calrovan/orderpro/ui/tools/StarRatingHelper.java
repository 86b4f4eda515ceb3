/*
 * Draws a five-slot star rating into a LinearLayout. The stars are right-aligned by first adding
 * transparent placeholder images, then the star images, each with equal weight and the same
 * padding.
 */
package waco.calrovan.orderpro.ui.tools;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrovan.orderpo.R;

public class StarRatingHelper
{

	public static void addStarImages(final Context context, final LinearLayout linearlayout, final int draweable, final int stars)
	{
		linearlayout.removeAllViews();
		final int padding = context.getResources().getDimensionPixelSize(R.dimen.star_image_padding);
		final LinearLayout.LayoutParams starLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		starLayoutParams.weight = 1;
		// Example: stars = 3 gives 2 transparent slots followed by 3 stars. With stars above 5 the
		// count is negative, the first loop is skipped, and more than five views are added.
		final int needFillWithSpaceStars = 5 - stars;
		for (int i = 0; i < needFillWithSpaceStars; i++)
		{
			final ImageView starImageView = new ImageView(context);
			// Placeholders take up width like a star but show nothing, which pushes the real stars
			// to the right.
			starImageView.setImageResource(R.color.transparent);
			starImageView.setPadding(padding, 0, padding, 0);
			linearlayout.addView(starImageView, starLayoutParams);
		}
		
		for (int i = 0; i < stars; i++)
		{
			final ImageView starImageView = new ImageView(context);
			starImageView.setImageResource(draweable);
			starImageView.setPadding(padding, 0, padding, 0);
			linearlayout.addView(starImageView, starLayoutParams);

		}
	}
}
