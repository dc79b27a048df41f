// Stand-in for Google Play services location (com.google.android.gms.location), which cannot
// answer on this host: only the members the app calls, handing on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

/** Entry points to the location clients. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(locationManager(context));
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(locationManager(context));
    }

    private static LocationManager locationManager(Context context) {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
