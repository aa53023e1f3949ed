/*
 * Holds one queued compression job: its source path, its destination path and an optional callback
 * for the result.
 */
package video.compress;

public class VideoCompressTask {
    public String srcPath;
    public String dstPath;
    public CompressCallback callback;

    VideoCompressTask(String srcPath, String dstPath, CompressCallback callback) {
        this.srcPath = srcPath;
        this.dstPath = dstPath;
        this.callback = callback;
    }
}
