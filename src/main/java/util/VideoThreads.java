package util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The threads of the video session (app.task.VideoSessionManager): one background thread on which
 * every capture, share and display step runs in the order it was posted, and the main thread for
 * what touches views. Both handlers live as long as the process.
 */
public final class VideoThreads {

    private static volatile VideoThreads instance;

    private final Handler videoHandler;
    private final Handler mainHandler;

    private VideoThreads() {
        HandlerThread thread = new HandlerThread("video-session");
        thread.start();
        videoHandler = new Handler(thread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static VideoThreads getInstance() {
        if (instance == null) {
            synchronized (VideoThreads.class) {
                if (instance == null) {
                    instance = new VideoThreads();
                }
            }
        }
        return instance;
    }

    /** The video session's background thread. */
    public Handler getVideoHandler() {
        return videoHandler;
    }

    /** The main thread. */
    public Handler getMainHandler() {
        return mainHandler;
    }
}
