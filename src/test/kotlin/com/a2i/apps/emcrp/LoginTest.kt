/*
 * Covers LoginActivity. A correct login stores the session and the lookup data in PreferenceStore
 * and finishes the activity. A rejected login shows a message and stores nothing. Bad input is
 * refused with a message before any login is made. A stored login goes straight to HomeActivity,
 * and a double back press exits. The login helper types into both fields and taps the button the
 * way a user would.
 */
package com.a2i.apps.emcrp

import android.widget.EditText
import android.view.View
import app.prefs.PreferenceStore
import com.a2i.apps.emcrp.ui.auth.LoginActivity
import com.a2i.apps.emcrp.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val app = AppRule()

    private fun login(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.loginBtn).performClick()
    }

    @Test
    fun loginStoresTheSessionAndOpensHome() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login(activity, "officer@example.org", "secret12")

        // The wait ends when the activity has started something or is finishing, and then it must
        // be finishing.
        app.waitFor { shadowOf(activity).nextStartedActivity != null || activity.isFinishing }
        assertTrue(activity.isFinishing)
        val prefs = PreferenceStore.preferences
        assertTrue(prefs.getBoolean("isLogin", false))
        assertEquals(1, prefs.getInt("userId", 0))
        assertEquals("Field Officer", prefs.getString("username", ""))
        assertEquals("officer@example.org", prefs.getString("email", ""))
        // Only checks that a token was stored, not its value.
        assertFalse(prefs.getString("accessToken", "").isNullOrEmpty())
        assertTrue(prefs.getString("packageData", "")!!.contains("W-01"))
        assertTrue(prefs.getString("districtData", "")!!.contains("Sadar"))
        // assign is read with the default true and geoCode with the default false, so both checks
        // fail if the keys were never written.
        assertFalse(prefs.getBoolean("assign", true))
        assertTrue(prefs.getBoolean("geoCode", false))
    }

    @Test
    fun wrongCredentialsShowTheMessageAndStoreNothing() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login(activity, "officer@example.org", "wrongpass")

        app.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Email or password is wrong", ShadowToast.getTextOfLatestToast())
        assertFalse(PreferenceStore.preferences.getBoolean("isLogin", false))
        // After the failure the progress bar must be hidden again.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun invalidInputIsRejectedBeforeAnyCall() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Each case is ((email, password), message). The order is empty email, malformed email,
        // empty password, then a 5-character password, one short of the required 6.
        val cases = listOf(
            "" to "secret12" to "Please enter email address",
            "officer" to "secret12" to "Please enter valid email address",
            "officer@example.org" to "" to "Please enter password",
            "officer@example.org" to "abc12" to "Password must be at least 6 characters"
        )
        for ((input, message) in cases) {
            login(activity, input.first, input.second)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // No activity was started, so none of the cases got past the input checks.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun storedLoginGoesStraightHomeAndBackAsksTwice() {
        // With isLogin stored as true, just creating LoginActivity must start HomeActivity.
        PreferenceStore.preferences.edit().putBoolean("isLogin", true).commit()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        PreferenceStore.preferences.edit().putBoolean("isLogin", false).commit()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The first back press only shows a warning and leaves the activity open; the second
        // finishes it.
        login.onBackPressed()
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
        login.onBackPressed()
        assertTrue(login.isFinishing)
    }
}
