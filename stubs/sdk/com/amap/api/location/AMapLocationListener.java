/*
 * Stand-in for the AMap location SDK: a location listener that also receives each fix as an
 * AMapLocation.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
