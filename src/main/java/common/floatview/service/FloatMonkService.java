/*
 * Keeps a floating window alive for as long as the service runs. onCreate subscribes the service
 * to the FloatMonkManager singleton, registers a receiver for ACTION_CLOSE_SYSTEM_DIALOGS, then
 * starts the window. onDestroy undoes each of these steps. The service can only be started, not
 * bound.
 */
package common.floatview.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import app.floatmonk.FloatMonkListener;
import app.floatmonk.FloatMonkManager;
import app.floatmonk.FloatMonkWindow;

import common.floatview.receiver.HomeWatcherReceiver;

public class FloatMonkService extends Service implements FloatMonkListener {

    private HomeWatcherReceiver homeWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        //注册监听
        FloatMonkManager.getInstance().addListener(this);
        //创建Home键监听的广播
        homeWatcher = new HomeWatcherReceiver();
        // The filter matches only this single broadcast action, so the receiver gets nothing else.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, filter);
        startFloatMonk();
    }


    private void startFloatMonk() {
        FloatMonkWindow.start(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started and stopped.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatMonkManager.getInstance().removeListener(this);
        FloatMonkWindow.stop();
        // homeWatcher is assigned in onCreate, so this check matters only if onDestroy runs
        // without a finished onCreate.
        if (homeWatcher != null) { //释放Home键监听广播
            unregisterReceiver(homeWatcher);
        }
    }

}
