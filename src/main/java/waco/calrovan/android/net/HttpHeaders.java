/*
 * Stamps one fixed set of app headers onto an Apache HttpGet, an HttpPost or an HttpURLConnection:
 * app key, version code, platform, OS version, device id and the request signature. It adds
 * latitude and longitude when a location is known. The three overloads repeat the same body, so
 * any header change must be made in all three. Each call reads the shared static
 * OrderproApplication.location at send time, so whether ALat and ALng are sent depends on whether
 * it is set at that moment.
 */
package waco.calrovan.android.net;

import java.net.HttpURLConnection;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;

import waco.calrovan.android.data.AppConfig;
import waco.calrovan.android.data.OrderproApplication;
import waco.calrovan.orderpro.ui.tools.AppInfo;

public class HttpHeaders {
	public static void setHeaders(HttpGet get, String sign) {
		// The channel is appended directly, with no separator, after the fixed platform prefix.
		final String platform = "OrderpoAndroid"
				+ AppConfig.getChannel();
		get.setHeader("AppKey", "YOUR_APP_KEY");
		get.setHeader("AppVersion",
				String.valueOf(AppInfo.getVersionCode()));
		get.setHeader("AppPlatform", platform);
		get.setHeader("AppOS", AppInfo.getSystemVersion());
		get.setHeader("DeviceID", AppConfig.getDeviceId());
		get.setHeader("Sign", sign);
		// With no location, ALat and ALng are left out entirely rather than sent empty.
		if (OrderproApplication.location != null) {
			get.setHeader("ALat",
					String.valueOf(OrderproApplication.location
							.getLatitude()));
			get.setHeader("ALng",
					String.valueOf(OrderproApplication.location.getLongitude()));
		}
	}

	public static void setHeaders(HttpPost post, String sign) {
		final String platform = "OrderpoAndroid"
				+ AppConfig.getChannel();
		post.setHeader("AppKey", "YOUR_APP_KEY");
		post.setHeader("AppVersion",
				String.valueOf(AppInfo.getVersionCode()));
		post.setHeader("AppPlatform", platform);
		post.setHeader("AppOS", AppInfo.getSystemVersion());
		post.setHeader("DeviceID", AppConfig.getDeviceId());
		post.setHeader("Sign", sign);
		if (OrderproApplication.location != null) {
			post.setHeader("ALat",
					String.valueOf(OrderproApplication.location
							.getLatitude()));
			post.setHeader("ALng",
					String.valueOf(OrderproApplication.location.getLongitude()));
		}
	}

	/**
	 * HttpURLConnection accepts request properties only before it connects, so call this before
	 * connecting or reading the stream.
	 */
	public static void setHeaders(HttpURLConnection con, String sign) {
		final String platform = "OrderpoAndroid"
				+ AppConfig.getChannel();
		con.setRequestProperty("AppKey",
				"YOUR_APP_KEY");
		con.setRequestProperty("AppVersion",
				String.valueOf(AppInfo.getVersionCode()));
		con.setRequestProperty("AppPlatform", platform);
		con.setRequestProperty("AppOS", AppInfo.getSystemVersion());
		con.setRequestProperty("DeviceID", AppConfig.getDeviceId());
		con.setRequestProperty("Sign", sign);
		if (OrderproApplication.location != null) {
			con.setRequestProperty("ALat",
					String.valueOf(OrderproApplication.location
							.getLatitude()));
			con.setRequestProperty("ALng",
					String.valueOf(OrderproApplication.location.getLongitude()));
		}
	}
}
