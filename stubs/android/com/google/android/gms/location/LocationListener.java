/* Stand-in for Google Play services' location client (no Play services app runs here), backed by
 * Android's LocationManager. Own code written from this app's callers; not the real library. */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
