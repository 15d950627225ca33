/*
 * Reads the device's last known location once, in the constructor, trying the GPS provider first
 * and the network provider second. The getters then report that fixed value and never update it.
 */
package com.altenor.checkndial.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known place from Android's LocationManager, GPS first, then the network.
 */
public class GPSTracker {

    private Location location;

    /**
     * The annotation only silences lint. The caller must already hold location permission, or
     * getLastKnownLocation throws a SecurityException.
     */
    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // The network provider is tried only when GPS is off or has no stored fix.
            if (location == null && manager.isProviderEnabled(provider)) {
                location = manager.getLastKnownLocation(provider);
            }
        }
    }

    public boolean isCanGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // Returns 0 when there is no fix, which is also a real coordinate, so isCanGetLocation
        // should be checked first.
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
