/*
 * Tracks one room recording at a time as a small state machine guarded by the instance lock.
 * startRecord moves from IDLE to REQUESTING, beginRecording to RUNNING, stopRecord and
 * resumeRecord toggle PAUSED, reset returns to IDLE, and markFinished sets FINISHED. For type 2, a
 * countdown timer ticks before beginRecording starts the server audio record with a generated file
 * name and a configured maximum duration. A per-second elapsed timer counts up to that maximum and
 * then stops the screen recording. UI updates go out as MessageProxy messages at each change.
 */
package app.roomrecord;

import app.context.AppContext;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import config.ConfigManager2;

import app.chatroom.room.RoomVoiceAssets;
import app.chatroom.room.RoomHelper;

import app.analytics.CachePaths;

import app.request.ChatRoomRequest;

import scheduling.TaskScheduler;

import toast.ToastUtils;

import java.util.TimerTask;

public class RoomRecordManager {

    /**
     * Runs the pre-recording countdown for type 2; null when no countdown is active.
     */
    private TaskScheduler countdownTimer;
    /**
     * Counts recorded seconds. The tick handler compares against this field so that ticks from a
     * replaced timer are ignored.
     */
    private TaskScheduler elapsedTimer;

    private int countdown;
    private int maxDuration;
    /**
     * Count of elapsed-timer ticks while running. It carries over a pause and resume and is
     * cleared only by beginRecording and reset.
     */
    private int elapsed;

    private String recordFileName;
    private int recordType;
    private int state = RecordState.IDLE;

    private boolean recordLocked = false;
    private boolean audioEnabled = false;
    // Set just before a screen recording is stopped; ScreenRecordListener reads it to decide
    // whether the finished file is posted.
    private boolean saveToAlbum = false;

    private boolean pending;

    private static RoomRecordManager instance;

