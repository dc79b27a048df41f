/*
 * Tests FCMService and what its notifications lead to. A new token is stored and later sent with
 * the login request. Each incoming data message becomes a notification on the default channel,
 * styled by its notificationType. HomeActivity started with an FcmData in its "data" extra opens
 * NotificationPreviewFragment. The receive helper builds a RemoteMessage from key/value pairs,
 * hands it to a newly set up service and returns the latest posted notification.
 */
package com.a2i.apps.emcrp

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.prefs.PreferenceStore
import com.a2i.apps.emcrp.fcm.FCMService
import com.a2i.apps.emcrp.model.FcmData
import com.a2i.apps.emcrp.ui.auth.LoginActivity
import com.a2i.apps.emcrp.ui.home.HomeActivity
import com.a2i.apps.emcrp.ui.notification.NotificationPreviewFragment
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    @get:Rule
    val app = AppRule()

    private val context get() = RuntimeEnvironment.getApplication()
    private val manager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Only the data map is set, so the title and body the service shows come from these pairs.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build()

    /**
     * Waits until any notification is posted and returns the last one. Callers cancel all
     * notifications before each later receive, so the wait is not met by an earlier notification.
     */
    private fun receive(vararg data: Pair<String, String>): Notification {
        Robolectric.setupService(FCMService::class.java).onMessageReceived(message(*data))
        app.waitFor { shadowOf(manager).allNotifications.isNotEmpty() }
        return shadowOf(manager).allNotifications.last()
    }

    @Test
    fun aNewTokenIsStoredAndSentWithTheLogin() {
        Robolectric.setupService(FCMService::class.java).onNewToken("token-42")
        assertEquals("token-42", PreferenceStore.preferences.getString("firebaseToken", ""))

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.email).setText("officer@example.org")
        login.findViewById<EditText>(R.id.password).setText("secret12")
        login.findViewById<View>(R.id.loginBtn).performClick()
        app.waitFor { login.isFinishing }
        // The backend records each login body; there must be exactly one, and it must carry the
        // stored token under fcm_token.
        assertEquals("token-42", app.backend.logins.single()["fcm_token"].asString)
    }

    @Test
    fun aMessageBecomesANotificationThatOpensHomeWithItsData() {
        val notification = receive("title" to "Water point ready", "body" to "Tube well 501 handed over", "notificationType" to "0")
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.channelId)
        assertEquals("Water point ready", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Tube well 501 handed over", notification.extras.getString(Notification.EXTRA_TEXT))
        // Type 0 gives a plain notification, so no style template is set.
        assertNull(notification.extras.getString(Notification.EXTRA_TEMPLATE))

        // The content PendingIntent's saved intent must start HomeActivity with an FcmData holding
        // the title and body and null in the other two fields.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, opens.component!!.className)
        assertEquals(FcmData("Water point ready", "Tube well 501 handed over", null, null), opens.getParcelableExtra<FcmData>("data"))
    }

    @Test
    fun theNotificationTypeChoosesTheStyle() {
        // Type 1 uses BigTextStyle, with bigText as the expanded text.
        val bigText = receive("title" to "Report", "body" to "Monthly report", "notificationType" to "1", "bigText" to "All 120 wells are done")
        assertEquals("android.app.Notification\$BigTextStyle", bigText.extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals("All 120 wells are done", bigText.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())

        // A PNG from the app's resources is copied into the cache directory, so the image path
        // points to a real image file.
        val picture = File("src/main/res/drawable/ic_logo.png").copyTo(File(context.cacheDir, "well.png"))
        manager.cancelAll()
        // Type 2 with a readable image uses BigPictureStyle.
        val big = receive("title" to "Photo", "body" to "New platform", "notificationType" to "2", "imageUrl" to picture.absolutePath)
        assertEquals("android.app.Notification\$BigPictureStyle", big.extras.getString(Notification.EXTRA_TEMPLATE))

        manager.cancelAll()
        // Type 3 takes the image as the large icon and shows bigText in BigTextStyle.
        val icon = receive("title" to "Photo", "body" to "New platform", "notificationType" to "3",
            "imageUrl" to picture.absolutePath, "bigText" to "Built by the committee")
        assertEquals("android.app.Notification\$BigTextStyle", icon.extras.getString(Notification.EXTRA_TEMPLATE))
        assertNotNull(icon.getLargeIcon())

        manager.cancelAll()
        // Type 2 pointing at a file that does not exist must still post a notification with its
        // title; its style is not checked.
        val unloaded = receive("title" to "Photo", "body" to "New platform", "notificationType" to "2",
            "imageUrl" to File(context.cacheDir, "gone.png").absolutePath)
        assertEquals("Photo", unloaded.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun homeOpenedFromANotificationPreviewsIt() {
        // The description's HTML tags must be rendered away, leaving "Tube well 501". With a
        // bigText and no image, the big-text view is shown and the big image is hidden.
        val intent = android.content.Intent(context, HomeActivity::class.java)
            .putExtra("data", FcmData("Water point ready", "Tube well <b>501</b>", "Handed over to the committee", null))
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The activity's primary navigation fragment hosts the destinations, and the primary
        // fragment of its child manager is the screen now shown.
        val preview = home.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as NotificationPreviewFragment
        val view = preview.requireView()
        assertEquals("Water point ready", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Tube well 501", view.findViewById<TextView>(R.id.description).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.bigText).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.bigImage).visibility)
    }
}
