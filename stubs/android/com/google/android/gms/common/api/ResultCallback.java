/* Stand-in for Google Play services' location client (no Play services app runs here), backed by
 * Android's LocationManager. Own code written from this app's callers; not the real library. */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
