/*
 * Stand-in for the AMap location SDK: a location fix, copied from Android's own.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	AMapLocation(Location location) {
		super(location);
	}
}
