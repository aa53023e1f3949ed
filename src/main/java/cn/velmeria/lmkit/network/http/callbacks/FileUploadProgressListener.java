package cn.velmeria.lmkit.network.http.callbacks;

/**
 * Told as a file upload goes on.
 */
public interface FileUploadProgressListener {

    /**
     * @param totalBytes     the file's size
     * @param remainingBytes what is still to send
     * @param done           whether everything has been sent
     */
    void onProgress(long totalBytes, long remainingBytes, boolean done);
}
