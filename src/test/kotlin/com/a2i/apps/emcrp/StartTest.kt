/*
 * Checks that Robolectric, reading the manifest, creates MainApplication as the application. It
 * also checks that a LoginActivity taken through setup() shows the email, password and login views
 * with the progress bar hidden.
 */
package com.a2i.apps.emcrp

import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.a2i.apps.emcrp.ui.auth.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun appStartsFromItsManifestOnTheLoginForm() {
        assertTrue(RuntimeEnvironment.getApplication() is MainApplication)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

        // isShown needs the view and all its ancestors visible and attached to a window. setup()
        // provides this by making the activity visible.
        assertTrue(activity.findViewById<EditText>(R.id.email).isShown)
        assertTrue(activity.findViewById<EditText>(R.id.password).isShown)
        assertTrue(activity.findViewById<View>(R.id.loginBtn).isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }
}
