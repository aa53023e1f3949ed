/*
 * Handles two in-app broadcast actions. A timing alarm goes straight to TimingManager on the
 * receiving thread. A user-online change refreshes NetworkStateManager from MasterManager's online
 * flag and then sends an empty message with a fixed code.
 */
package booter.receiver;

import network.NetworkStateManager;

import android.content.Context;
import android.content.Intent;

import booter.TimingManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.PackageHelper;

import logging.Logger2;

/**
 * 消息通知广播接收器
 */
public class NotifyReceiver extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("ACTION_TIMING_ALARM")) {
            TimingManager.onTimingAlarm(context, intent);
            return;
        }

        // The online-change branch runs only when the from_app_package extra equals this app's own
        // package name, so the same action sent from another package is ignored.
        if (intent.getAction().equals("ACTION_USER_ONLINE_CHANGED") &&
                PackageHelper.getPackageName(context).equals(intent.getStringExtra(
                        "from_app_package"))) {
            NetworkStateManager.updateNetworkState(MasterManager.isUserOnline());
            Logger2.log("connection state:" + NetworkStateManager.getState());
            MessageProxy.sendEmptyMessage(40000003);
            Logger2.log("user online changed:" + MasterManager.isUserOnline());
        }
    }
}
