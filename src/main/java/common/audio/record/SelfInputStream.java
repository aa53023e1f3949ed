/*
 * Provides one shared InputStream that passes buffered reads straight to the AudioRecorder last
 * handed to setRecorder. Callers get the shared object from getInstance, attach a recorder, then
 * read. Closing drops both the shared reference and the recorder, so a later getInstance builds a
 * new stream.
 */
package common.audio.record;

import audio5.AudioRecorder;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * 自定义输入流
 */
public class SelfInputStream extends InputStream implements AutoCloseable {
    private static SelfInputStream instance = null;

    private AudioRecorder mRecorder; // 数据源

    public static SelfInputStream getInstance() {
        if (instance == null) {
            synchronized (SelfInputStream.class) {
                if (instance == null) {
                    instance = new SelfInputStream();
                }
            }
        }

        return instance;
    }

    @Override
    public void close() throws IOException {
        super.close();
        if (instance != null) {
            instance = null;
        }
        if (mRecorder != null) {
            mRecorder = null;
        }
    }

    @Override
    public int read() {
        // Single-byte reads are refused, so callers must use the buffered read below.
        throw new UnsupportedOperationException();
    }

    public void setRecorder(AudioRecorder recorder) {
        this.mRecorder = recorder;
    }

    @Override
    public int read(@NonNull byte[] buffer, int offset, int length) {
        // Copying the field to a local means a close that clears it between the check and the call
        // cannot turn this into a null dereference.
        AudioRecorder recorder = mRecorder;
        if (recorder == null) {
            // Returning -1 reports end of stream, so readers stop when no recorder is attached or
            // after close.
            return -1;
        }
        return recorder.read(buffer, offset, length);
    }
}
