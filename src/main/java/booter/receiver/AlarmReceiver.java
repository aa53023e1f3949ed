/*
 * Receives the timer alarm broadcast and passes its context and intent to
 * TimingManager.onTimingAlarm, which runs on the Dispatcher's single thread rather than inside
 * onReceive.
 */
package booter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import booter.TimingManager;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import logging.Logger2;

/**
 * 计时器触发时的广播接收器。
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger2.log("alarm happen.");
        Dispatcher.runOnSingleThread(() -> TimingManager.onTimingAlarm(context, intent));
    }
}
