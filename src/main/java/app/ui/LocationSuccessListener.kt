package app.ui

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnSuccessListener

/**
 *
 * Listener which notifies the success of the location settings check
 */
class LocationSuccessListener(private val callback: ((Boolean) -> Unit)?) :
    OnSuccessListener<LocationSettingsResponse?> {
    /**
     * Reports true when the settings check succeeds; a null callback does nothing.
     */
    override fun onSuccess(locationSettingsResponse: LocationSettingsResponse?) {
        callback?.invoke(true)
    }
}
