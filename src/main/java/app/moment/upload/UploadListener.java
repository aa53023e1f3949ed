/*
 * Per-item upload callbacks: completion, percent progress and error.
 */
package app.moment.upload;

public interface UploadListener {
    void onItemComplete(String attachName, Object object);
    void onProgress(String attachName, int progress);
    void onError(String attachName);
}
