/*
 * Batch-level callbacks for a whole upload run and its items.
 */
package app.moment.upload;

public interface UploadBatchListener {
    void onAllDone();
    void onItemDone(String attachName, Object object);
    void onItemProgress(String attachName, int progress);
    void onCancelled();
}
