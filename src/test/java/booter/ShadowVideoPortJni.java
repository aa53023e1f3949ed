package booter;

import com.velmeria.video.VideoPortJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in on the host for the native video library behind com.velmeria.video.VideoPortJni (lmvutils, mpegutils,
 * mp4recorder and video_port_jni: the video session client, its recorder and its image conversions), which can't be
 * had. The class's own loading runs: Robolectric loads nothing for System.loadLibrary in a class it shadows, and
 * InitEnv does nothing. No video session starts: Init answers false, and every other native method does nothing and
 * answers false, 0 or null (no stream is created, added or decoded, no frame recorded, no image converted); the
 * server's address is empty.
 */
@Implements(VideoPortJni.class)
public class ShadowVideoPortJni {

    @Implementation
    protected static void InitEnv() {
    }

    @Implementation
    protected static boolean Init(String strIP, int nPort, int vcallId, long dwUserID, String[] strKeyContent,
            String strToken, int localServer) {
        return false;
    }

    @Implementation
    protected static String GetCurrentServerIP() {
        return "";
    }
}
