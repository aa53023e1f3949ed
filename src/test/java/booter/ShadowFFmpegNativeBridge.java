package booter;

import com.velmeria.ffmpeg.FFmpegNativeBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in on the host for the native FFmpeg tools behind com.velmeria.ffmpeg.FFmpegNativeBridge (mpegutils and
 * ffmpegCmd), which can't be had. The class's own loading runs (Robolectric loads nothing for System.loadLibrary in
 * a class it shadows); each tool fails as FFmpeg reports a failure, with -1, and writes nothing: no video is
 * probed (its info stays 0) or taken as decodable, no file remuxed. The callers then take their failure paths.
 */
@Implements(FFmpegNativeBridge.class)
public class ShadowFFmpegNativeBridge {

    @Implementation
    protected static int getVideoInfo(String path, int[] pInfo) {
        return -1;
    }

    @Implementation
    protected static int qtfaststart(String path, String pathOut) {
        return -1;
    }

    @Implementation
    protected static int canDecode(String path) {
        return -1;
    }
}
