/*
 * Stand-in for the AMap location SDK: asks Android's own LocationManager for updates (the AMap
 * network provider "lbs" is Android's network provider) and hands each fix to the AMapLocationListener
 * as an AMapLocation, on the main thread. One proxy serves each application.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

	private static LocationManagerProxy instance;

	private final Context appContext;
	private final LocationManager manager;
	private final Map<AMapLocationListener, LocationListener> relays = new HashMap<AMapLocationListener, LocationListener>();

	private LocationManagerProxy(Context appContext) {
		this.appContext = appContext;
		manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized LocationManagerProxy getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.appContext != appContext) {
			instance = new LocationManagerProxy(appContext);
		}
		return instance;
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			final AMapLocationListener listener) {
		LocationListener relay = relays.get(listener);
		if (relay == null) {
			relay = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					listener.onLocationChanged(new AMapLocation(location));
				}
			};
			relays.put(listener, relay);
		}
		String androidProvider = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		manager.requestLocationUpdates(androidProvider, minTime, minDistance, relay,
				Looper.getMainLooper());
	}

	public void removeUpdates(AMapLocationListener listener) {
		LocationListener relay = relays.remove(listener);
		if (relay != null) {
			manager.removeUpdates(relay);
		}
	}
}
