package com.a2i.apps.emcrp

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.a2i.apps.emcrp.services.LocationUpdatesService
import java.io.File
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.widget.EditText
import com.a2i.apps.emcrp.ui.auth.LoginActivity
import com.a2i.apps.emcrp.ui.home.HomeActivity
import org.robolectric.Robolectric
import app.api.BackendUrlInterceptor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import com.a2i.apps.emcrp.backend.Backend
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in and points the app's backend.url setting at it; afterwards resets
 * the JVM-wide singletons (Koin, FirebaseApp, WorkManager and its network tracker) that
 * MainApplication starts, so each Robolectric test starts the app afresh.
 */
class AppRule : ExternalResource() {
    lateinit var backend: Backend

    override fun before() {
        backend = Backend()
        System.setProperty(BackendUrlInterceptor.PROPERTY, backend.url)
    }

    override fun after() {
        backend.close()
        System.clearProperty(BackendUrlInterceptor.PROPERTY)
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        Trackers::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Logs in as the seed's field officer through the login screen and opens the home screen. */
    fun loginAndOpenHome(email: String = "officer@example.org", password: String = "secret12"): HomeActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email).setText(email)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.loginBtn).performClick()
        waitFor { login.isFinishing }
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    /** The device's network is up and validated, which WorkManager's CONNECTED constraint wants. */
    fun validatedNetwork() = network(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    /** The network is up but not validated, so uploads wait for it. */
    fun waitingNetwork() = network(NetworkCapabilities.NET_CAPABILITY_INTERNET)

    private fun network(vararg capabilityIds: Int) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        capabilityIds.forEach { shadowOf(capabilities).addCapability(it) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The network is validated again, and the callbacks that WorkManager registered hear of it. */
    fun networkBack() {
        validatedNetwork()
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).networkCallbacks.forEach {
            it.onCapabilitiesChanged(manager.activeNetwork!!, manager.getNetworkCapabilities(manager.activeNetwork)!!)
        }
    }

    /** The screen the home navigation shows now. */
    fun current(home: HomeActivity): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * The device the forms need: the location service bound (Robolectric runs no services, so the
     * system's part is played here), GPS on, the permissions given, a validated network and one
     * photo in Pictures.
     */
    fun device(photo: String): File {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(LocationUpdatesService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, LocationUpdatesService::class.java), service.onBind(null))
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        validatedNetwork()
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        return File(pictures, photo).apply { writeBytes(ByteArray(64) { it.toByte() }) }
    }

    /** Runs the main looper until the condition holds, as the app's network replies arrive. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }
}

/** Lays the list out on a large screen, so its rows exist as views. */
fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 4000, 4000) }
