/*
 * Wraps MediaMetadataRetriever for one local file and reads dimensions, rotation and duration from
 * its metadata strings. Callers must call release when done to free the retriever.
 */
package app.video.compress;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/**
 * 功能作用：{@link MediaMetadataRetriever}<p>
 */
public class VideoMetadataReader {
    private long durationMs = 0;
    private MediaMetadataRetriever retriever;

    /**
     * Empty paths and missing files throw RuntimeException; errors while opening the retriever or
     * parsing the duration are only printed, leaving durationMs at 0.
     */
    public VideoMetadataReader(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            throw new RuntimeException("path must be not null !");
        }

        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            throw new RuntimeException("path file not exists !");
        }

        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile.getAbsolutePath());
            String durationString = getDurationString();
            this.durationMs = !TextUtils.isEmpty(durationString) ? Long.parseLong(durationString) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 视频的旋转角度
     */
    public int getRotation() {
        // Missing rotation reads as 0, while missing width or height read as -1, which
        // probeVideoInfo uses to fall back to native values; non-numeric strings make
        // Integer.parseInt throw.
        String degreeString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (!TextUtils.isEmpty(degreeString)) {
            return Integer.parseInt(degreeString);
        }
        return 0;
    }

    /**
     * @return 视频高度
     */
    public int getHeight() {
        String heightString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (!TextUtils.isEmpty(heightString)) {
            return Integer.parseInt(heightString);
        }
        return -1;
    }

    /**
     * @return 视频长度
     */
    public String getDurationString() {
        // Milliseconds as a string, or null when the key is absent.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /**
     * @return 视频宽度
     */
    public int getWidth() {
        String widthString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        if (!TextUtils.isEmpty(widthString)) {
            return Integer.parseInt(widthString);
        }
        return -1;
    }

    public void release() {
        // Delegates to releaseRetriever, which tolerates null and swallows exceptions.
        VideoCompressUtils.releaseRetriever(retriever);
    }
}
