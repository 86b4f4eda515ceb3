/*
 * Wraps AMap's LocationManagerProxy: startLocation registers the listener and keeps the proxy, and
 * stopLocation removes that same listener from it.
 */
package waco.calrovan.orderpro.ui.tools.location;

import android.content.Context;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * Locates the phone through AMap's network provider ("lbs"). Each fix goes to the listener until
 * stopLocation is called; the caller keeps its own timeout.
 */
public class LocationHelper {

	/**
	 * Set only by startLocation, so stopLocation needs an earlier startLocation.
	 */
	private LocationManagerProxy locationManager;

	public void startLocation(Context context, AMapLocationListener listener) {
		locationManager = LocationManagerProxy.getInstance(context);
		// 2000 and 10 are the least time in ms and the least distance in metres between updates.
		locationManager.requestLocationUpdates("lbs", 2000, 10, listener);
	}

	public void stopLocation(AMapLocationListener listener) {
		locationManager.removeUpdates(listener);
	}
}
