/*
 * Forwards connectivity callbacks to NetworkStatusWatcher: an available network runs its connected
 * handling, and a lost network runs its disconnected handling.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        NetworkStatusWatcher.handleConnected()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        NetworkStatusWatcher.handleDisconnected()
    }
}
