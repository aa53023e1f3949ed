// Stand-in for the app's FFmpeg runner: a JNI entry into the FFmpeg build the app ships (libffmpeg with
// libx264 and libfdk_aac), a native library that can't be had. execute(cmd) runs an ffmpeg command line and
// answers its exit code; here no FFmpeg runs, so every command answers 1 (failed) and writes nothing, and
// callers take their failure path (app.video.compress.VideoCompressor then tries VideoProcessor).
package ffmpeg;

public final class FFmpegExecutor {

    /** The exit code answered for every command: no FFmpeg is there to run it. */
    public static final int RESULT_UNAVAILABLE = 1;

    private FFmpegExecutor() {
    }

    public static int execute(String[] cmd) {
        return RESULT_UNAVAILABLE;
    }
}
