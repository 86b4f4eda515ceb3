/*
 * Answers questions about the active network through ConnectivityManager and, on mobile data,
 * routes an Apache HttpClient through the APN's proxy. All three public methods go through
 * activeNetwork, so a missing service or no active network reads as offline: false, -1, or no
 * proxy.
 */
package waco.calrovan.orderpro.ui.tools;

import org.apache.http.HttpHost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

public class NetworkUtil {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getSystemService can return null; this turns that case into the same null as having no
		// active network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * The type of the connected network (ConnectivityManager.TYPE_*), or -1 without one.
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A network that exists but is not connected also gives -1.
		return info != null && info.isConnected() ? info.getType() : -1;
	}

	/**
	 * On a mobile network whose APN names a proxy, routes the client through it.
	 */
	public static void configureClient(Context context, DefaultHttpClient client) {
		// Wi-Fi, other network types and offline (-1) all return without touching the client,
		// leaving its proxy settings as they were.
		if (getNetworkType(context) != ConnectivityManager.TYPE_MOBILE) {
			return;
		}
		String host = Proxy.getDefaultHost();
		// getDefaultHost is null when the APN names no proxy, and the port is then not read.
		if (host != null) {
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
					new HttpHost(host, Proxy.getDefaultPort()));
		}
	}
}
