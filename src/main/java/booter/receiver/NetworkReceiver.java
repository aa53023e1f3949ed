/*
 * Reacts to broadcasts only once the app has started. It first refreshes the cached network type.
 * On a connectivity change with a live network, it resets the login state and logs in again on the
 * dispatcher thread. On a lost network, it closes the canvas, particle and client-state
 * connections and marks the user offline. Each outcome is announced to in-app listeners through a
 * local broadcast.
 */
package booter.receiver;

import network.NetworkType;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.context.AppContext;

import booter.AppBootstrap;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;

import com.yw.canvas.YWCanvasManager;

import app.particle.ParticleManager;

import rpc2.ClientStateRequests;

import pelnefen.LoginManager2;

import logging.Logger2;

/**
 * 网络检测广播接收器
 */
public class NetworkReceiver extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger2.log("NetworkReceiver RECV ACTION: " + intent.getAction());
        if (!AppBootstrap.isAppStarted()) {
            return;
        }

        // This runs before the action check, so the network type is refreshed for any action
        // delivered here.
        NetworkType.refreshNetworkStatus();

        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (NetworkHelper.isConnected(AppContext.getApplication())) {
                Logger2.log("Network changed, isConnected: true");


                // The lock is released and the user is marked offline before autoLogin, so the new
                // login starts from a released lock and an offline user.
                Dispatcher.runOnSingleThread(() -> {
                    LoginManager2.releaseLoginLock();
                    MasterManager.setUserOnline(false);
                    LoginManager2.autoLogin();
                });

                LocalBroadcastManager.getInstance(AppContext.getApplication())
                        .sendBroadcast(new Intent("ACTION_NET_CONNECTED"));
            } else {
                Logger2.log("Network changed, isConnected: false");


                YWCanvasManager.getInstance().disconnectGds();
                ParticleManager.getInstance().disconnect();
                ClientStateRequests.disconnect();
                MasterManager.setUserOnline(false);

                LocalBroadcastManager.getInstance(AppContext.getApplication())
                        .sendBroadcast(new Intent("ACTION_NET_DISCONNECTED"));
            }
        }
    }
}
