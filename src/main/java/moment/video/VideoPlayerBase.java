/*
 * Implements the listener half of ImInitCallback: each final setter stores its listener in one
 * field, replacing the one before, so a subclass cannot skip storing it. A subclass implements the
 * playback methods and reports its player's events by calling the protected notify methods. These
 * pass this as the player and do nothing while the matching listener is null; notifyOnError and
 * notifyOnInfo return the listener's answer, or false with no listener. Passing null to a setter
 * clears one listener; resetListeners clears all seven.
 */
package moment.video;

/**
 * Keeps the listeners of an ImInitCallback player; a subclass reports its player's events through
 * the notify methods.
 */
public abstract class VideoPlayerBase implements ImInitCallback {
    /**
     * One listener per event; null means the event is dropped.
     */
    private PreparedListener preparedListener;
    private CompletionListener completionListener;
    private BufferingUpdateListener bufferingUpdateListener;
    private SeekCompleteListener seekCompleteListener;
    private VideoSizeListener videoSizeListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;

    @Override
    public final void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        videoSizeListener = listener;
    }

    @Override
    public final void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public final void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    /** Drops every listener. */
    public void resetListeners() {
        // After this, notify calls are ignored until new listeners are set, and error and info
        // report false.
        preparedListener = null;
        completionListener = null;
        bufferingUpdateListener = null;
        seekCompleteListener = null;
        videoSizeListener = null;
        errorListener = null;
        infoListener = null;
    }

    protected final void notifyOnPrepared() {
        // The listener runs on whatever thread the subclass calls from; no notify method switches
        // threads.
        if (preparedListener != null) preparedListener.onPrepared(this);
    }

    protected final void notifyOnCompletion() {
        if (completionListener != null) completionListener.onCompletion(this);
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (bufferingUpdateListener != null) bufferingUpdateListener.onBufferingUpdate(this, percent);
    }

    protected final void notifyOnSeekComplete() {
        if (seekCompleteListener != null) seekCompleteListener.onSeekComplete(this);
    }

    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (videoSizeListener != null) videoSizeListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
    }

    protected final boolean notifyOnError(int what, int extra) {
        return errorListener != null && errorListener.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return infoListener != null && infoListener.onInfo(this, what, extra);
    }
}
