/*
 * Checks whether the device's location settings meet a high-accuracy request and reports the
 * answer as a Boolean through a callback. The request is built once in init and reused for every
 * check. Success maps to true through LocationSuccessListener, and failure maps to false.
 */
package app.ui

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

/**
 *
 * Helper class for getting location updates setting.
 */
class LocationSettingsHelper(val context: Context) {
    private val settingsClient: SettingsClient
    private val settingsRequest: LocationSettingsRequest
    val locationManager: LocationManager
    private val locationRequest: LocationRequest

    init {
        settingsClient = LocationServices.getSettingsClient(context)
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The interval is in milliseconds: 60000 is one minute, so the fastest interval below
        // works out to 30000, half a minute.
        locationRequest.interval = 60000
        locationRequest.fastestInterval = locationRequest.interval / 2
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        settingsRequest = builder.build()
    }

    /**
     * Checks the location settings; the callback gets true when the device can give locations.
     */
    fun checkLocationSettings(callback: ((Boolean) -> Unit)?) {
        // With a null callback the check still runs, but its outcome goes nowhere.
        settingsClient.checkLocationSettings(settingsRequest)
            .addOnSuccessListener(LocationSuccessListener(callback))
            .addOnFailureListener { callback?.invoke(false) }
    }
}
