/*
 * Reacts to network changes once the app has started. Registration picks a ConnectivityManager
 * callback on API 24 and above, or a CONNECTIVITY_ACTION receiver below it; the callback calls
 * handleConnected and handleDisconnected. Connecting resets login state on a single worker thread
 * and broadcasts ACTION_NET_CONNECTED. Disconnecting closes several client connections and
 * broadcasts ACTION_NET_DISCONNECTED. Both broadcasts go through LocalBroadcastManager, so only
 * this app receives them.
 */
package app.network

import pelnefen.LoginManager2
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.context.AppContext
import booter.AppBootstrap
import booter.receiver.NetworkReceiver
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import com.yw.canvas.YWCanvasManager
import logging.Logger2
import app.particle.ParticleManager
import rpc2.ClientStateRequests

object NetworkStatusWatcher {

    /**
     * Set only on the pre-API-24 path; it stays null when the callback is used.
     */
    private var networkReceiver: NetworkReceiver? = null

    internal fun handleConnected() {
        // Events that arrive before bootstrap completes are dropped, so neither handler touches
        // login or connections early.
        if (!AppBootstrap.isAppStarted()) return
        Logger2.log("NetWorkStatusWatcher", "Network changed, isConnected: true")
        // Releases the login lock, marks the user offline, then logs in automatically, in that
        // order, off the calling thread; the broadcast below does not wait for this work.
        Dispatcher.runOnSingleThread {
            LoginManager2.releaseLoginLock()
            MasterManager.setUserOnline(false)
            LoginManager2.autoLogin()
        }
        val intent = Intent("ACTION_NET_CONNECTED")
        LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent)
    }

    internal fun handleDisconnected() {
        if (!AppBootstrap.isAppStarted()) return
        Logger2.log("NetWorkStatusWatcher", "Network changed, isConnected: false")
        // Closes canvas, particle and RPC connections on the caller's thread before the user is
        // marked offline.
        YWCanvasManager.getInstance().disconnectGds()
        ParticleManager.getInstance().disconnect()
        ClientStateRequests.disconnect()
        MasterManager.setUserOnline(false)
        val intent = Intent("ACTION_NET_DISCONNECTED")
        LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent)
    }

    private fun registerNetworkCallback(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        // Each call registers a new NetworkStateCallback instance.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(),
            NetworkStateCallback(),
        )
    }

    fun registerNetworkListener(context: Context) {
        // API 24 (N) and above use the callback; older versions use the deprecated connectivity
        // broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerNetworkCallback(context)
        } else {
            try {
                @Suppress("DEPRECATION") val f = IntentFilter().apply {
                    addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                }
                val receiver = NetworkReceiver()
                networkReceiver = receiver
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.registerReceiver(
                        receiver,
                        f,
                        Context.RECEIVER_NOT_EXPORTED,
                    )
                } else {
                    @Suppress("UnspecifiedRegisterReceiverFlag")
                    context.registerReceiver(receiver, f)
                }
            } catch (e: Exception) {
            }
        }
    }
}
