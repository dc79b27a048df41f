/*
 * A started-and-bound service that streams fused location fixes and becomes a foreground service
 * while no client is bound. A client binds, gets the instance through LocalBinder and calls
 * requestLocationUpdates, which starts the service and registers the callback. Every result is
 * sent as a local broadcast. When the last client unbinds, and no configuration change is under
 * way, onUnbind builds an ongoing notification and calls startForeground. While the service is in
 * foreground, each fix is reverse-geocoded into that notification's text. Binding or rebinding
 * removes it again. The notification's Stop action sends an intent back to onStartCommand, which
 * removes the updates and stops the service.
 */
package com.a2i.apps.emcrp.services

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Geocoder
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import app.location.LocationFetchListener
import timber.log.Timber

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import java.text.SimpleDateFormat
import java.util.Locale

class LocationUpdatesService : Service() {

    /**
     * Set on a configuration change and cleared on bind or rebind; onUnbind checks it so an unbind
     * during a client's configuration change does not start foreground mode.
     */
    private var changingConfig: Boolean = false
    internal lateinit var notificationManager: NotificationManager
    /**
     * Assigned only in onUnbind; the callback touches it only when the service already runs in
     * foreground, which happens after that assignment.
     */
    internal lateinit var notification: NotificationCompat.Builder
    private lateinit var locationRequest:LocationRequest
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationCallback: LocationCallback
    private lateinit var serviceHandler: Handler
    /**
     * Newest fix, set to null when a result carries no locations; onCreate seeds it from the last
     * known location.
     */
    internal var currentLocation: Location? = null
    private lateinit var geoCoder: Geocoder
    /**
     * Shown as the notification text; getAddressFromLocation replaces it with an address line or a
     * "lat, lng" string.
     */
    internal var addressText = "Searching location"

