/*
 * Follows a location from the device, through LocationUpdatesService, to the LocationViewModel
 * taken from Koin. Each test first binds a service instance by hand, grants fine location
 * permission and turns the GPS provider on or off. It then logs in and calls requestLocation on
 * HomeActivity. With GPS on, a simulated fix must show up in the view model. With GPS off, the
 * user is asked to turn location on, and no update is requested.
 */
package com.a2i.apps.emcrp

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.home.LocationViewModel
import com.a2i.apps.emcrp.services.LocationUpdatesService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @get:Rule
    val app = AppRule()

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the location manager of the running test's application.
     */
    private val locationManager get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Robolectric runs no services itself: the system's part, binding HomeActivity to the service, is played here. */
    private fun bindableService(): LocationUpdatesService {
        // setupService creates the service and runs its onCreate. Its binder from onBind is
        // registered on the shadow context, so binding to this component name connects to this
        // instance.
        val service = Robolectric.setupService(LocationUpdatesService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, LocationUpdatesService::class.java), service.onBind(null))
        return service
    }

    /**
     * Builds a GPS-provider Location at the given coordinates, stamped with the current time.
     */
    private fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; time = System.currentTimeMillis()
    }

    @Test
    fun aDeviceLocationReachesTheLocationViewModelThroughTheService() {
        bindableService()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val home = app.loginAndOpenHome()
        val shared = KoinContextHandler.get().get<LocationViewModel>()

        home.requestLocation()
        // The fix is simulated only after the GPS request is registered; otherwise no listener
        // would receive it.
        app.waitFor { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(fix(23.81, 90.41))

        app.waitFor { shared.location.value != null }
        // Doubles are compared within 1e-9, so 23.81 and 90.41 must arrive unchanged.
        assertEquals(23.81, shared.location.value!!.latitude, 1e-9)
        assertEquals(90.41, shared.location.value!!.longitude, 1e-9)
    }

    @Test
    fun locationOffAsksToTurnItOnAndRequestsNothing() {
        bindableService()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val home = app.loginAndOpenHome()

        home.requestLocation()
        app.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please turn on location", ShadowToast.getTextOfLatestToast())
        // No GPS request was made and the location is still null, so nothing started while the
        // provider was off.
        assertEquals(0, shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).size)
        assertNull(KoinContextHandler.get().get<LocationViewModel>().location.value)
    }
}
