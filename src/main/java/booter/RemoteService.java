/*
 * Bound service that exposes IPpcpService to other processes. Each request first makes sure the
 * bridge client is up, then passes the name and payload to PpcpBridge and returns its string
 * reply. When the last client unbinds, all setting managers are closed.
 */
package booter;

import app.bridge.PpcpBridge;
import app.request.UserSettingApi;

import logging.Logger2;

import ppcp.IPpcpService;
import ppcp.ResponseListener;
import ppcp.StateListener;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class RemoteService extends Service {
    private final IPpcpService.Stub binder = new IPpcpService.Stub() {
        @Override
        public String request(String ppcpName, String requestStr) {
            // Runs on every call, so the bridge client gets created the first time a request
            // arrives after the app has started.
            keepAlive(RemoteService.this);
            return PpcpBridge.request(ppcpName, requestStr);
        }

        @Override
        public void registerListener(ResponseListener responseListener) {

        }

        @Override
        public void unregisterListener(StateListener stateListener) {

        }
    };

    static void keepAlive(RemoteService service) {
        service.ensureConnection();
    }

    private void ensureConnection() {
        // Before the app has started nothing is initialized here, but the request still goes on to
        // PpcpBridge.
        if (AppBootstrap.isAppStarted()) {
            if (!PpcpBridge.isReady()) {
                PpcpBridge.initClient();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.verbose("====== RemoteService.onBind() ======", false);
        return binder;
    }

    @Override
    public void onCreate() {
        Logger2.verbose("====== RemoteService.onCreate() ======", false);
    }

    @Override
    public void onDestroy() {
        Logger2.verbose("====== RemoteService.onDestroy() ======", false);
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Logger2.verbose("====== RemoteService.onRebind() ======", false);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger2.verbose("====== RemoteService.onUnbind() ======", false);
        // The super call returns false, so onRebind is not called on later binds.
        UserSettingApi.closeAllMgr();
        return super.onUnbind(intent);
    }
}
