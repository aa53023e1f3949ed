/*
 * On a date or time change broadcast, restarts the timing schedule with TimingManager.start(-1),
 * but only after the app has finished starting.
 */
package booter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import booter.AppBootstrap;
import booter.TimingManager;

/**
 * 系统日期/时间改变时的广播接收器。
 */
public class DateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppBootstrap.isAppStarted()) {
            return;
        }

        TimingManager.start(-1);
    }
}
