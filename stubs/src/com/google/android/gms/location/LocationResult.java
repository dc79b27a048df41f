// Stand-in for Google Play services location (com.google.android.gms.location), which cannot
// answer on this host: only the members the app calls, handing on to Android's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** The locations one update delivers, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() { return locations; }
}
