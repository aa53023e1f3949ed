/*
 * A service used only by binding, which hands out one binder that holds a weak reference back to
 * the service and logs its creation and destruction; RoomForegroundService binds to it and acts
 * once the connection reports in.
 */
package chatroom.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.lang.ref.WeakReference;

import logging.Logger2;

public class AssistService extends Service {

    /**
     * Shares its log tag with RoomForegroundService, so both services' lines appear under one tag.
     */
    private final String tag = "RoomForegroundService";
    private final IBinder mBinder = new AssistServiceBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info(tag, "AssistService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(tag, "AssistService onDestroy");
    }

    public static class AssistServiceBinder extends Binder {

        /**
         * Held weakly so the binder does not keep the service object reachable on its own.
         */
        private final WeakReference weakReference;

        public AssistServiceBinder(AssistService service) {
            weakReference = new WeakReference(service);
        }

    }

}
