package com.a2i.apps.emcrp

import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin

/**
 * Resets the JVM-wide singletons (Koin, FirebaseApp, WorkManager) that MainApplication starts, so
 * each Robolectric test starts the app afresh.
 */
class AppRule : ExternalResource() {
    override fun after() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        WorkManagerImpl.setDelegate(null)
    }
}
