/*
 * Static hooks behind DrmSessionManager.NO_DRM: getDummyManager returns that manager,
 * createSession always yields null, and prepareManager and releaseManager do nothing.
 */
package drm;

import android.os.Looper;

public abstract class DrmManagerFactory {

    private static final DrmSessionManager EMPTY_DRM_SESSION_MANAGER = DrmSessionManager.NO_DRM;

    public static DrmSessionManager getDummyManager() {
        return DrmManagerFactory.EMPTY_DRM_SESSION_MANAGER;
    }


    public static DrmSession createSession(DrmSessionManager self, Looper playbackLooper, int trackType) {
        return null;
    }

    public static void prepareManager(DrmSessionManager self) {

    }

    public static void releaseManager(DrmSessionManager self) {

    }
}
