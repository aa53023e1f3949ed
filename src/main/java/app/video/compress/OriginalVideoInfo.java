/*
 * Immutable record of a source video's probed properties, built once by
 * VideoCompressUtils.probeVideoInfo and then read to decide whether remuxing suffices and to
 * derive the output parameters.
 */
package app.video.compress;

/**
 * 功能作用：原视频信息<p>
 */
public class OriginalVideoInfo {
    private int width;
    private int height;
    private int mediaType;
    /**
     * Already divided by 1000 in probeVideoInfo, so it shares units with bitrate limits such as
     * the default 4000.
     */
    private int bitrate;
    /**
     * Only 90 and 270 make applySwapDimensions swap width and height.
     */
    private int rotation;
    private int fps;
    /**
     * Stored and printed by toString, but no getter exposes it.
     */
    private int codecId;

    public OriginalVideoInfo(int width, int height, int mediaType, int bitrate, int rotation, int fps, int codecId) {
        this.width = width;
        this.height = height;
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.rotation = rotation;
        this.fps = fps;
        this.codecId = codecId;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getRotation() {
        return rotation;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "OriginalVideoInfo{" +
                "width=" + width +
                ", height=" + height +
                ", mediaType=" + mediaType +
                ", bitrate=" + bitrate +
                ", rotation=" + rotation +
                ", fps=" + fps +
                ", codecId=" + codecId +
                '}';
    }
}
