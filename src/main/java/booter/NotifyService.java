/*
 * Deprecated service that, on creation, registers one NotifyReceiver for the timing-alarm and
 * user-online broadcasts and starts the background bootstrap. The receiver stays registered from
 * onCreate until onDestroy.
 */
package booter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import booter.receiver.NotifyReceiver;

import logging.Logger2;

@Deprecated
public class NotifyService extends Service {
    private NotifyReceiver receiver;

    private void registerReceiver2() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_TIMING_ALARM");
        filter.addAction("ACTION_USER_ONLINE_CHANGED");
        receiver = new NotifyReceiver();
        // RECEIVER_NOT_EXPORTED takes effect only from API 33; below it, the app's own signature
        // permission, declared in the manifest, keeps other apps' broadcasts out.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Logger2.log("NotifyService.onCreate()");
        registerReceiver2();
        AppBootstrap.initInBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(receiver);
    }
}
