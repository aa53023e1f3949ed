/*
 * Captures mono 16-bit audio with Android's AudioRecord, encodes it frame by frame and writes the
 * encoded stream to a file. The constructors call configure, which picks the encoder, the sample
 * rate and the buffer sizes. startRecording then creates the file and the recorder and starts a
 * worker thread that reads, encodes and writes until stopRecording raises stopRequested. Each raw
 * PCM frame is also copied into a ring buffer that read drains without blocking. A second thread
 * calls the progress callback at the set interval for as long as recording is true.
 */
package audio5;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.calrovio.AmrCodec;
import com.calrovio.Mp3Codec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioRecorder {
    /**
     * Size in bytes passed to AudioRecord; configure sets it to twice the platform minimum, but
     * never below 640.
     */
    public int bufferSize;
    private int durationMs, recordedMs;
    /**
     * Pause between progress callbacks, set by setCallback; it stays zero until then.
     */
    private long callbackIntervalMs = 0;

    public AudioRecord recorder;
    public Encoder encoder;
    private RecordCallback callback;
    /**
     * Holds ten AudioRecord buffers of raw PCM for read; once it is full, the oldest bytes are
     * overwritten.
     */
    private RingBuffer buffer;
    private int sampleRate;
    /**
     * Set by stopRecording and checked by the worker thread at the top of each loop pass.
     */
    private volatile boolean stopRequested = false;
    /**
     * Set by the worker thread as its last step; stopRecording waits for it.
     */
    private volatile boolean finished = false;
    private volatile boolean recording = false;
    /**
     * Records whether an AudioRecord has ever initialized, so that a later start can release the
     * previous one first.
     */
    private boolean recorderCreated = false;
    private boolean cancelled = false;

    private int sourceType = MediaRecorder.AudioSource.MIC;

    public void release() {}

    /**
     * An unknown format only logs and returns, which leaves encoder, sampleRate and the buffers
     * unchanged.
     */
    public void configure(int type, AudioFormat format) {
        int min_size;

        if (format == AudioFormat.FORMAT_AMRNB) {
            encoder = new AmrCodec();
            Log.d("<<>>","MinBufferSize:"+bufferSize);
            sampleRate = 8000;
            min_size = AudioRecord.getMinBufferSize(sampleRate, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
            // Any minimum below 320, including a negative error code, ends as 640. For example, a
            // minimum of 256 gives 512, which is raised to 640, and the ring buffer then holds
            // 6400 bytes.
            bufferSize = 2 * min_size;
            if (bufferSize < 640)
                bufferSize = 640;
            buffer = new RingBuffer(bufferSize * 10);
        } else if (format == AudioFormat.FORMAT_MP3) {
            encoder = new Mp3Codec();
            sampleRate = 16000;
            min_size = AudioRecord.getMinBufferSize(sampleRate, android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT);
            bufferSize = 2 * min_size;
            if (bufferSize < 640)
                bufferSize = 640;
            buffer = new RingBuffer(bufferSize * 10);
        } else {
            Log.d("<<>>", "error audio file format!");
            return;
        }

        Log.d("<<>>","MinBufferSize:"+bufferSize);
        //默认音源时，使用VOICE_COMMUNICATION
        if (type == MediaRecorder.AudioSource.DEFAULT) {
                sourceType = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        } else
        sourceType = type;
        Log.d("<<>>", "MsgAudioRecord mSourceType:"+sourceType);
    }

    public AudioRecorder(int type, AudioFormat format) {
        configure(type, format);
    }

    public AudioRecorder(int type) {
        configure(type, AudioFormat.FORMAT_AMRNB);
    }

    public boolean isRecording() {
        return this.recording;
    }

    /**
     * Never blocks: it returns 0 unless at least bytes PCM bytes are buffered; otherwise it copies
     * exactly that many and removes them.
     */
    public int read(byte[] out_buf, int off, int bytes) {
        return buffer.read(out_buf, off, bytes, false);
    }

    /**
     * Must be called before startRecording, because startRecording and the progress thread use
     * callback without a null check. durationMs is the sleep between onProgress calls.
     */
    public void setCallback(RecordCallback callback, long durationMs) {
        this.callback = callback;
        this.callbackIntervalMs = durationMs;
    }

    /**
     * 0: 开始录音，-1: 正在录音，-2: 外部存储不可用，-3：文件未生成，
     * -4: AudioRecord初始化失败，-5: 启动录音失败
     */
    public int startRecording(String path, String name, RecordListener listener) {
        // path is joined to name directly, so path needs its own trailing separator.
        String filePath = path + name;
        // A second start during a recording is refused before any state is touched.
        if (recording) return -1;

        // Resetting the buffer and the flags here keeps data or a stop request from an earlier
        // session out of this one.
        buffer.clear();
        cancelled = false;
        stopRequested = false;
        finished = false;

        //判断外部存储有没有准备好；
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            return -2;
        }
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();

        File f = new File(filePath);
        // An existing file of the same name is deleted, so the new recording starts from an empty
        // file.
        if (f.exists())
            f.delete();

        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return -3;
        }
        long start = System.currentTimeMillis();
        // Releases the AudioRecord left from an earlier session before a new one is built.
        if (recorderCreated && recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            recorder.release();
        }

        recorder = new AudioRecord(sourceType, sampleRate, android.media.AudioFormat.CHANNEL_IN_MONO,
                android.media.AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        // If initialization fails, the new recorder is released at once and no thread starts.
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.d("<<>>", "AudioRecord initialized failed!");
            recorder.release();
            return -4;
        } else if (!recorderCreated) {
            recorderCreated = true;
        }      try {
            recorder.startRecording();
        } catch (Exception e) {
            e.printStackTrace();
            return -5;
        }

        long end = System.currentTimeMillis();
        long elapsed = end - start;
        Log.d("<<>>", "startRecording costs: " + elapsed + " ms");

        // recording must be true before the progress thread starts, or its loop would exit at
        // once.
        recording = true;
        callback.onPrepare();

        new Thread(() -> {
            FileOutputStream writeFile = null;
            // Encoder setup runs on the worker thread with bit rate 96 and one channel. On failure
            // the recorder is stopped and released and the flags are set so that stopRecording
            // returns, but the listener gets no callback.
            int ret = encoder.init(sampleRate, 96, 1);
            if (ret < 0) {
                Log.d("<<>>", "mp3Encoder Init failed!");
                try {
                    recorder.stop();
                    recorder.release();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                recording = false;
                finished = true;
                return;
            }

            int frameSize = encoder.getFrameSize();
            Log.d("<<>>", "frameSize: " + frameSize);
            Log.d("<<>>", "sampleRate: " + sampleRate);

            if (listener != null) listener.onStart(filePath);

            try {
                writeFile = new FileOutputStream(filePath);
                Log.d("<<>>", "writeFile:" + filePath);
                int readBytes;
                int encBytes;
                // This local array hides the ring buffer field, which is reached through
                // this.buffer below.
                byte[] buffer = new byte[frameSize];
                byte[] encBuffer = new byte[frameSize];
                int millis = 0;
                // The encoder's header string goes into the file before any audio frame.
                writeFile.write(encoder.getHeader().getBytes());
                recordedMs = 0;
                while (true) {
                    if (stopRequested) break;
                    Log.d("<<>>", "before audio read");
                    readBytes = recorder.read(buffer, 0, frameSize);
                    Log.d("<<>>", "readBytes:" + readBytes);
                    // Only full frames are encoded. A short or failed read makes the thread sleep
                    // 20 ms and read again, and those bytes are dropped.
                    if (readBytes == frameSize) {
                        this.buffer.write(buffer, 0, readBytes);
                        encoder.putPcm(buffer, 0, readBytes);
                        encBytes = encoder.getEncoded(encBuffer, 0);
                        Log.d("<<>>", "encBytes:" + encBytes);
                        if (encBytes > 0) {
                            //write encoded data into file
                            try {
                                writeFile.write(encBuffer, 0, encBytes);
                                // Duration of one frame at 2 bytes per mono sample: a 640-byte
                                // frame at 16000 Hz gives 1000*640/32000 = 20 ms. It is counted
                                // only when the encoder produced output and the write succeeded.
                                millis = (1000 * readBytes) / (sampleRate * 2);
                                recordedMs += millis;
                                //Calculate the duration for recorded audio.
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // onData runs on the worker thread and gets the shared encBuffer,
                            // which the next frame overwrites.
                            if (listener != null)
                                listener.onData(filePath, encBuffer, encBytes);
                        }
                    } else {
                        try {
                            Thread.sleep(20);//让工作线程休息一会，待更多录音数据；
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (writeFile != null) writeFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The listener hears of the end after the file is closed but before the recorder is
            // released.
            if (listener != null) {
                if (cancelled) listener.onCancel(filePath);
                else listener.onStop(filePath, recordedMs, durationMs);
            }
            try {
                recorder.stop();
                recorder.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            encoder.close();
            // Clearing recording ends the progress loop. finished is set last, so stopRecording
            // returns only after all cleanup.
            recording = false;
            finished = true;
        }).start();

        new Thread(() -> {
            // onProgress is always passed 0. recording is checked before each call, and the thread
            // sleeps callbackIntervalMs after it.
            while (recording) {
                callback.onProgress(0);
                try {
                    Thread.sleep(callbackIntervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return 0;
    }

    /**
     * Blocks the calling thread, checking every 20 ms, until the worker sets finished, then
     * returns the recorded duration in milliseconds.
     */
    public int stopRecording() {
        Log.d("<<>>", "stop request");
        stopRequested = true;
        while (finished == false) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.d("<<>>", "stop: msAfterRecorded:" + recordedMs);
        return recordedMs;
    }

}
