package download;

/**
 * Callbacks of one DownloadManager task. They run on the download thread; override the ones
 * needed.
 */
public abstract class DownloadListener2 {

    public void onStart(DownloadTask task) {
    }

    /**
     * Called as bytes arrive; the task holds receivedLength and contentLength.
     */
    public void onProgress(DownloadTask task) {
    }

    /**
     * The whole file is at task.getFilePath().
     */
    public void onSuccess(DownloadTask task) {
    }

    /**
     * The download failed or was cancelled; no file is left at task.getFilePath().
     */
    public void onFailed(DownloadTask task) {
    }
}
