package progress;

/**
 * Follows one upload task: start, byte progress, the server's reply, success or a failure code.
 */
public interface UploadProgressListener {

    void onStart();

    void onProgress(long uploaded, long total);

    void onResponse(String response);

    void onSuccess();

    void onFailed(int code);
}
