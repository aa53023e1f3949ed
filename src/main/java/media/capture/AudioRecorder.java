/*
 * Captures mono 16-bit PCM at 44100 Hz from the audio source given to start2, and passes each
 * block it reads to VideoPortJni.RecordPCM on a background thread. start2 builds and starts one
 * AudioRecord and refuses while one exists. stop clears the recording flag and releases the
 * recorder, which ends the read loop.
 */
package media.capture;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.velmeria.video.VideoPortJni;

public class AudioRecorder {

    private static int sampleRate = 44100;
    private static int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Set from AudioRecord.getMinBufferSize; readLoop uses it for the size of its buffer and of
     * each read.
     */
    private int bufferSize = 0;
    private AudioRecord audioRecord = null;
    /**
     * Volatile so the read thread sees the write from stopRecord and leaves its loop.
     */
    private volatile boolean recording = false;

    class RecordRunnable implements Runnable {

        @Override
        public void run() {
            readLoop();
        }

    }

    private void stopRecord() {
        if (audioRecord != null) {
            System.out.println("stopRecord");
            // Cleared before stop and release so the loop ends at its next check.
            recording = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    private boolean initRecord(int adt) {
        try {
            bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
                    audioFormat);
            // 初始录音，同一时间只允许有一个录音实例
            audioRecord = new AudioRecord(adt,
                    sampleRate, channelConfig, audioFormat, bufferSize);
        } catch (Exception e) {
            audioRecord = null;
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private boolean readLoop() {
        // The local copy keeps the loop off the field, which stopRecord sets to null. Blocks with
        // a negative read count are dropped.
        AudioRecord record = audioRecord;
        byte[] tempBuffer = new byte[bufferSize];
        try {
            while (recording && record != null) {
                int bytesRead = record.read(tempBuffer, 0, bufferSize);
                if (bytesRead >= 0) {
                    VideoPortJni.RecordPCM(tempBuffer, bytesRead);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private boolean startRecord() {
        try {
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                // Releasing and nulling here lets a later start2 try again, since start2 refuses
                // while the field is set.
                audioRecord.release();
                audioRecord = null;
                return false;
            }
            // Set before the thread starts, so the loop condition is already true on its first
            // pass.
            recording = true;
            new Thread(new RecordRunnable()).start();
        } catch (Exception e) {
            e.printStackTrace();
            audioRecord.release();
            audioRecord = null;
            return false;
        }
        return true;
    }

    /**
     * Returns 2 when a recorder already exists, 0 once capture has started, and 10 when creation
     * or start fails. After a failure the field is null again.
     */
    public int start2(int adt) {
        if (audioRecord != null) {
            return 2;
        }
        if (initRecord(adt)) {
            if (startRecord()) {
                return 0;
            } else {
                return 10;
            }
        } else {
            return 10;
        }
    }

    public void stop() {
        stopRecord();
    }
}
