/*
 * Drives recording a voice moment over optional background music through static state shared by
 * all callers. startRecord works as a toggle between start, pause and resume. finishRecord moves a
 * running recording to state 3, and restartRecordIfNeeded deletes a paused or finished file and
 * begins again. A one-second PeriodicTimer counts the recorded seconds, and each change is
 * announced with MessageProxy messages for the UI. Record state changes are synchronized on the
 * class, while the background-music methods are not.
 */
package app.moment2;

import api.web.MomentApi;

import app.analytics.CachePaths;
import app.context.AppContext;
import app.context.FileUtils;
import app.timer.PeriodicTimer;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import common.music.model.Music;

import moment.model.AttachInfo;

import app.request.AudioRequests;

import logging.Logger2;

/**
 * 发现语音录制
 */
public abstract class MomentRecordManager {

    /**
     * Timestamp-named file in the temp dir, set by startRecord in state 0 and cleared by reset.
     */
    private static String recordPath;
    // 0: 空闲, 1: 录制中, 2: 暂停, 3: 结束
    private static int recordState;
    // 0: 空闲, 1: 播放中, 2: 暂停
    private static int bgMusicState;
    private static Music bgMusic;
    /**
     * Created anew on each fresh start and null after reset. pauseRecord and finishRecord use it
     * only in state 1, which is set only after the timer exists.
     */
    private static PeriodicTimer recordTimer;
    /**
     * Starts at -1 so that the first tick makes it 0, and it stops growing at getMaxDuration
     * (300); ticks still send 40200010 after the cap.
     */
    private static int recordedSeconds;

    public static void copyAttachment(AttachInfo attachInfo, String filePath) {
        FileUtils.copyFile(filePath, getAttachPath(attachInfo));
    }

    /**
     * Does nothing without a chosen track or while music is already playing. From state 0 it
     * starts the track from its path, and from state 2 it resumes it.
     */
    private static void startBgMusic() {
        if (bgMusic == null) {
            return;
        }

        if (bgMusicState == 1) {
            return;
        }
        if (bgMusicState == 0) {
            AudioRequests.startIndMusic(bgMusic.getPath());
        } else {
            AudioRequests.resumeIndMusic();
        }
        bgMusicState = 1;

        common.audio.AudioSingletonProvider.getMomentRecordAudio().pauseRecording();
        common.audio.AudioSingletonProvider.getMomentRecordAudio().setEnabled(true);

        MessageProxy.sendEmptyMessage(40200012);
    }

    public static int getRecordedSeconds() {
        return recordedSeconds;
    }

    /**
     * The same 300 is passed as a literal to startIndAudioRecord, so the two values must be
     * changed together.
     */
    public static int getMaxDuration() {
        return 300;
    }

    public static Music getBgMusic() {
        return bgMusic;
    }

    public static int getBgMusicState() {
        return bgMusicState;
    }

    public static String getRecordPath(String fileName) {
        return CachePaths.momentRecordDir() + "/" + fileName;
    }

    public static String getAttachPath(AttachInfo attach) {
        return CachePaths.momentRecordDir() + "/" + attach.getAttachName();
    }

    public static String getCurrentRecordPath() {
        return recordPath;
    }

    public static int getRecordState() {
        return recordState;
    }

    public static void pauseAll() {
        common.audio.AudioSingletonProvider.getMomentRecordAudio().stopAudio();
        AudioRequests.startIndMedia();
    }

    /**
     * Abandons audio focus before reset clears the state, then stops the independent media.
     */
    public static void clearRecord() {
        common.audio.AudioSingletonProvider.getMomentRecordAudio().abandonFocus();
        reset();
        AudioRequests.stopIndMedia();
    }

    /**
     * Setting state 0 first makes playBgMusic skip its stop call and start the track fresh.
     */
    public static void restartBgMusic() {
        bgMusicState = 0;
        playBgMusic();
    }

    /**
     * Only a recording in state 1 finishes; a paused recording (state 2) is left as is. An extra
     * 40200020 message is sent when the duration is 0.
     */
    public static synchronized void finishRecord(int duration) {
        if (recordState == 1) {
            recordState = 3;
            recordTimer.stop();

            pauseBgMusicInternal();

            MomentManager.logMoment("record time = " + duration);

            MessageProxy.sendEmptyMessage(40200013);

            if (duration == 0) {
                MessageProxy.sendEmptyMessage(40200020);
            }
        }
    }

    /**
     * Only acts while music is playing (state 1), so finishRecord and pauseRecord can call it
     * without checking.
     */
    public static void pauseBgMusicInternal() {
        if (bgMusicState == 1) {
            bgMusicState = 2;
            AudioRequests.pauseIndMusic();

            common.audio.AudioSingletonProvider.getMomentRecordAudio().resumeRecording();

            MessageProxy.sendEmptyMessage(40200012);
        }
    }

    public static synchronized void pauseRecord() {
        if (recordState == 1) {
            AudioRequests.pauseIndAudioRecord();
            recordTimer.stop();
            recordState = 2;

            pauseBgMusicInternal();

            common.audio.AudioSingletonProvider.getMomentRecordAudio().resumeRecording();

            MessageProxy.sendEmptyMessage(40200013);
        }
    }

