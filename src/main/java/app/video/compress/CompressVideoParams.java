/*
 * Mutable holder of the output settings for one compression run, filled in by
 * VideoCompressUtils.buildCompressParams and read by the FFmpeg and VideoProcessor paths in
 * VideoCompressor.
 */
package app.video.compress;

public class CompressVideoParams {
    private String srcPath;
    private String dstPath;
    private int width;
    private int height;
    private int mediaType;
    /**
     * Thousand-based unit: probeVideoInfo divides the probed value by 1000 before it is capped
     * into here, and compressWithVideoProcessor multiplies by 1000 again before handing it on.
     */
    private int bitrate;
    private int rotation;
    private int fps;

    /**
     * Paths start as empty strings rather than null, so toString and the path getters return
     * non-null values until a setter is passed null.
     */
    public CompressVideoParams() {
        srcPath = "";
        dstPath = "";
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getDstPath() {
        return dstPath;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public int getWidth() {
        return width;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return "CompressVideo{" + "srcPath='" + srcPath + '\'' + ", dstPath='" + dstPath + '\'' + ", width=" + width + ", height=" + height + ", mediaType=" + mediaType + ", bitrate=" + bitrate + ", rotation=" + rotation + ", fps=" + fps + '}';
    }
}
