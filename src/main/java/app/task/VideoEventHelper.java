/*
 * Offers a static entry point that accepts a video session events listener.
 */
package app.task;

public abstract class VideoEventHelper {


    public static void bindListener(VideoSessionManager.VideoEventsListener listener) {
    }
}
