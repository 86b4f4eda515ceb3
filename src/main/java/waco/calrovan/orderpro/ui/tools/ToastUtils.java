/*
 * Shows and builds toasts whose text sits in the app's toast_layout view with a solid background
 * colour. Messages that are empty, or blank after removing spaces, get a blank toast view instead
 * of the styled one. showToast and showColoredToast display at once; the make methods return the
 * Toast for the caller to show.
 */
package waco.calrovan.orderpro.ui.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovan.orderpo.R;

public class ToastUtils {

	public static void showToast(Context context, String message, String time) {
		// Messages that StringUtils treats as empty show no toast at all.
		if(!StringUtils.isEmpty(message))
		{
			ToastUtils.showColoredToast(context, message, time, Color.parseColor("#525252"));
		}
	}

	public static void showColoredToast(Context context, String message, String time, int color) {
		int duration = Toast.LENGTH_LONG;
		// A time of null or "l" keeps LENGTH_LONG; any other value, for example "s", gives
		// LENGTH_SHORT.
		if (time == null || "l".equals(time)) {

		} else {
			duration = Toast.LENGTH_SHORT;
		}
		Toast toast = Toast.makeText(context, message, duration);
		View view = View.inflate(context, R.layout.toast_layout, null);
		TextView text = (TextView) view.findViewById(R.id.text);
		text.setText(message);
		text.setBackgroundColor(color);
		toast.setView(view);
		toast.show();
	}

	public static Toast makeToast(Context context, String message, int duration) {
		Toast toast;
		// Empty or "null" messages get a toast whose view is an empty TextView, so showing it
		// displays no text.
		if (StringUtils.isEmpty(message)||message.equals("null"))
		{
			toast =makeBlankToast(context, message, duration);
		}else
		{
			// Only plain spaces are removed, also from inside the text, so "a b" is shown as "ab";
			// tabs and newlines remain.
			String msg = message.replace(" ", "");
			if (StringUtils.isEmpty(msg))
			{
				toast =makeBlankToast(context, msg, duration);
			}else
			{
				toast= makeColoredToast(context, msg, duration, Color.parseColor("#525252"));
			}
		}
		return toast;
	}
	
	public static Toast makeBlankToast(Context context, String message, int duration) {
		Toast toast = Toast.makeText(context, message, duration);
		// Replacing the view drops the platform's default text view, leaving a toast with no
		// visible message.
		toast.setView(new TextView(context));
		return toast;
	}
	
	public static Toast makeColoredToast(Context context, String message, int duration, int color) {
		Toast toast = Toast.makeText(context, message, duration);
		View view = View.inflate(context, R.layout.toast_layout, null);
		TextView text = (TextView) view.findViewById(R.id.text);
		text.setText(message);
		text.setBackgroundColor(color);
		toast.setView(view);
		return toast;
	}
}
