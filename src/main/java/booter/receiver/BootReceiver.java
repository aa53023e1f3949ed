/*
 * Logs the action and starts CoreService for any broadcast delivered here, without checking which
 * action it is.
 */
package booter.receiver;

import android.content.Context;
import android.content.Intent;

import booter.CoreService;

import logging.Logger2;

/**
 * 系统开机启动广播接收器
 */
public class BootReceiver extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log("BootReceiver RECV ACTION: " + intent.getAction());
        CoreService.start(context);
    }
}
