/*
 * A press-and-hold voice recording control. onTouch runs the gesture: a press starts the ripple
 * and a RecordManager recording wired to a VoiceUploader with a fresh RecordCallback, moves report
 * whether the finger is over the layer, and a release or cancel decides whether to keep the clip,
 * then stops. The allowed flag links the two sides: onTouch sets it true only for a long enough
 * release over the layer, and RecordCallback reads it when recording stops to either report the
 * file or delete it. RecordCallback also holds a screen wake lock for the recording's lifetime,
 * posts per-second ticks to the UI thread and stops the recording at the time limit.
 */
package common.widget.inputbox;

import app.context.AppContext;
import app.context.FileUtils;

import app.roomrecord.RoomRecordManager;

import toast.ToastUtils;

import recorder.RecordManager;

import logging.Logger2;

import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.chat.message.ChatMessageManager;
import app.chat.message.UploadListener;
import app.chat.message.VoiceUploader;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.PowerHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.RippleView;

import java.lang.ref.WeakReference;

/**
 * 录音层控件
 */
public class InputRecordLayer extends LinearLayout implements View.OnTouchListener {
    private RippleView waveView; // 水波纹按钮
    private ImageView iconView; // 麦克风图标
    private ViewGroup simpleView; // 长按说话

    /**
     * Used to ignore a second press within 1000 ms of the last one.
     */
    private long lastTouchTime; // 上一次触键时间
    /**
     * Set on press; the release compares against it for the short-recording check.
     */
    private long startTime; // 录音时间
    /**
     * Reset to false on each press; true only after a release over the layer that lasts long
     * enough, or when the time limit stops the recording.
     */
    private boolean allowed; // 录音层是否可用
    private RecordListener listener; // 录音监听器

    /**
     * Releases before this many whole seconds show a too-short toast and the clip is discarded.
     */
    private static int shortRecordSeconds = 2; // 最短录音时长
    /**
     * A tick of this many seconds or more stops the recording and keeps the clip.
     */
    private static int maxRecordSeconds = 61; // 最长录音时长

    /**
     * Callbacks from both the touch handling here and the recorder callback; every call site
     * checks for a null listener.
     */
    public interface RecordListener {
        String getRecordFilePath(String filename);

        // 获取上传路径
        String getUploadPath(String filename);

        // 录音失败
        void onRecordError(String filename);

        // 录音准备
        void onRecordPrepare();

        // 录音心跳
        void onRecordTick(int seconds);

        // 录音结束
        void onRecordStopped();

        // 录音完成
        void onRecordCompleted(String filePath, String filename, int seconds);

        // 上传完成
        void onRecordUploadCompleted(String filename, String url);

        // 录音结束
        void onRecordFinish();

        /**
         * Called from onTouch on moves; see the move branch there for which of the two is used
         * when.
         */
        void onRecordTouchInside();

        void onRecordTouchOutside();
    }

    public InputRecordLayer(Context context) {
        super(context);
        // Inflates the layout and attaches the touch handler to the icon and the simple-mode view.
        initViews();
    }

    private void initViews() {
        // Both touch targets share this one handler, so either can drive a recording.
        inflate(getContext(), R.layout.view_input_voice_record, this);
        waveView = (RippleView) findViewById(R.id.input_record_wave);
        iconView = (ImageView) findViewById(R.id.input_record_icon);
        simpleView = (ViewGroup) findViewById(R.id.input_record_simple);

        iconView.setOnTouchListener(this);
        simpleView.setOnTouchListener(this);

    }

    /**
     * Compares raw screen coordinates with the layer's global visible rect. A layer with no
     * visible area counts as inside, because getGlobalVisibleRect then returns false.
     */
    private boolean isTouchOutside(int x, int y) {
        Rect rect = new Rect();
        return getGlobalVisibleRect(rect) && !rect.contains(x, y);
    }

