/*
 * Handles the result of a one-off location request for the location service. On a successful,
 * non-null result it stores the location and asks the service to resolve its address. Only while
 * the service runs in the foreground does it repost the notification with the address text; any
 * failure is just logged.
 */
package app.location

import android.location.Location
import com.a2i.apps.emcrp.services.LocationUpdatesService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Stores the fetched location in the service and updates its notification
 */
internal class LocationFetchListener(private val service: LocationUpdatesService) :
    OnCompleteListener<Location?> {
    override fun onComplete(task: Task<Location?>) {
        if (task.isSuccessful && task.result != null) {
            service.currentLocation = task.result
            service.getAddressFromLocation(service.currentLocation)
            if (LocationUpdatesService.isServiceRunningInForeground(
                    service
                )
            ) {
                service.notification.setContentText(service.addressText)
                service.notificationManager.notify(
                    service.notificationId,
                    service.notification.build()
                )
            }
        } else {
            timber.log.Timber.tag("LocationLog").d("Failed to get location")
        }
    }
}
