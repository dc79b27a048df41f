// Stand-in for Google Play services location (com.google.android.gms.location), which cannot
// answer on this host: only the members the app calls, handing on to Android's LocationManager.
package com.google.android.gms.location;

/** How often the app wants locations, and how exactly. */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3_600_000;
    private long fastestInterval = 600_000;
    private int priority = PRIORITY_HIGH_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public long getInterval() { return interval; }

    public LocationRequest setInterval(long interval) { this.interval = interval; return this; }

    public long getFastestInterval() { return fastestInterval; }

    public LocationRequest setFastestInterval(long fastestInterval) { this.fastestInterval = fastestInterval; return this; }

    public int getPriority() { return priority; }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
}
