package app.anim2;

/**
 * Progress of a resource download. Every callback is optional (the defaults do nothing), as in the
 * Kotlin interface this came from.
 */
public interface DownloadListener2 {
    default void onStart() {
    }

    default void onCompleted() {
    }

    default void onProgressChanged(long current, long count) {
    }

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