    /**
     * Always restarts the track from the start, stopping any playing or paused copy first.
     */
    public static void playBgMusic() {
        if (bgMusic == null) {
            return;
        }

        if (bgMusicState != 0) {
            AudioRequests.stopIndMusic();
        }
        bgMusicState = 1;
        AudioRequests.startIndMusic(bgMusic.getPath());

        common.audio.AudioSingletonProvider.getMomentRecordAudio().pauseRecording();
        common.audio.AudioSingletonProvider.getMomentRecordAudio().setEnabled(true);

        MessageProxy.sendEmptyMessage(40200012);
    }


    /**
     * Acts as a toggle: state 0 starts a new file, 1 pauses and 2 resumes. State 3 does nothing,
     * so restartRecordIfNeeded is needed to record again after finishing. Music is started before
     * the recorder in both the start and resume branches.
     */
    public static synchronized void startRecord() {
        if (recordState == 0) {
            recordPath = CachePaths.tempDir() + "/" + System.currentTimeMillis();
            recordedSeconds = -1;
            recordTimer = new PeriodicTimer(1000, () -> {
                if (recordedSeconds < getMaxDuration()) {
                    recordedSeconds++;
                }
                MessageProxy.sendEmptyMessage(40200010);
            });
            startBgMusic();
            AudioRequests.startIndAudioRecord(recordPath, "", 300);
            recordTimer.start();
            recordState = 1;

            common.audio.AudioSingletonProvider.getMomentRecordAudio().pauseRecording();

            MessageProxy.sendEmptyMessage(40200013);


        } else if (recordState == 1) {
            pauseRecord();
        } else if (recordState == 2) {
            startBgMusic();
            AudioRequests.resumeIndAudioRecord();
            recordTimer.start();
            recordState = 1;

            common.audio.AudioSingletonProvider.getMomentRecordAudio().pauseRecording();

            MessageProxy.sendEmptyMessage(40200013);
        }
    }

    /**
     * Clears state and fields only and makes no stop call to the recorder or the music;
     * releaseAudio does those stops.
     */
    public static void reset() {
        if (recordTimer != null) {
            recordTimer.stop();
        }
        recordState = 0;
        bgMusicState = 0;
        recordPath = null;
        recordTimer = null;
        recordedSeconds = 0;
        bgMusic = null;
        common.audio.AudioSingletonProvider.getMomentRecordAudio().resumeRecording();
    }

    public static void releaseAudio() {
        AudioRequests.stopIndMusic();
        AudioRequests.stopIndAudioRecord();
        AudioRequests.stopIndMedia();
    }


    /**
     * The old timer was already stopped by pauseRecord or finishRecord, so startRecord can replace
     * it. Setting state 0 first is what lets startRecord take its fresh-start branch.
     */
    public static synchronized void restartRecordIfNeeded() {
        if (recordState == 2 || recordState == 3) {
            Logger2.info("restart record and delete file: " + recordPath);
            FileUtils.deleteFile(recordPath);
            recordState = 0;
            stopBgMusic();
            startRecord();
        }
    }

    /**
     * Only a paused track (state 2) is resumed.
     */
    public static void resumeBgMusic() {
        if (bgMusicState == 2) {
            bgMusicState = 1;
            AudioRequests.resumeIndMusic();
            common.audio.AudioSingletonProvider.getMomentRecordAudio().pauseRecording();
            common.audio.AudioSingletonProvider.getMomentRecordAudio().setEnabled(true);

            MessageProxy.sendEmptyMessage(40200012);
        }
    }

    /**
     * Any playing or paused track is stopped before the new one is stored. Action 4 is recorded
     * when the artist equals the default-track string (the built-in tracks carry it) and 5
     * otherwise. Both update messages are sent even when music is null.
     */
    public static void setBgMusic(Music bgMusic) {
        if (bgMusicState != 0) {
            AudioRequests.stopIndMusic();
            bgMusicState = 0;
        }

        MomentRecordManager.bgMusic = bgMusic;
        if (bgMusic != null) {
            if (AppContext.getApplication().getResources().getString(R.string.vst_string_moment_record_default).equals(MomentRecordManager.bgMusic.getArtist())) {
                MomentApi.recordThreadAction(4);
            } else {
                MomentApi.recordThreadAction(5);
            }
        }

        MessageProxy.sendEmptyMessage(40200012);
        MessageProxy.sendEmptyMessage(40200013);
    }

    /**
     * Ignored when no track is started or the volume is outside 0 to 100.
     */
    public static void setBgVolume(int volume) {
        if (bgMusicState != 0 && volume >= 0 && volume <= 100) {
            AudioRequests.setIndMusicVolume(volume);
        }
    }

    /**
     * Does nothing when no track is chosen, even if bgMusicState is not 0.
     */
    public static void stopBgMusic() {
        if (bgMusic != null) {
            AudioRequests.stopIndMusic();
            bgMusicState = 0;
        }
    }
}
