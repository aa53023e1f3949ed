/*
 * Probes source videos and derives compression parameters from them. probeVideoInfo merges native
 * FFmpeg probe results with MediaMetadataRetriever dimensions into an OriginalVideoInfo, and
 * buildCompressParams turns that info plus caller limits into a CompressVideoParams through
 * private steps that each fill some fields. getVideoMimeType and isHevcVideo inspect tracks with
 * MediaExtractor so callers can pick an encoder path.
 */
package app.video.compress;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import com.velmeria.ffmpeg.FFmpegNativeBridge;

import java.io.IOException;

import logging.Logger2;

/**
 * 功能作用：本地生成视频工具类<p>
 */
public abstract class VideoCompressUtils {
    /**
     * 构建需要压缩的原始参数
     */
    public static CompressVideoParams buildCompressParams(OriginalVideoInfo info, String srcPath, String dstPath, int width, int height, int bitrate, int fps, boolean needScale) {
        CompressVideoParams params = new CompressVideoParams();
        params.setSrcPath(srcPath);
        params.setDstPath(dstPath);

        // Order matters: applyScale reads the width and height that applySwapDimensions has just
        // written, so the swap must happen first.
        applySwapDimensions(info, params, needScale);
        applyScale(params, width, height);
        // Caps bitrate at the requested bitrate, then fps at the requested fps; e.g. a 6000 source
        // bitrate with a 4000 limit gives 4000, while 2500 stays 2500.
        applyMaxWidth(info, params, bitrate);
        applyMaxHeight(info, params, fps);
        applyRotation(info, params);

        return params;
    }

    /**
     * 获取原始视频信息
     */
    public static OriginalVideoInfo probeVideoInfo(String videoPath) {
        // The native probe fills seven slots in order: width, height, media type, bitrate,
        // rotation, fps, codec id.
        int[] params = new int[7];
        FFmpegNativeBridge.getVideoInfo(videoPath, params);
        int width;
        int height;
        // On Android 12 and later, MediaMetadataRetriever dimensions take precedence, falling back
        // to the native values when the reader reports -1 for a missing key. The reader
        // constructor throws if the path is empty or the file does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VideoMetadataReader reader = new VideoMetadataReader(videoPath);
            width = reader.getWidth();
            if (width == -1) {
                width = params[0];
            }
            height = reader.getHeight();
            if (height == -1) {
                height = params[1];
            }
            Logger2.errorWithDefaultTag("FFmpeg width = " + params[0] + ", height = " + params[1] + ", Extract width = " + reader.getWidth() + ", height = " + reader.getHeight());
        } else {
            width = params[0];
            height = params[1];
        }
        int mediaType = params[2];
        // Integer division: a probed 3,500,999 becomes 3500.
        int bitrate = params[3] / 1000;
        int rotation = params[4];
        int fps = params[5];
        int codecId = params[6];
        return new OriginalVideoInfo(width, height, mediaType, bitrate, rotation, fps, codecId);
    }

    public static String getVideoMimeType(String filePath) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
        } catch (IOException e) {
            Logger2.errorWithDefaultTag("getVideoMimeType: occur error = " + e.getMessage());
            extractor.release();
            return "";
        }
        int trackCount = extractor.getTrackCount();
        // Returns the first track whose MIME starts with video/, or an empty string on a
        // data-source error or when no video track exists; the extractor is released before each
        // return.
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                extractor.release();
                return mime;
            }
        }
        extractor.release();
        return "";
    }

    public static boolean isHevcVideo(String filePath) {
        String mimeType = getVideoMimeType(filePath);
        Logger2.errorWithDefaultTag("MimeType: " + mimeType);
        // Compares against video/hevc ignoring case, so an empty MIME from a failed probe gives
        // false.
        return MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(mimeType);
    }

    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void applyMaxWidth(OriginalVideoInfo info, CompressVideoParams params, int maxWidth) {
        params.setBitrate(Math.min(info.getBitrate(), maxWidth));
    }

    private static void applyMaxHeight(OriginalVideoInfo info, CompressVideoParams params, int maxHeight) {
        params.setFps(Math.min(info.getFps(), maxHeight));
    }

    private static void applyRotation(OriginalVideoInfo info, CompressVideoParams params) {
        params.setRotation(info.getRotation());
        params.setMediaType(info.getMediaType());
    }

    /**
     * Shrinks by area, never enlarges, and keeps the aspect ratio: a 3840x2160 source (8,294,400
     * pixels) against a 1080x1920 limit (2,073,600) gets scale sqrt(0.25)=0.5, giving 1920x1080.
     * Odd results are lowered by one to stay even, e.g. 1001 becomes 1000.
     */
    private static void applyScale(CompressVideoParams params, int width, int height) {
        int srcWidth = params.getWidth();
        int srcHeight = params.getHeight();
        int diffSize = srcWidth * srcHeight;
        int destSize = width * height;
        float scale = 1;
        if (diffSize > destSize) {
            scale = (float) Math.sqrt(((float) destSize / diffSize));
        }
        int scaleWidth = (int) (srcWidth * scale);
        int scaleHeight = (int) (srcHeight * scale);
        if (scaleWidth % 2 != 0) {
            scaleWidth -= 1;
        }
        if (scaleHeight % 2 != 0) {
            scaleHeight -= 1;
        }
        params.setWidth(scaleWidth);
        params.setHeight(scaleHeight);
    }

    private static void applySwapDimensions(OriginalVideoInfo info, CompressVideoParams params, boolean needSwap) {
        // Width and height swap only when rotation is 90 or 270 and the caller asks for it;
        // otherwise the source orientation is copied as is.
        if ((info.getRotation() == 90 || info.getRotation() == 270) && needSwap) {
            params.setWidth(info.getHeight());
            params.setHeight(info.getWidth());
        } else {
            params.setWidth(info.getWidth());
            params.setHeight(info.getHeight());
        }
    }
}
