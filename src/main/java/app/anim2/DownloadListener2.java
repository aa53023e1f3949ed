package app.anim2;

public interface DownloadListener2 {
    void onStart();

    void onCompleted();

    void onProgressChanged(long current, long count);

    /**
     * Static empty bodies that implementors can delegate to for callbacks they do not need.
     */
    public abstract static class DownloadListenerDefaults {
        public static void onStart(DownloadListener2 $this) {
        }

        public static void onCancel(DownloadListener2 $this) {
        }

        public static void onProgress(DownloadListener2 $this, long current, long count) {
        }
    }
}
