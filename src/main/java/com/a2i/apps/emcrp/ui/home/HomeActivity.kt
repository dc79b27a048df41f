package com.a2i.apps.emcrp.ui.home

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.home.FalseSupplier
import app.home.HomeActionLambda
import app.home.HomeDrawerListener
import app.home.NavChildClickListener
import app.home.NavGroupClickListener
import app.model.MenuModel
import app.model.login.DrawerMenu
import app.prefs.PreferenceStore
import app.ui.GroupChildListAdapter
import app.ui.binding.DrawerNavigationBinding
import com.a2i.apps.emcrp.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The screen after login: a toolbar, the drawer with the menu stored at login, and the home
 * navigation graph, whose start is the dashboard.
 */
class HomeActivity : AppCompatActivity() {

    lateinit var binding: DrawerNavigationBinding
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /** The drawer's groups, in order, and each group's children. */
    val headerList = ArrayList<MenuModel>()
    val childList = HashMap<MenuModel, List<MenuModel>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawerNavigationBinding.inflate(layoutInflater)
        setContentView(binding.mainDrawer)
        setSupportActionBar(binding.toolbar)
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(binding.mainDrawer)
            .setFallbackOnNavigateUpListener(FalseSupplier { false })
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        loadDrawerMenu()
        binding.menuList.setAdapter(GroupChildListAdapter(this, headerList, childList))
        binding.menuList.setOnGroupClickListener(NavGroupClickListener(this))
        binding.menuList.setOnChildClickListener(NavChildClickListener(this))
        binding.mainDrawer.addDrawerListener(HomeDrawerListener(this))
        binding.mainDrawer.viewTreeObserver.addOnWindowFocusChangeListener(HomeActionLambda(this))
        setBadge()
    }

    private fun loadDrawerMenu() {
        val json = PreferenceStore.preferences.getString("drawerMenu", "")
        val menu: List<DrawerMenu> = if (json.isNullOrEmpty()) emptyList()
        else Gson().fromJson(json, object : TypeToken<List<DrawerMenu>>() {}.type)
        menu.forEach { group ->
            val header = MenuModel(group.id, group.menuName, group.children.isNotEmpty(), true)
            headerList.add(header)
            if (group.children.isNotEmpty()) {
                childList[header] = group.children.map { MenuModel(it.id, it.menuName, false, false) }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean =
        NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()

    /**
     * Shows the toolbar's notification mark while the app has notifications in the shade.
     */
    fun setBadge() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        binding.navNotify.visibility =
            if (manager.activeNotifications.isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Opens the weather report page of the project portal in the browser.
     */
    fun weatherReport() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WEATHER_REPORT_URL)))
    }

    companion object {
        const val WEATHER_REPORT_URL = "https://portal.example/weather-report"
    }
}
