/*
 * Keeps the app-wide connection state in static fields and drives automatic re-login.
 * updateNetworkState and setNetworkError move state between ConnectionState values and send
 * message 40000026 when they do. scheduleReconnectDelayed queues one delayed login attempt at a
 * time, guarded by reconnectPending. While state is FAILED, each run counts a retry, and once the
 * count has passed 3 the state becomes UNREACHABLE.
 */
package network;

import pelnefen.LoginManager2;

import app.context.AppContext;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;

import api.web.chatroom.ChatRoomActivityWebAPI;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger2;

/**
 * 网络状态管理
 */
public abstract class NetworkStateManager {
    /**
     * Starts as OFFLINE. It is written both by the public methods and by the scheduled reconnect
     * task.
     */
    private static ConnectionState state = ConnectionState.OFFLINE;
    private static int retryCount = 0;


    private static void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * Ensures only one reconnect task is queued. It is set before scheduling and cleared as the
     * task starts.
     */
    private static AtomicBoolean reconnectPending = new AtomicBoolean(false);

    public static void scheduleReconnect() {
        scheduleReconnectDelayed(5);
    }

    public static void scheduleReconnectDelayed(int delaySeconds) {
        // Schedules only while the user is offline, the device reports a connection and no task is
        // pending.
        if (!MasterManager.isUserOnline() && NetworkHelper.isConnected(AppContext.getApplication()) && !reconnectPending.get()) {
            reconnectPending.set(true);
            Dispatcher.runOnScheduledThread(() -> {
                // Cleared first so the task, or anything it triggers, can schedule the next
                // attempt.
                reconnectPending.set(false);
                if (!MasterManager.isUserOnline() && state != ConnectionState.OFFLINE) {
                    Logger2.log("connect state changed delay autoLogin");
                    LoginManager2.autoLogin();
                    if (state == ConnectionState.FAILED) {
                        // autoLogin has already run by this point. Runs seeing counts 0 to 3
                        // increment the count, and the fifth run, seeing 4, resets it and switches
                        // to UNREACHABLE instead.
                        if (retryCount > 3) {
                            retryCount = 0;
                            state = ConnectionState.UNREACHABLE;
                            MessageProxy.sendEmptyMessage(40000026);
                            return;
                        }
                        retryCount = NetworkStateManager.retryCount + 1;
                    }
                }
            }, delaySeconds, TimeUnit.SECONDS);
        }

    }


    public static ChatRoomActivityWebAPI getSessionInfo() {
        return null;
    }

    public static ConnectionState getState() {
        return state;
    }

    public static void resetState() {
        state = ConnectionState.OFFLINE;
        resetRetryCount();
    }

    public static void updateNetworkState(boolean available) {
        // Available always means NORMAL plus a notification. When unavailable, the device check
        // decides between FAILED and OFFLINE, and FAILED is entered only from NORMAL or OFFLINE,
        // so UNREACHABLE and SERVER_ERROR are left as they are.
        if (available) {
            state = ConnectionState.NORMAL;
            resetRetryCount();
            MessageProxy.sendEmptyMessage(40000026);
        } else {
            //网络断开
            if (NetworkHelper.isConnected(AppContext.getApplication())) {
                if (state == ConnectionState.NORMAL || state == ConnectionState.OFFLINE) {
                    //网络连接网络正常或者离线
                    state = ConnectionState.FAILED;
                    resetRetryCount();
                    MessageProxy.sendEmptyMessage(40000026);
                }
            } else {
                if (state != ConnectionState.OFFLINE) {
                    state = ConnectionState.OFFLINE;
                    resetRetryCount();
                    MessageProxy.sendEmptyMessage(40000026);
                }
            }
        }

    }

    public static void setNetworkError(boolean unreachable) {
        Logger2.log("setNetworkErr unreachable = " + unreachable);
        // UNREACHABLE applies only while the device still reports a connection; otherwise the call
        // changes nothing. Passing false always restores NORMAL and notifies.
        if (unreachable) {
            if (NetworkHelper.isConnected(AppContext.getApplication())) {
                state = ConnectionState.UNREACHABLE;
                MessageProxy.sendEmptyMessage(40000026);
            }
        } else {
            state = ConnectionState.NORMAL;
            resetRetryCount();
            MessageProxy.sendEmptyMessage(40000026);
        }
    }
}
