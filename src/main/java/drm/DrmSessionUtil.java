package drm;

/**
 * Utility methods for acquiring and releasing {@link DrmSession}s.
 */
public abstract class DrmSessionUtil {

    /**
     * Releases {@code previousSession} and acquires {@code newSession}.
     *
     * @param previousSession The previous session. May be null.
     * @param newSession The new session. May be null.
     */
    public static void releaseAndReplace(
            DrmSession previousSession, DrmSession newSession) {
        // When both are the same object, or both null, nothing happens, so acquire and release
        // stay paired.
        if (previousSession != newSession) {
            if (newSession != null) {
                // The new session is acquired before the old one is released.
                newSession.acquire();
            }
            if (previousSession != null) {
                previousSession.release();
            }
        }
    }

}
