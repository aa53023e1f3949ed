/*
 * Streams recorded audio to an HTTP endpoint while the recording is still running. RecordListener
 * callbacks push byte chunks into a shared queue. onStart also queues an AMR header and starts
 * this thread, whose POST body pulls chunks through takeChunk until recording stops or is
 * cancelled. The two sides meet on the queue's monitor: the writer waits when the queue is empty
 * and wakes once 40 chunks are queued or onStop runs. After the request returns, the thread
 * reports the path from the JSON reply to the UploadListener.
 */
package app.chat.message;

import audio5.RecordListener;

import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.json.JSONObject;

public class VoiceUploader extends Thread implements RecordListener {
    public static class AudioChunk {
        byte[] data;
        int length;

        /**
         * Copies the first size bytes, so later changes to buff don't alter the queued chunk.
         */
        public static AudioChunk copyOf(byte[] buff, int size) {
            byte[] data = new byte[size];
            System.arraycopy(buff, 0, data, 0, size);
            AudioChunk chunk = new AudioChunk();
            chunk.data = data;
            chunk.length = size;
            return chunk;
        }
    }

    private boolean inProgress = false;
    private boolean cancelled = false;
    private boolean failed = false;
    private final ConcurrentLinkedQueue<AudioChunk> chunks = new ConcurrentLinkedQueue<>();
    private String fileId;
    private int errorCode;
    private String url;
    private UploadListener listener;

    public VoiceUploader(String url, UploadListener uploadListener) {
        this.url = url;
        listener = uploadListener;
    }

    /**
     * Waits while the queue is empty and recording is in progress. Returns null once cancelled, or
     * when the queue is still empty after the wait, which ends the request body.
     */
    private AudioChunk takeChunk() {
        synchronized (chunks) {
            if (chunks.size() == 0 && inProgress) {
                try {
                    chunks.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return !cancelled ? chunks.poll() : null;
        }
    }

    private void enqueueChunk(AudioChunk chunk) {
        synchronized (chunks) {
            chunks.offer(chunk);
            // Waking the writer only at 40 queued chunks lets it write in batches; onStop wakes it
            // for the rest.
            if (chunks.size() >= 40) {
                chunks.notify();
            }
        }
    }

    @Override
    public void onStart(String filename) {
        fileId = filename;
        inProgress = true;

        AudioChunk header = new AudioChunk();
        header.data = "#!AMR\n".getBytes();
        header.length = header.data.length;

        enqueueChunk(header);
        // Thread.start throws IllegalThreadStateException if onStart runs twice on one instance.
        start();
        listener.onStart(fileId);
    }

    @Override
    public void onCancel(String filename) {
        // cancelled makes takeChunk return null, which cuts the body short, and keeps run() from
        // reporting success or failure.
        cancelled = true;
        onStop(filename, 0, 0);
    }

    @Override
    public void onData(String filename, byte[] buff, int size) {
        // Once the request has failed, new data is dropped.
        if (!failed) {
            enqueueChunk(AudioChunk.copyOf(buff, size));
        }

        listener.onCancel(fileId);
    }

    @Override
    public void onStop(String filename, int errorCode, int fileSize) {
        this.errorCode = errorCode;
        listener.onProgress(fileId, this.errorCode, cancelled);
        // inProgress goes false before the notify so later takeChunk calls and run() skip their
        // waits.
        inProgress = false;

        synchronized (chunks) {
            chunks.notify();
        }
    }

    @Override
    public void run() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .build();

        RequestBody body = new UploadRequestBody();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Response response = null;
        try {
            // execute blocks while writeTo streams the body, so it lasts as long as the recording.
            // IOException and OutOfMemoryError both set failed.
            response = client.newCall(request).execute();
        } catch (IOException | OutOfMemoryError e) {
            failed = true;
            e.printStackTrace();
        }

        // Waits for onStop if the response came back while recording was still in progress.
        synchronized (chunks) {
            if (inProgress) {
                try {
                    chunks.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        String fileUrl = null;
        if (response == null || cancelled) {
            fileUrl = null;
        } else {
            String responseStr = null;
            try {
                responseStr = response.body().string();
                JSONObject jsonObject = new JSONObject(responseStr);
                // A reply with code 0 yields its path, and any other code yields null. If reading
                // or parsing throws, fileUrl keeps whatever text was read.
                responseStr = jsonObject.getInt("code") == 0 ? jsonObject.getString("path") : null;
                fileUrl = responseStr;
            } catch (Exception e) {
                e.printStackTrace();
                fileUrl = responseStr;
            }
        }

        if (!cancelled) {
            if (response != null) {
                listener.onSuccess(fileId, errorCode, fileUrl);
            } else {
                listener.onFailure(fileId, errorCode);
            }
        }

        if (response != null) {
            response.close();
        }
    }

    public class UploadRequestBody extends RequestBody {

        @Override
        public MediaType contentType() {
            return null;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            AudioChunk chunk;
            while ((chunk = takeChunk()) != null) {
                sink.write(chunk.data, 0, chunk.length);
            }
        }
    }
}
