/* Stand-in for Google Play services' location client (no Play services app runs here), backed by
 * Android's LocationManager. Own code written from this app's callers; not the real library. */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public static class FusedLocationProviderApi {
        /** The newest last known place among the enabled providers, or null. */
        public Location getLastLocation(GoogleApiClient client) {
            Location best = null;
            for (String provider : PROVIDERS) {
                if (!manager(client).isProviderEnabled(provider)) continue;
                Location location = manager(client).getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
            return best;
        }

        /**
         * Unlike Play services, this returns nothing rather than a PendingResult, and it applies
         * only the request's interval, ignoring priority and fastest interval.
         */
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            for (String provider : PROVIDERS) {
                if (!manager(client).isProviderEnabled(provider)) continue;
                manager(client).requestLocationUpdates(provider, request.interval, 0, new android.location.LocationListener() {
                    public void onLocationChanged(Location location) {
                        listener.onLocationChanged(location);
                    }

                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    public void onProviderEnabled(String provider) {
                    }

                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
            }
        }
    }

    public static class SettingsApi {
        /** Satisfied when GPS or the network provider is on; else the user must turn one on. */
        public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            boolean on = false;
            for (String provider : PROVIDERS) on |= manager(client).isProviderEnabled(provider);
            int code = on ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
            return new PendingResult<>(new LocationSettingsResult(new Status(code)));
        }
    }
}
