package com.a2i.apps.emcrp

import android.os.Looper
import app.api.BackendUrlInterceptor
import androidx.work.impl.WorkManagerImpl
import com.a2i.apps.emcrp.backend.Backend
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in and points the app's backend.url setting at it; afterwards resets
 * the JVM-wide singletons (Koin, FirebaseApp, WorkManager) that MainApplication starts, so each
 * Robolectric test starts the app afresh.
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
