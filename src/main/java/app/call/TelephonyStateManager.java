/*
 * Reacts to the system phone call state. register() subscribes a shared listener once, and each
 * reported state routes audio. Idle and off-hook also broadcast a local ACTION_CALL intent with a
 * reason extra.
 */
package app.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.context.AppContext;

import app.moment.CallStatusHelper;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.audio.audioroute.AudioRouteDispatcher;

import compat.permission.PermissionCompat;

import logging.Logger2;

public abstract class TelephonyStateManager {
    /**
     * This is set only after listenCallState returns. If it throws, the flag stays false, so a
     * later register() tries again.
     */
    private static boolean registered;
    /**
     * The Kotlin Function1 must return Unit. It is kept as one static instance so the same
     * listener object is passed on registration.
     */
    private static final Function1<Integer, Unit> callStateListener = mode -> {
        dispatchCallState(mode);
        return Unit.INSTANCE;
    };

    public static void register(Context context) {
        CallManager.log("TelephonyStateManager.register(), has register:" + registered);
        if (!registered) {
            try {
                PermissionCompat.listenCallState(context, callStateListener);
                registered = true;
            } catch (Exception e) {
                registered = false;
                CallManager.log("TelephonyStateManager.register(), happen exception");
                e.printStackTrace();
            }
        }
    }

    public static void dispatchCallState(int mode) {
        Logger2.info("call state:" + mode);
        // Any mode other than ringing, idle or
        // off-hook is only logged.
        if (TelephonyManager.CALL_STATE_RINGING == mode) {
            // Ringing and off-hook both route module 1, while idle routes module 2.
            AudioRouteDispatcher.routeAudioForModule(1);
        } else if (TelephonyManager.CALL_STATE_IDLE == mode) {
            Intent intent = new Intent("ACTION_CALL");
            intent.putExtra("call_reason", "system_idle");
            LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);

            AudioRouteDispatcher.routeAudioForModule(2);
        } else if (TelephonyManager.CALL_STATE_OFFHOOK == mode) {
            Intent intent = new Intent("ACTION_CALL");
            intent.putExtra("call_reason", "system_talking");
            LocalBroadcastManager.getInstance(AppContext.getApplication()).sendBroadcast(intent);

            // A system call takes the audio: moment playback pauses.
            CallStatusHelper.pauseIfPlaying();

            MessageProxy.sendMessage(40200037);

            AudioRouteDispatcher.routeAudioForModule(1);
        }
    }
}
