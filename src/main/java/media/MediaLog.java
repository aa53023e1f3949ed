package media;

import logging.Logger2;

/**
 * The log of the video display and capture path, under one tag.
 */
public final class MediaLog {

    private static final String TAG = "MediaLog";

    private MediaLog() {
    }

    public static void info(String msg) {
        Logger2.info(TAG, msg);
    }

    public static void warn(String msg) {
        Logger2.warn(TAG, msg);
    }

    public static void error(String msg) {
        Logger2.error(TAG, msg);
    }
}
