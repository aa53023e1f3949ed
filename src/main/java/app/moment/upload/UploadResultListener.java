/*
 * Outcome of waiting for the whole batch: success or cancelled.
 */
package app.moment.upload;

public interface UploadResultListener {
    void onSuccess();
    void onCancelled();
}
