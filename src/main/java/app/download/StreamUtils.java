package app.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers for the downloader.
 */
final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Closes each stream in turn. Null entries are skipped, and an IOException from one stream does
     * not keep the others open.
     */
    static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
