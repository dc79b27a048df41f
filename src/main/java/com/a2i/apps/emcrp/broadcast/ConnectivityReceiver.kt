/*
 * Turns each received broadcast into a yes/no connectivity check and passes it to one listener
 * held in the companion object. If no listener is set, the result is dropped.
 */
package com.a2i.apps.emcrp.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.onConnectivityChanged(isConnected(context))
    }

    /**
     * Returns false for a null context or when there is no active network. From API 23 the active
     * network must report internet capability; before that, a connected or connecting network
     * counts.
     */
    private fun isConnected(context: Context?): Boolean {
        var result = false
        if (context == null) return result
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            connectivityManager.activeNetwork?.let {connectivityManager.getNetworkCapabilities(it)?.let {
                result = it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }}
        } else {
            connectivityManager.activeNetworkInfo?.also {
                result = it.isConnectedOrConnecting
            }
        }
        return result
    }

    companion object {
        var listener: ConnectivityListener? = null
    }

    interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }
}
