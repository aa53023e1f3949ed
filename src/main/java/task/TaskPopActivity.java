/*
 * Hosts a TaskPopView in an activity of its own and plays a coin sound when message 40140043
 * arrives. show finishes any current instance, stores a callback and starts the activity. onCreate
 * records the static instance, registers the sound handler, loads the sound into a one-stream
 * SoundPool and then hands itself to the stored callback, finishing at once if there is none.
 * setContentView keeps any TaskPopView that is installed. finish clears the static state, and
 * onDestroy dismisses the view and releases the pool.
 */
package task;

import permission.PermissionHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import task.widget.TaskPopView;

import logging.Logger2;

public class TaskPopActivity extends Activity {

    /**
     * Set in onCreate and again in onResume, and cleared in finish. getInstance therefore returns
     * null once finishing has begun.
     */
    private static TaskPopActivity sInstance;
    private static boolean sAlive;
    /**
     * Stored by show before the activity starts, used once in onCreate and cleared in finish.
     */
    private static OnActivityReadyCallback sPendingCallback;

    private TaskPopView taskPopView;
    private SoundPool soundPool;
    private int coinSoundId;

    private CoinSoundHandler messageHandler;

    public static TaskPopActivity getInstance() {
        return sInstance;
    }

    class CoinSoundHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 40140043) {
                TaskPopActivity.this.playTaskCoinSound2();
            }
        }
    }

    private void playTaskCoinSound2() {
        Logger2.info("leetag", "playTaskCoinSound()");

        // The coin sound plays only when no voice scene holds the audio and the pool still exists.
        if (PermissionHelper.getState() == null) {
            if (soundPool != null) {
                // Plays the loaded sound once: volume 1 on both sides, priority 1, loop 0 (no
                // repeat) and normal rate 1.
                soundPool.play(coinSoundId, 1, 1, 1, 0, 1);
            }
        }
    }

    public interface OnActivityReadyCallback {
        void onActivityReady(TaskPopActivity activity);
    }

    public static void show(Context context, OnActivityReadyCallback callback) {
        if (sInstance != null) {
            // The old instance is finished before the callback is stored, because finish nulls
            // sPendingCallback and doing it later would wipe the new one.
            sInstance.finish();
        }
        sPendingCallback = callback;
        context.startActivity(new Intent(context, TaskPopActivity.class));
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public TaskPopView getTaskPopView() {
        return taskPopView;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only a TaskPopView is kept. Any other view leaves taskPopView unchanged.
        if (view instanceof TaskPopView) {
            taskPopView = (TaskPopView) view;
        }
    }

    @Override
    public void finish() {
        // Clearing the static fields here stops a later show or getInstance from seeing this
        // finishing activity or its old callback.
        sInstance = null;
        sAlive = false;
        sPendingCallback = null;
        taskPopView = null;
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        sInstance = this;
        sAlive = true;
        super.onCreate(savedInstanceState);

        MessageProxy.register(40140043, messageHandler = new CoinSoundHandler());

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // One stream means only one coin sound plays at a time.
        soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes).build();
        try {
            coinSoundId = soundPool.load(this, R.raw.task_receive_coin, 1);
        } catch (Exception e) {
            finish();
        }

        // The callback gets the activity while it is still being created. Without a callback there
        // is nothing to show, so the activity closes.
        if (sPendingCallback != null) {
            sPendingCallback.onActivityReady(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup view is dismissed before the activity is torn down, and the sound pool is
        // released after.
        if (taskPopView != null) {
            taskPopView.dismiss();
        }
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    protected void onPause() {
        // Also removes the transition animation when the activity is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger2.debug("leetag", "TaskPopActivity onResume()" + ")");

        sInstance = this;

        super.onResume();
    }

}
