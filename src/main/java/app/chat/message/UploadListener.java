/*
 * Receives the events of one upload, each tagged with the callKey string that identifies it.
 */
package app.chat.message;

public interface UploadListener {
    void onStart(String callKey);

    void onCancel(String callKey);

    void onSuccess(String callKey, int fileSize, String url);

    void onFailure(String callKey, int errorCode);

    void onProgress(String callKey, int progress, boolean isFinished);
}