    private void startRecord() {
        // Tells the listener to prepare before paths are requested, so the listener can set up
        // first.
        waveView.startRipple();
        if (listener != null) {
            listener.onRecordPrepare();
        }

        // 文件名
        String filename = MasterManager.getMasterId() + "_" + System.currentTimeMillis() + ".amr";
        // Without a listener both paths stay empty strings and are still passed on to the
        // recorder.
        String filePath = "";
        String uploadPath = "";
        if (listener != null) {
            filePath = listener.getRecordFilePath(filename);
            uploadPath = listener.getUploadPath(filename);
        }

        // 开始录音
        RecordManager.getInstance().startRecord(filePath, new VoiceUploader(uploadPath, new RecordCallback(listener, this)));
    }

    /**
     * Called on release and by RecordCallback at the time limit; it stops the ripple and the
     * recorder, then notifies the listener.
     */
    public void stopRecord() {
        waveView.stopRipple();
        RecordManager.getInstance().stopRecord();
        if (null != listener) listener.onRecordStopped();
    }


    public boolean isAllowed() {
        return allowed;
    }

    /**
     * 录音回调
     */
    static class RecordCallback implements UploadListener {
        private RecordListener listener; // 录音监听
        private WeakReference layerRef; // 触控层对象
        private int lastSecond; // 上一秒数
        private long startTime; // 录音开始时间
        private boolean cancelled; // 是否取消
        private PowerManager.WakeLock wakeLock; // 电源锁

        public RecordCallback(RecordListener l, InputRecordLayer layer) {
            listener = l;
            layerRef = new WeakReference(layer);
        }

        private boolean isLayerAllowed() {
            // With the layer gone this answers true, though onProgress returns before asking when
            // the layer is gone.
            return layerRef.get() != null ? ((InputRecordLayer) layerRef.get()).isAllowed() : true;
        }

        /**
         * Runs on the UI thread via post; at 61 seconds or more it marks the clip as allowed
         * before stopping, so the stop callback keeps the file instead of deleting it.
         */
        private void onTimeTick(int seconds) {
            if (seconds >= maxRecordSeconds) {
                setLayerAllow(true);
                ((InputRecordLayer) layerRef.get()).stopRecord();
                ToastUtils.showResourceDefault(R.string.message_record_toast_time_limit2);
            } else if (listener != null) {
                listener.onRecordTick(seconds);
            }
        }

        private void setLayerAllow(boolean allow) {
            if (layerRef.get() != null) {
                ((InputRecordLayer) layerRef.get()).setAllow(allow);
            }
        }

