/*
 * Receives the user-active timer's alarm broadcast and forwards the context and intent to the
 * UserActiveTimer singleton's onAlarm, run on the Dispatcher's single thread rather than inside
 * onReceive.
 */
package booter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import booter.UserActiveTimer;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import logging.Logger2;

/**
 * 用户活跃定时器的闹钟广播接收器
 */
public class UserActiveAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger2.log("UserActiveAlarmReceiver happen.");
        Dispatcher.runOnSingleThread(() -> UserActiveTimer.Companion.getInstance().onAlarm(context, intent));
    }
}
