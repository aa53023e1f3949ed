package recorder;

import android.media.MediaRecorder;

import java.io.File;

import audio5.AudioFormat;
import audio5.AudioRecorder;
import audio5.RecordCallback;
import audio5.RecordListener;
import logging.Logger2;

/**
 * The one voice recorder of the app (chat input boxes, the record screen): a process-wide
 * {@link AudioRecorder} from the microphone. The file's extension picks the encoding: ".mp3" records
 * MP3 at 16 kHz, anything else AMR-NB at 8 kHz.
 *
 * <p>The listener is told, on the recording thread, onStart, then onData per encoded chunk, and
 * last onStop(path, recordedMs, 0) (0 ms recorded means nothing usable) or onCancel.
 */
public class RecordManager {

    private static final String TAG = "RecordManager";

    /** How often the progress callback is called while recording. */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private static final RecordManager INSTANCE = new RecordManager();

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    private AudioRecorder recorder;
    private AudioFormat audioFormat = AudioFormat.FORMAT_MP3;
    private volatile RecordCallback recordCallback;

    /**
     * The recorder calls its progress callback without a null check, so it always gets this one,
     * which hands on to the callback set by {@link #setRecordCallback}, if any.
     */
    private final RecordCallback progressRelay = new RecordCallback() {
        @Override
        public void onPrepare() {
            RecordCallback callback = recordCallback;
            if (callback != null) {
                callback.onPrepare();
            }
        }

        @Override
        public void onProgress(int total) {
            RecordCallback callback = recordCallback;
            if (callback != null) {
                callback.onProgress(total);
            }
        }
    };

    private RecordManager() {
    }

    public synchronized boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    /**
     * The format of the current or last recording (MP3 until something is recorded).
     */
    public synchronized AudioFormat getAudioFormat() {
        return audioFormat;
    }

    /**
     * Records to filePath (its directory is created). Returns 0 when recording started, -1 while
     * another recording runs, -2 without external storage, -3 when the file can't be created, -4/-5
     * when the microphone can't be opened or started; in those cases the listener hears nothing.
     */
    public synchronized int startRecord(String filePath, RecordListener listener) {
        if (isRecording()) {
            return -1;
        }
        if (filePath == null || filePath.isEmpty()) {
            Logger2.log(TAG, "startRecord without a file path");
            return -3;
        }
        AudioFormat format = filePath.toLowerCase().endsWith(".mp3") ? AudioFormat.FORMAT_MP3 : AudioFormat.FORMAT_AMRNB;
        if (recorder == null || format != audioFormat) {
            recorder = new AudioRecorder(MediaRecorder.AudioSource.MIC, format);
        }
        audioFormat = format;
        recorder.setCallback(progressRelay, PROGRESS_INTERVAL_MS);

        File file = new File(filePath);
        String dir = file.getParent() == null ? "" : file.getParent() + File.separator;
        int result = recorder.startRecording(dir, file.getName(), listener);
        if (result != 0) {
            Logger2.log(TAG, "startRecord failed: " + result + ", " + filePath);
        }
        return result;
    }

    /**
     * Ends the recording; the listener's onStop comes from the recording thread once the file is
     * closed. This waits for that thread (a few ms). Nothing happens when nothing is recording.
     */
    public void stopRecord() {
        AudioRecorder current;
        synchronized (this) {
            current = recorder;
        }
        if (current != null && current.isRecording()) {
            current.stopRecording();
        }
    }

    /**
     * Called on the recording's progress ticks (about every 100 ms) until it ends; null removes it.
     */
    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    /**
     * Stops any recording and forgets the progress callback.
     */
    public void release() {
        stopRecord();
        recordCallback = null;
    }
}
