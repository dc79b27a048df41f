/*
 * Hosts the login navigation graph and sends a user whose stored "isLogin" flag is true straight
 * to HomeActivity. onCreate checks that flag before inflating the layout and looking up the
 * NavController. dispatchTouchEvent drops focus from a focused text field when a touch starts
 * outside it. onBackPressed needs two presses within two seconds to leave from the graph's start
 * destination. goToHome is used both here and by the hosted LoginFragment.
 */
package com.a2i.apps.emcrp.ui.auth

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.a2i.apps.emcrp.R
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.google.android.material.textfield.TextInputEditText
import app.prefs.PreferenceStore

class LoginActivity : AppCompatActivity() {
    private var backPressedOnce = false

    private lateinit var navController: NavController

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is TextInputEditText || view is EditText) {
                val x = ev.rawX
                val y = ev.rawY
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                val left = location[0]
                val top = location[1]
                val right = left + view.width
                val bottom = top + view.height
                // Strict comparisons make a touch on the exact edge count as outside: with left
                // 100 and width 200, right is 300, so rawX 300 clears focus.
                if (!(x > left && x < right && y > top && y < bottom)) {
                    view.clearFocus()
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after focus is
        // cleared.
        return super.dispatchTouchEvent(ev)
    }
    fun goToHome(){
        startActivity(Intent(this,HomeActivity::class.java))
        // Finishing removes the login screen, so back from HomeActivity does not return here.
        finish()
    }
    override fun onBackPressed() {
        // Check if the current destination is the start destination
        when {
            // Only the start destination is guarded; any other destination gets the default back
            // handling at once.
            navController.currentDestination?.id == navController.graph.startDestination -> {
                if (backPressedOnce) {
                    // Double press detected, fall back to the default back handling
                    super.onBackPressed()
                } else {
                    // First press, show toast
                    backPressedOnce = true
                    Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show()

                    // Reset after 2 seconds if no second press occurs
                    Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, 2000)
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(PreferenceStore.preferences.getBoolean("isLogin",false)){
            // Calling finish() does not stop onCreate, so the layout and navController below are
            // still set up.
            goToHome()
        }
        setContentView(R.layout.activity_login)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    }
}
