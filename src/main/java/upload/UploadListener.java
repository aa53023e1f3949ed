/*
 * Observer for percent changes, response arrival and byte-level progress of an upload.
 */
package upload;

public interface UploadListener {
    void onPercentChanged(int percent);

    void onResponseReceived();

    void onProgress(long uploaded, long total);
}