        @Override
        public void onStart(String filename) {
            Logger2.log("dly", "onRecordStart", false);
            // Keeps the screen on while recording; the lock is released in onFailure or
            // onProgress.
            wakeLock = PowerHelper.screenOn(AppContext.getApplication(), "group_screen_on");
            lastSecond = 0;
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onFailure(String filename, int code) {
            Logger2.log("dly", "onError", false);
            if (listener != null) {
                listener.onRecordError(filename);
            }
            ChatMessageManager.markVoiceSendFailed(filename);

            PowerHelper.screenOff(wakeLock);
            wakeLock = null;
        }

        @Override
        public void onCancel(String filename) {
            // Turns elapsed time into whole seconds and ticks only when the second changes, e.g.
            // 1999 ms gives 1; if lastSecond is already 1, nothing happens.
            int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (duration != lastSecond) {
                Logger2.log("dly", "onRecording", false);
                lastSecond = duration;
                if (layerRef.get() != null) {
                    ((InputRecordLayer) layerRef.get()).post(() -> onTimeTick(duration));
                }
            }
        }

        @Override
        public void onSuccess(String filename, int recordTime, String url) {
            Logger2.log("dly", "onFinish", false);
            if (listener != null) {
                listener.onRecordUploadCompleted(filename, url);
            }
        }

        @Override
        public void onProgress(String filename, int progress, boolean ok) {
            Logger2.log("dly", "onRecordStop", false);

            // The wake lock is released before any early return, so it never stays held once this
            // runs.
            PowerHelper.screenOff(wakeLock);
            wakeLock = null;

            if (layerRef.get() == null) {
                return;
            }
            // The clip is deleted when the release was too short, ended outside the layer, or
            // never set allowed.
            if (!isLayerAllowed() || cancelled) {
                FileUtils.deleteFile(filename);
                return;
            }
            // A zero length means nothing was recorded. Otherwise the length is taken as
            // milliseconds and reported in whole seconds, e.g. 3500 gives 3.
            if (progress == 0) {
                ToastUtils.showResourceDefault(R.string.message_record_failed);
                FileUtils.deleteFile(filename);
            } else if (listener != null) {
                String filePath = FileUtils.getConvertedPath(filename);
                listener.onRecordCompleted(filePath, filename, progress / 1000);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Logger2.debug("onTouch", "touch, x = " + view.getX() + ",y = " + view.getY() + ",action = " + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            // Returning false on a press means the rest of that gesture is not delivered to this
            // handler, so nothing starts or stops for it.
            if (now - lastTouchTime < 1000) {
                return false; // 防误触
            }
            lastTouchTime = now;

            Logger2.info("on ACTION_DOWN Record state =   " + RoomRecordManager.getInstance().getState());

            // Only one recording at a time; a press during one just shows a toast.
            if (RecordManager.getInstance().isRecording()) {
                ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips);
                return false;
            }
            // Cleared first so that a recording ending without a good release is discarded.
            allowed = false;
            startTime = System.currentTimeMillis();

            startRecord();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // onRecordTouchInside is called while the finger is outside the layer's bounds, and
            // onRecordTouchOutside otherwise, including when there is no listener check to pass.
            if ((null != listener) && isTouchOutside((int) event.getRawX(), (int) event.getRawY())) {
                listener.onRecordTouchInside();
            } else {
                if (listener != null) {
                    listener.onRecordTouchOutside();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            //在view区域内松开，则开始发送
            if (!isTouchOutside((int) event.getRawX(), (int) event.getRawY())) {
                // 录音较短时提示
                if ((int) ((System.currentTimeMillis() - startTime) / 1000) < shortRecordSeconds) {
                    // E.g. a 1.9 s hold gives 1, below 2, so the toast shows and allowed stays
                    // false, and the file is deleted later.
                    ToastUtils.showResourceDefault(R.string.vst_string_message_record_toast_time_short);
                } else { // 否则开始发送
                    // Lets RecordCallback keep the file and report it once the recorder stops.
                    allowed = true;
                }
            } else {
                // A release away from the layer ends the gesture without sending; allowed stays
                // false.
                if (listener != null) {
                    listener.onRecordFinish();
                }
            }
            Logger2.info(" ACTION_UP  stopRecord ");
            // Stops after allowed is set, so the recorder's stop callback sees the final decision.
            stopRecord();

        }

        // Consumes every event so the whole gesture keeps coming to this handler.
        return true;
    }

    /**
     * 设置录音层是否可用
     */
    public void setAllow(boolean allow) {
        // Same effect as setIsAllow.
        this.allowed = allow;
    }

    public void setIsAllow(boolean isAllow) {
        this.allowed = isAllow;
    }

    public void setOnRecordListener(RecordListener l) {
        listener = l;
    }

    /**
     * 设置是否是简易模式
     */
    public void setSimpleMode(boolean simple) {
        // Simple mode shows only the hold-to-talk bar and fixes this layer's height at 52dp; the
        // other branch changes only visibility and leaves that height in place.
        if (simple) {
            waveView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            simpleView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewHelper.dp2px(getContext(), 52));
            setLayoutParams(params);
        } else {
            waveView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            simpleView.setVisibility(View.GONE);
        }
    }

    /**
     * Package-level access to the 61-second limit.
     */
    static int getMaxRecordSeconds() {
        return maxRecordSeconds;
    }

}