    public static RoomRecordManager getInstance() {
        if (instance == null) {
            synchronized (RoomRecordManager.class) {
                if (instance == null) {
                    instance = new RoomRecordManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the stop request in any state other than IDLE, including PAUSED and FINISHED.
     */
    public synchronized void stopRecordingService() {
        if (state != RecordState.IDLE) {
            ChatRoomRequest.stopAudioRecord();
        }
    }

    public void clearFileName() {
        recordFileName = null;
    }

    public int getElapsed() {
        return elapsed;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getFileName() {
        return recordFileName;
    }

    public int getType() {
        return recordType;
    }

    public int getState() {
        return state;
    }

    public boolean isRecordLocked() {
        return recordLocked;
    }

    public synchronized void markFinished() {
        state = RecordState.FINISHED;
    }

    /**
     * Only a RUNNING recording can pause. Type 2 also pauses the server audio record. Cancelling
     * the timer freezes elapsed at its current value.
     */
    public synchronized void stopRecord(int type) {
        if (state == RecordState.RUNNING) {
            state = RecordState.PAUSED;
            if (type == 2) {
                ChatRoomRequest.pauseAudioRecord();
            }
            cancelElapsedTimer();
            MessageProxy.sendEmptyMessage(40120112);
        }
    }

    /**
     * recordType is stored even when the state is not IDLE, but only IDLE moves to REQUESTING.
     * Types other than 2 stay REQUESTING until beginRecording is called with them.
     */
    public synchronized void startRecord(int type) {
        recordType = type;
        if (state == RecordState.IDLE) {
            state = RecordState.REQUESTING;
            if (type == 2) {
                startCountdown();
            }
        }
    }

    /**
     * Clears state, timers and counters, but keeps recordFileName, saveToAlbum, audioEnabled and
     * recordLocked.
     */
    public synchronized void reset() {
        state = RecordState.IDLE;
        recordType = 0;
        cancelCountdown();
        cancelElapsedTimer();
        elapsed = 0;
        maxDuration = 0;
        countdown = 0;
        pending = false;
    }

    /**
     * Starts a fresh elapsed timer, which adds to the preserved elapsed value instead of
     * restarting from zero.
     */
    public synchronized void resumeRecord(int type) {
        if (state == RecordState.PAUSED) {
            state = RecordState.RUNNING;
            if (type == 2) {
                ChatRoomRequest.resumeAudioRecord();
            }
            startElapsedTimer();
            MessageProxy.sendEmptyMessage(40120113);
        }
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
    }

    public boolean isSaveToAlbum() {
        return saveToAlbum;
    }

    public void setRecordLocked(boolean recordLocked) {
        this.recordLocked = recordLocked;
    }

    /**
     * Member types 1 to 4 each pick a room-limit label that is formatted into the toast. Any other
     * value shows nothing.
     */
    public void showRecordDisabledToast(int member_type) {
        String memberTypeStr = null;
        switch (member_type) {
            case 1:
                memberTypeStr = AppContext.getApplication().getString(R.string.vst_string_room_limit_password);
                break;
            case 2:
                memberTypeStr = AppContext.getApplication().getString(R.string.vst_string_room_limit_family);
                break;
            case 3:
                memberTypeStr = AppContext.getApplication().getString(R.string.vst_string_room_limit_friend);
                break;
            case 4:
                memberTypeStr = AppContext.getApplication().getString(R.string.vst_string_room_limit_invite);
                break;
        }
        if (null != memberTypeStr) {
            ToastUtils.showTextDefault(String.format("%1$s不能使用录制功能", memberTypeStr));
        }
    }

    /**
     * Does nothing unless REQUESTING, so a countdown finishing after a reset cannot start a
     * recording. Type 2 takes its limit from config with a default of 1800 and starts the server
     * record with a file named from the current milliseconds. Other types use recordDuration as
     * passed, so 0 makes the first tick stop at once.
     */
    public synchronized void beginRecording(int recordDuration, int type) {
        if (state == RecordState.REQUESTING) {
            state = RecordState.RUNNING;
            if (type == 2) {
                maxDuration = ConfigManager2.getInt(ConfigManager2.ROOM_RECORD_DURATION, 30 * 60);
                recordFileName = CachePaths.recordScreenPath(System.currentTimeMillis() + ".mp3");
                ChatRoomRequest.startAudioRecord(recordFileName, maxDuration);
            } else {
                maxDuration = recordDuration;
            }
            elapsed = 0;
            startElapsedTimer();
        }
    }

    private synchronized void startCountdown() {
        cancelCountdown();
        // With countdown 4, four ticks send the countdown message while going 4, 3, 2, 1, 0. The
        // fifth tick finds 0, cancels the countdown and begins recording.
        countdown = 4;
        countdownTimer = new TaskScheduler();
        countdownTimer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                if (countdown > 0) {
                    countdown--;
                    MessageProxy.sendEmptyMessage(40120104);
                } else {
                    cancelCountdown();
                    RoomVoiceAssets.setReady(false);
                    // Same begin sequence as RoomRecordResponse.onPlayAudioEnd. Whichever runs
                    // second finds state RUNNING, so beginRecording does nothing then.
                    RoomRecordManager.getInstance().beginRecording(0, 2);
                    MessageProxy.sendEmptyMessage(40120102);
                    MessageProxy.sendEmptyMessage(40120311);
                }
            }
        }, 0L, 1000L);
    }

    private synchronized void startElapsedTimer() {
        cancelElapsedTimer();
        final TaskScheduler scheduler = new TaskScheduler();
        elapsedTimer = scheduler;
        elapsedTimer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                boolean stop;
                synchronized (RoomRecordManager.this) {
                    // A tick from a timer that has since been cancelled does nothing.
                    if (elapsedTimer != scheduler) {
                        return;
                    }
                    if (state == RecordState.PAUSED) {
                        return;
                    }
                    // With maxDuration 1800, ticks 1 to 1800 raise elapsed to 1800. Tick 1801 sees
                    // elapsed equal to maxDuration and cancels the timer.
                    if (elapsed < maxDuration) {
                        elapsed++;
                        MessageProxy.sendEmptyMessage(40120103);
                        stop = false;
                    } else {
                        cancelElapsedTimer();
                        stop = true;
                    }
                }
                // stopRecordScreen is called after the synchronized block ends, so this manager's
                // lock is not held during it.
                if (stop) {
                    RoomHelper.stopRecordScreen(true);
                }
            }
        }, 1000L, 1000L);
    }

    /**
     * Shuts down the scheduler's executor and drops the reference, so a later start builds a new
     * scheduler.
     */
    private synchronized void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.shutdownExecutor();
            countdownTimer = null;
        }
    }

    private synchronized void cancelElapsedTimer() {
        if (elapsedTimer != null) {
            elapsedTimer.shutdownExecutor();
            elapsedTimer = null;
        }
    }

    private static class RecordState {

        public static final int IDLE = 0;
        public static final int REQUESTING = 1;
        public static final int RUNNING = 2;
        public static final int PAUSED = 3;
        public static final int FINISHED = 4;
    }
}
