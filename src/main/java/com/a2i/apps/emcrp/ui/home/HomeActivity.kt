/*
 * Hosts the screens shown after login: it builds the drawer from the menu JSON in preferences,
 * links the toolbar to the navigation graph and keeps the location service bound from onStart to
 * onStop. Forms ask for a location through requestLocation. The service's broadcasts reach
 * locationReceiver, which posts each fix to the shared LocationViewModel that the forms observe. A
 * launch intent carrying push message data opens the notification preview.
 */
package com.a2i.apps.emcrp.ui.home

import android.Manifest
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.home.BadgeFocusListener
import app.home.HomeDrawerListener
import app.home.LocationViewModel
import app.home.NavChildClickListener
import app.home.NavGroupClickListener
import app.home.NavigateUpFallback
import app.model.MenuModel
import app.model.login.DrawerMenu
import app.prefs.PreferenceStore
import app.ui.GroupChildListAdapter
import app.ui.LocationSettingsHelper
import app.ui.showToast
import app.ui.binding.DrawerNavigationBinding
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.model.FcmData
import com.a2i.apps.emcrp.services.LocationUpdatesService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.inject

/**
 * The screen after login: a toolbar, the drawer with the menu stored at login, and the home
 * navigation graph, whose start is the dashboard.
 */
class HomeActivity : AppCompatActivity() {

    lateinit var binding: DrawerNavigationBinding
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    private val locationViewModel: LocationViewModel by inject()
    private var locationService: LocationUpdatesService? = null

    /** The drawer's groups, in order, and each group's children. */
    val headerList = ArrayList<MenuModel>()
    val childList = HashMap<MenuModel, List<MenuModel>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerNavigationBinding.inflate(layoutInflater)
        // The drawer layout becomes the content view first, so findNavController below can find
        // the host fragment inside it.
        setContentView(binding.mainDrawer)
        setSupportActionBar(binding.toolbar)
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Built from the whole graph, which makes its start destination top-level; with the drawer
        // as the openable layout, the toolbar's up button there opens the drawer. The fallback
        // reports up as unhandled, leaving it to super.onSupportNavigateUp.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(binding.mainDrawer)
            .setFallbackOnNavigateUpListener(NavigateUpFallback { false })
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // The header and child lists must be filled before the adapter is built from them.
        loadDrawerMenu()
        binding.menuList.setAdapter(GroupChildListAdapter(this, headerList, childList))
        binding.menuList.setOnGroupClickListener(NavGroupClickListener(this))
        binding.menuList.setOnChildClickListener(NavChildClickListener(this))
        binding.mainDrawer.addDrawerListener(HomeDrawerListener(this))
        binding.mainDrawer.viewTreeObserver.addOnWindowFocusChangeListener(BadgeFocusListener(this))
        // Sets the mark once at creation, before any drawer or focus event.
        setBadge()
        // Opened from a push notification: its message is previewed first.
        intent.getParcelableExtra<FcmData>("data")?.let { navController.navigate(R.id.nav_notification_preview, bundleOf("data" to it)) }
    }

    private fun loadDrawerMenu() {
        // A missing or empty drawerMenu string gives an empty drawer and nothing is parsed.
        val json = PreferenceStore.preferences.getString("drawerMenu", "")
        val menu: List<DrawerMenu> = if (json.isNullOrEmpty()) emptyList()
        else Gson().fromJson(json, object : TypeToken<List<DrawerMenu>>() {}.type)
        // Each group becomes a header in stored order, and each child list keeps its stored order;
        // a group without children gets no key in childList.
        menu.forEach { group ->
            val header = MenuModel(group.id, group.menuName, group.children.isNotEmpty(), true)
            headerList.add(header)
            if (group.children.isNotEmpty()) {
                childList[header] = group.children.map { MenuModel(it.id, it.menuName, false, false) }
            }
        }
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Any binder other than the service's LocalBinder leaves locationService null.
            locationService = (service as? LocationUpdatesService.LocalBinder)?.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            locationService = null
        }
    }

    /** Hands each location the service broadcasts to the LocationViewModel the forms observe. */
    private val locationReceiver = object : BroadcastReceiver() {
        // Intents without a location extra are ignored; LocalBroadcastManager delivers on the main
        // thread, where LiveData's value may be set.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getParcelableExtra<Location>(LocationUpdatesService.EXTRA_LOCATION)?.let {
                locationViewModel.location.value = it
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // BIND_AUTO_CREATE creates the service if needed; locationService stays null until
        // onServiceConnected runs, and until then requestLocation skips the update request.
        bindService(Intent(this, LocationUpdatesService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(locationReceiver, IntentFilter(LocationUpdatesService.ACTION_BROADCAST))
    }

    override fun onStop() {
        // Undoes onStart in reverse order and clears locationService at once, because
        // onServiceDisconnected does not run on a normal unbind.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)
        unbindService(serviceConnection)
        locationService = null
        super.onStop()
    }

    /**
     * Asks for the device's location for a form: the permission first, then the location
     * settings; the location arrives in LocationViewModel.location.
     */
    fun requestLocation() {
        // Without fine location permission this asks for it and returns; a grant brings control
        // back here through onRequestPermissionsResult, so the second pass reaches the settings
        // check, and a denial ends the flow without a message.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST)
            return
        }
        // Updates are requested only when the settings check reports location enabled and the
        // service is bound.
        LocationSettingsHelper(this).checkLocationSettings { enabled ->
            if (enabled) locationService?.requestLocationUpdates()
            else showToast("Please turn on location")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this activity's location request code is handled; the first result belongs to the
        // single permission that was requested.
        if (requestCode == LOCATION_PERMISSION_REQUEST && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            requestLocation()
        }
    }

    /**
     * Lets the navigation configuration handle up first and falls back to the activity's default.
     */
    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    /**
     * Shows the toolbar's notification mark while the app has notifications in the shade.
     */
    fun setBadge() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // INVISIBLE rather than GONE, so the hidden mark keeps its space.
        binding.navNotify.visibility =
            if (manager.activeNotifications.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Opens the weather report page of the project portal in the browser.
     */
    fun weatherReport() {
        // Hands the page address to whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WEATHER_REPORT_URL)))
    }

    companion object {
        /**
         * Matches permission results back to requestLocation.
         */
        const val LOCATION_PERMISSION_REQUEST = 41
        const val WEATHER_REPORT_URL = "https://portal.example/weather-report"
    }
}
