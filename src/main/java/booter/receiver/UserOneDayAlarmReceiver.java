/*
 * Receives the one-day event timer's alarm broadcast and forwards the context and intent to the
 * UserOneDayEventTimer singleton's onAlarm, run on the Dispatcher's single thread rather than
 * inside onReceive.
 */
package booter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import booter.UserOneDayEventTimer;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import logging.Logger2;

/**
 * 用户单日事件定时器的闹钟广播接收器
 */
public class UserOneDayAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger2.log("UserOneDayAlarmReceiver happen.");
        Dispatcher.runOnSingleThread(() -> UserOneDayEventTimer.Companion.getInstance().onAlarm(context, intent));
    }
}
