/*
 * Reports default-network changes to registered listeners, always on the main thread. The first
 * addListener registers one system network callback. Its onAvailable and onLost calls become
 * CONNECTED or DISCONNECTED and are posted to the main looper. refreshNetworkState pushes the
 * current state on demand.
 */
package com.bp.bpmenz.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper

/**
 * Tells its listeners on the main thread when the default network comes or goes.
 */
class NetworkManager {

    fun interface NetworkStateListener {
        fun onNetworkStateChanged(state: NetworkInfo.State)
    }

    /**
     * A LinkedHashSet, so adding the same listener twice keeps one entry, and listeners are told
     * in the order they were added.
     */
    private val listeners = LinkedHashSet<NetworkStateListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Ensures the single callback object is registered only once, however many listeners are
     * added; removing listeners does not clear it.
     */
    private var registered = false

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = notifyListeners(NetworkInfo.State.CONNECTED)
        override fun onLost(network: Network) = notifyListeners(NetworkInfo.State.DISCONNECTED)
    }

    fun addListener(context: Context, listener: NetworkStateListener) {
        listeners.add(listener)
        if (!registered) {
            connectivity(context).registerDefaultNetworkCallback(callback)
            registered = true
        }
    }

    fun removeListener(listener: NetworkStateListener) {
        // Only stops delivery to this listener; the system callback stays registered.
        listeners.remove(listener)
    }

    /**
     * False when there is no active network at all, because a null NetworkInfo fails the == true
     * check.
     */
    fun isConnected(context: Context): Boolean =
        connectivity(context).activeNetworkInfo?.isConnected == true

    fun refreshNetworkState(context: Context) {
        notifyListeners(if (isConnected(context)) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED)
    }

    private fun notifyListeners(state: NetworkInfo.State) {
        // Callback calls can arrive off the main thread, so dispatch is posted to the main looper;
        // toList copies the set so a listener may add or remove listeners while being notified.
        mainHandler.post { listeners.toList().forEach { it.onNetworkStateChanged(state) } }
    }

    private fun connectivity(context: Context) =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    companion object {
        /**
         * A nullable var that starts with one shared instance; callers may replace it or set it to
         * null.
         */
        @JvmStatic
        var instance: NetworkManager? = NetworkManager()
    }
}
