/*
 * Sets up the process at launch: logging, the shared preferences store, Koin dependency injection
 * and Firebase. It then requests the messaging token and records the device ID. The preferences
 * store is assigned first because the token listener and the device ID write both use it. The
 * token can arrive at any later point. WorkManager reads its configuration from this class on
 * demand.
 */
package com.a2i.apps.emcrp

import android.app.Application
import android.provider.Settings
import androidx.work.Configuration
import app.di.AppModules
import app.prefs.PreferenceStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class MainApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()

        Timber.plant(Timber.DebugTree())

        // Must be assigned before anything reads PreferenceStore.preferences, including the
        // asynchronous token callback below.
        PreferenceStore.preferences = applicationContext.getSharedPreferences("com.a2i.apps.emcrp.session", MODE_PRIVATE)
        startKoin {

            androidContext(this@MainApplication)

            modules(AppModules.modules)
        }

        // No FirebaseInitProvider runs in this host, so the default app is set up here.
        FirebaseApp.initializeApp(this)
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // Completes asynchronously, so until the listener runs the stored token may be absent or
        // stale.
        firebaseMessaging.token.addOnCompleteListener(FcmTokenListener)

        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        PreferenceStore.preferences.edit().putString("deviceId", deviceId).apply()
    }

    /**
     * WorkManager starts on demand from this configuration, in this (the default) process.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setDefaultProcessName(packageName).build()

    /**
     * On failure it only logs, and the stored token is left unchanged. On success it writes the
     * same key as FCMService.onNewToken, so whichever path writes last wins.
     */
    object FcmTokenListener : OnCompleteListener<String>{
        override fun onComplete(task: Task<String>) {
            if (!task.isSuccessful) {
                Timber.e(task.exception)
                return
            }
            val token = task.result
            PreferenceStore.preferences.edit().putString("firebaseToken", token).apply()
            val msg = "FirebaseToken:\n$token"
            Timber.d(msg)
        }
    }
}
