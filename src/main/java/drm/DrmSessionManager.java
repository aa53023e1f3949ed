package drm;

import android.os.Looper;

/**
 * Manages a DRM session lifecycle.
 */
public interface DrmSessionManager {

    /**
     * Prepares this instance for acquiring sessions with {@link #createSession(Looper, int)}.
     */
    void prepare();

    /**
     * Releases this instance.
     */
    void release();

    /**
     * Returns whether the manager is capable of acquiring an existing session for the provided
     * {@link DrmInitData}.
     *
     * @param drmInitData DRM initialization data.
     * @return Whether the manager is capable of acquiring an existing session for the provided
     * {@link DrmInitData}.
     */
    boolean canAcquireSession(DrmInitData drmInitData);

    /**
     * Acquires a session for the given track type.
     *
     * @param playbackLooper The looper associated with the media playback thread.
     * @param trackType The type of the track for which the session is being acquired.
     * @return The session, or null.
     */
    DrmSession createSession(Looper playbackLooper, int trackType);

    /**
     * Returns a {@link DrmSession} that is in the error state.
     *
     * @param playbackLooper The looper associated with the media playback thread.
     * @param drmInitData DRM initialization data.
     * @return The session.
     */
    DrmSession createErrorSession(Looper playbackLooper, DrmInitData drmInitData);

    /**
     * DrmSessionManager that supports no DRM schemes.
     */
    DrmSessionManager NO_DRM = new DrmSessionManager() {

        /**
         * Does nothing.
         */
        @Override
        public void prepare() {
            DrmManagerFactory.prepareManager(this);
        }

        /**
         * Does nothing.
         */
        @Override
        public void release() {
            DrmManagerFactory.releaseManager(this);
        }

        @Override
        public boolean canAcquireSession(DrmInitData drmInitData) {
            // Always false: this manager has no existing session for any init data.
            return false;
        }

        @Override
        public DrmSession createSession(Looper playbackLooper, int trackType) {
            // Delegates to DrmManagerFactory.createSession, which always returns null.
            return DrmManagerFactory.createSession(this, playbackLooper, trackType);
        }

        @Override
        public DrmSession createErrorSession(Looper playbackLooper, DrmInitData drmInitData) {
            // Builds a new session on every call. The looper and drmInitData are ignored, and the
            // error carries code 1.
            return new ErrorDrmSession(
                    new DrmSession.DrmSessionException(new ErrorCodeException(1)));
        }

    };

}
