/*
 * Static bridge between incoming danmaku messages and a DanmakuView, holding process-wide state:
 * an init flag, a temporary on/off flag and the latest message received while display was off.
 * initView seeds the flag from preferences, replays that message and starts the view. Both message
 * methods forward through MessageProxy only while the flag is on.
 */
package cn.velmeria.danmaku;

import app.context.AppContext;
import app.prefs.PrefsStore;

import android.content.Context;
import android.view.View;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.widget.danmaku.DanmakuView;

import message.model.Message;

public class DanmakuPlugin {
    private final static String PLUGIN_DANMAKU_NAME = "danmaku";

    private static boolean sIsInit;
    private static boolean sIsDanmakuTempOpen;

    private static Message sLastDanmakuInfo;

    @SuppressWarnings("unused")
    public static void initView(Context context, final DanmakuView view) {
        // Only the first call after startup or uninit reads preferences; setDanmakuTempOpen also
        // sets the init flag, so a choice made before initView is kept.
        if (!sIsInit) {
            sIsDanmakuTempOpen = PrefsStore.isDanmakuDisplay();
            // The replay runs after the flag is loaded, so the buffered message is forwarded only
            // if display is on; the buffer is cleared either way.
            if (sLastDanmakuInfo != null) {
                onDanmaku(sLastDanmakuInfo);
                sLastDanmakuInfo = null;
            }
        }

        view.setVisibility(View.VISIBLE);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.start();
            }
        }, 250);
        sIsInit = true;
    }

    public static void pause(DanmakuView view) {
        if(view != null) {
            view.pause();
            view.release();
        }
    }

    @SuppressWarnings("unused")
    public static void resume(DanmakuView view) {
        if(view != null) {
            view.resume();
        }
    }

    public static void destory(DanmakuView view) {
        if(view != null) {
            view.destroy();
        }
    }

    /**
     * The context is ignored; this returns the same temporary flag as isDanmakuTempOpen.
     */
    @SuppressWarnings("unused")
    public static boolean isDanmakuDisplayOpen(Context context) {
        return sIsDanmakuTempOpen;
    }

    public static boolean isDanmakuTempOpen(){
        return sIsDanmakuTempOpen;
    }

    @SuppressWarnings("unused")
    public static void setDanmakuTempOpen(boolean isOpen) {
        sIsInit = true;
        sIsDanmakuTempOpen = isOpen;
    }

    @SuppressWarnings("unused")
    public static void switchDanmakuTemp(DanmakuView view) {
        sIsDanmakuTempOpen = !sIsDanmakuTempOpen;
    }

    @SuppressWarnings("unused")
    public static void uninit() {
        sIsInit = false;
        sIsDanmakuTempOpen = false;
        sLastDanmakuInfo = null;
    }

    public static void onDanmaku(Message info) {
        if (isDanmakuDisplayOpen(AppContext.getApplication())) {
            // Media types 0 and 3 are wrapped with true and the other listed types with false, all
            // sent with code 40120233 and arg 0; any other type is dropped.
            if (info.getMediaType() == 0 || info.getMediaType() == 3) {
                MessageProxy.sendMessage(40120233, 0, new Message(info, true));
            } else if (info.getMediaType() == 42){
                MessageProxy.sendMessage(40120233, 0, new Message(info, false));
            } else if (info.getMediaType() == 48
                    || info.getMediaType() == 50
                    || info.getMediaType() == 52
                    || info.getMediaType() == 47
                    || info.getMsgType() == 1001){
                MessageProxy.sendMessage(40120233, 0, new Message(info, false));
            } else if (info.getMediaType() == 1315) {
                MessageProxy.sendMessage(40120233, 0, new Message(info, false));
            }

        } else {
            // Only the latest message is kept; each new one that arrives while display is off
            // replaces the previous one.
            sLastDanmakuInfo = info;
        }
    }

    /**
     * Outgoing messages are sent with arg 1, only media types 0 and 3 qualify, and nothing is
     * buffered while display is off.
     */
    public static void onSendDanmaku(Message info){
        if(isDanmakuDisplayOpen(AppContext.getApplication()) && (info.getMediaType() == 0 || info.getMediaType() == 3)){
            MessageProxy.sendMessage(40120233, 1, new Message(info, true));
        }
    }
}