    /**
     * Extra on the Stop action's intent; when true, onStartCommand removes updates and stops the
     * service.
     */
    private val EXTRA_STARTED_FROM_NOTIFICATION = javaClass.name + ".started_from_notification"
    private val channelId = "channel1"
    internal val notificationId = 2620
    private val binder: IBinder = LocalBinder()
    private var updateInterval: Long = 10000
    /**
     * Computed once at construction from the initial 10000 ms, giving 5000 ms.
     */
    private var fastestInterval: Long = updateInterval / 2
    private val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)

    companion object{
        val EXTRA_LOCATION = "${LocationUpdatesService::class.java.name}.location"
        val ACTION_BROADCAST = "${LocationUpdatesService::class.java.name}.broadcast"
        // Scans the running services for this class and returns its foreground flag, or false when
        // it is not running.
        fun isServiceRunningInForeground(context : Context) : Boolean{
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(
                Integer.MAX_VALUE
            )) {
                if (LocationUpdatesService::class.java.name == service.service.className) {
                    return service.foreground
                }
            }
            return false
        }
    }

    /**
     * A bound client is present, so the foreground notification is dropped and the instance is
     * exposed through the binder.
     */
    override fun onBind(intent: Intent?): IBinder {
        stopForeground(true)
        changingConfig = false
        return binder
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        changingConfig = true
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()

        geoCoder = Geocoder(this, Locale.US)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationCallback = object :LocationCallback(){
            override fun onLocationResult(locationResult: LocationResult?) {
                // The batch runs from oldest to newest, so the last entry is the most recent fix.
                currentLocation = if (locationResult != null && locationResult.locations.isNotEmpty()) {
                    locationResult.locations[locationResult.locations.size -1]
                }else{
                    null
                }

                // A broadcast goes out for every result, even when currentLocation is null.
                val intent = Intent(ACTION_BROADCAST)
                intent.putExtra(EXTRA_LOCATION, currentLocation)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)

                // Geocoding and notification updates run only while no client is bound and the
                // service is in foreground.
                if (isServiceRunningInForeground(this@LocationUpdatesService)){
                    getAddressFromLocation(currentLocation)
                    notification.setContentText(addressText)
                    notificationManager.notify(notificationId, notification.build())
                }
            }
        }


        // Only configured here; updates begin when a client calls requestLocationUpdates.
        locationRequest = LocationRequest()
            .apply {
                setInterval(updateInterval)
                setFastestInterval(this@LocationUpdatesService.fastestInterval)
                setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            }

        try {
            // A null last location leaves currentLocation unchanged.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        currentLocation = location
                    }
                }
        } catch (e: SecurityException) {
            Timber.tag("LocationLog").e(e)
        }

        // onDestroy clears this handler's queue and quits its looper.
        val handlerThread = HandlerThread(LocationUpdatesService::class.java.name)
        handlerThread.start()
        serviceHandler = Handler(handlerThread.looper)

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist from API 26; the channel has low importance and no vibration because the
        // notification is updated on each fix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val notificationChannel = NotificationChannel(
                channelId, "Service", NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any work still queued for the handler thread, then ends the thread.
        serviceHandler.removeCallbacksAndMessages(null)
        serviceHandler.looper.quitSafely()
    }

    override fun onRebind(intent: Intent?) {
        stopForeground(true)
        changingConfig = false
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.tag("LocationLog").d("Service started")
        // The intent may be null, so a missing intent or extra counts as not started from the
        // notification.
        val startedFromNotification =
            intent?.getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false)?:false
        if (startedFromNotification){
            removeLocationUpdates()
            stopSelf()
        }
        // The system will not recreate the service if it is killed.
        return Service.START_NOT_STICKY
    }

    /**
     * Returning true makes the system call onRebind, not onBind, when clients bind again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        if (!changingConfig){

            val mIntent = Intent(this, LocationUpdatesService::class.java)
            mIntent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true)
            // Tapping Stop delivers mIntent to onStartCommand with the stop extra set.
            val stopPendingIntent = PendingIntent.getService(
                this, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            val activityPendingIntent = PendingIntent.getActivity(
                this, 9620,
                Intent(this, HomeActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Kept in the field so the location callback can change its text and post it again
            // under notificationId.
            notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle("Current Location")
                .setContentText(addressText)
                .setTicker(addressText)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(R.drawable.ic_logo, "Open App", activityPendingIntent)
                .addAction(R.drawable.ic_logo, "Stop", stopPendingIntent)
                .setSmallIcon(R.drawable.ic_logo)
                .setWhen(System.currentTimeMillis())

            // The notification is posted with the current addressText, which is "Searching
            // location" until a fix has been geocoded.
            startForeground(notificationId, notification.build())
        }
        return true
    }

    private fun removeLocationUpdates(){
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback)
            stopSelf()
        } catch (unlikely: SecurityException) {
            Timber.tag("LocationLog").e(unlikely)
        }
    }

    inner class LocalBinder : Binder() {
        fun getService(): LocationUpdatesService = this@LocationUpdatesService
    }

    /**
     * Starts the service, so it outlives its clients, and asks for location updates, which the
     * callback broadcasts; the last known location is taken at once.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Starting the service as well as binding it lets it keep running after all clients
        // unbind.
        startService(Intent(applicationContext, LocationUpdatesService::class.java))
        try {
            fusedLocationClient.lastLocation.addOnCompleteListener(LocationFetchListener(this))
            // Results are delivered to locationCallback on the main thread.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (unlikely: SecurityException) {
            Timber.tag("LocationLog").e(unlikely)
        }
    }

    /**
     * Stores its result in addressText instead of returning it; a null location leaves the text as
     * it was.
     */
    internal fun getAddressFromLocation(location: Location?) {
        if (location==null) return

        try {
            val addressList = geoCoder.getFromLocation(location.latitude, location.longitude, 1)
            // Only the first address line of the single requested result is used.
            if (addressList.isNotEmpty()){
                val addressObj = addressList.last()
                addressText = addressObj.getAddressLine(0)
            }else{

                    // With no address found, the coordinates are shown instead, e.g. latitude 12.5
                    // and longitude 45.25 give "12.5, 45.25".
                    addressText = "${location.latitude}, ${location.longitude}"
            }
        }catch (e: Exception){
            // Any geocoder failure, such as one with no network, falls back to the same coordinate
            // text.
            Timber.tag("LocationLog").e(e)
            addressText = "${location.latitude}, ${location.longitude}"
        }

    }
}
