// Stand-in for Google Play services location (com.google.android.gms.location), which cannot
// answer on this host: only the members the app calls, handing on to Android's LocationManager.
package com.google.android.gms.location;

/** Receives the updates that FusedLocationProviderClient.requestLocationUpdates asked for. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
