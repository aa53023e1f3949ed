/*
 * Allows one compressVideoInternal run at a time and picks among three ways to produce the output:
 * a stream copy, a qt-faststart remux when the source already fits the limits, or a re-encode
 * through FFmpegCompressor with VideoProcessor as fallback. init must be called first because
 * clipVideo and the VideoProcessor path use the stored application context. Results are integer
 * codes: 0 success, 4 failure, 5 missing output, 6 busy, 8 empty path.
 */
package app.video.compress;

import android.content.Context;
import android.os.Build;

import app.video.compress2.FFmpegCompressor;
import cn.teldatix.avsdk.aveditor.clip.MediaClipManager;
import cn.teldatix.avsdk.thirdparty.videoprocessor.VideoProcessor;

import com.velmeria.ffmpeg.FFmpegNativeBridge;

import ffmpeg.FFmpegExecutor;
import logging.Logger2;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 功能作用：本地视频压缩<p>
 */
public abstract class VideoCompressor {
    /**
     * 压缩状态:false 没有压缩, true 正在压缩
     */
    private static volatile boolean compressing = false;
    /**
     * Null until init runs; holding the application context rather than the passed one avoids
     * keeping an Activity alive.
     */
    private static Context appContext;

    public static int clipVideo(String srcFilePath, String destFilePath, long start, long end) {
        MediaClipManager manager = new MediaClipManager(appContext);
        return manager.clipFile(srcFilePath, destFilePath, start, end);
    }

    private static boolean isSpecialModel() {
        // Pattern.matches must match the whole model string, so V2031A matches but V2031A1 does
        // not; matching models skip the FFmpeg path.
        return Pattern.matches("^V\\d+A", Build.MODEL);
    }

    public static int compressVideo(String srcPath, String destPath) {
        return compressVideo(srcPath, destPath, true);
    }

    public static int compressVideo(String srcPath, String destPath, int width, int height, int bitrate, int fps) {
        return compressVideoInternal(srcPath, destPath, width, height, bitrate, fps, true);
    }

    public static int compressVideoInternal(String srcPath, String destPath, int width, int height, int bitrate, int fps, boolean needTranscode) {
        // This unsynchronized check is a fast busy exit; the synchronized block repeats it so only
        // one thread can set the flag.
        if (compressing) {
            return 6;
        }
        if (srcPath == null || srcPath.isEmpty()) {
            return 8;
        }
        if (destPath == null || destPath.isEmpty()) {
            return 8;
        }
        synchronized (VideoCompressor.class) {
            if (compressing) {
                return 6;
            }
            compressing = true;
        }
        try {
            if (!needTranscode) {
                // 不转码时直接复制
                int res = copyVideo(srcPath, destPath);
                compressing = false;
                return res;
            }
            OriginalVideoInfo videoInfo = VideoCompressUtils.probeVideoInfo(srcPath);
            Logger2.errorWithDefaultTag("do compress: " + videoInfo + ", src path = " + srcPath);
            int remuxCode = remuxForFastStart(videoInfo, srcPath, destPath, width, height, bitrate);
            // 999 means the source exceeds a limit or has another media type and needs
            // re-encoding; any other code is the remux result.
            if (remuxCode != 999) {
                compressing = false;
                Logger2.errorWithDefaultTag("Video not need compress.");
                return remuxCode;
            }
            // The FFmpeg path is used only off the special models and for non-HEVC sources.
            boolean useFFmpeg = !isSpecialModel() && !VideoCompressUtils.isHevcVideo(srcPath);
            CompressVideoParams params;
            if (useFFmpeg) {
                // 非 HEVC 编码时先尝试 FFmpegCompressor, 失败后改用 VideoProcessor
                params = VideoCompressUtils.buildCompressParams(videoInfo, srcPath, destPath, width, height, bitrate, fps, true);
            } else {
                params = VideoCompressUtils.buildCompressParams(videoInfo, srcPath, destPath, width, height, bitrate, fps, false);
            }
            Logger2.errorWithDefaultTag("do compress: " + params);
            int code;
            if (useFFmpeg) {
                code = compressWithHardware(params);
                if (code != 0) {
                    // Rebuilt without swapping width and height for rotated sources before
                    // retrying with VideoProcessor.
                    params = VideoCompressUtils.buildCompressParams(videoInfo, srcPath, destPath, width, height, bitrate, fps, false);
                    code = compressWithVideoProcessor(params);
                }
            } else {
                code = compressWithVideoProcessor(params);
            }
            compressing = false;
            return code;
        } finally {
            compressing = false;
        }
    }

    public static int compressVideo(String srcPath, String destPath, boolean needTranscode) {
        // Defaults: limits the area to 1080x1920 pixels, bitrate to 4000 in the same
        // thousand-based unit as the probed bitrate, and fps to 30.
        return compressVideoInternal(srcPath, destPath, 1080, 1920, 4000, 30, needTranscode);
    }

    private static int compressWithHardware(CompressVideoParams params) {
        return FFmpegCompressor.compressVideo(params);
    }

    private static int compressWithVideoProcessor(CompressVideoParams params) {
        // Any exception from VideoProcessor maps to failure code 4.
        try {
            VideoProcessor.processor(appContext)
                    .input(params.getSrcPath())
                    .output(params.getDstPath())
                    // 本身就是 Kbps ，这里直接乘 1000 变成 bps
                    .bitrate(params.getBitrate() * 1000)
                    .frameRate(params.getFps())
                    .outWidth(params.getWidth())
                    .outHeight(params.getHeight())
                    .process();
            return 0;
        } catch (Exception e) {
            Logger2.errorWithDefaultTag("compressVideoWithVideoProcessor: occur error = " + e.getMessage());
            return 4;
        }
    }

    private static int copyVideo(String srcPath, String destPath) {
        Logger2.errorWithDefaultTag("copyVideo: srcPath = " + srcPath + ", dstPath = " + destPath);
        // Copies video and audio streams without re-encoding, and -y overwrites an existing
        // destination. Any nonzero FFmpeg result maps to 4.
        int code = FFmpegExecutor.execute(new String[]{
                "ffmpeg",
                "-i", srcPath,
                "-y",
                "-c:v", "copy",
                "-c:a", "copy",
                destPath});
        if (code == 0) {
            return 0;
        }
        return 4;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isHevcOrClip(String path) {
        return VideoCompressUtils.isHevcVideo(path) || MediaClipManager.isDecodable(path);
    }

    private static int remuxForFastStart(OriginalVideoInfo videoInfo, String srcPath, String destPath, int width, int height, int bitrate) {
        // Area is compared, so orientation does not matter: a 1920x1080 source passes a 1080x1920
        // limit. Media type 1 is the only type remuxed.
        if (videoInfo.getBitrate() > bitrate || videoInfo.getWidth() * videoInfo.getHeight() > height * width || videoInfo.getMediaType() != 1) {
            return 999;
        }
        int code = FFmpegNativeBridge.qtfaststart(srcPath, destPath);
        if (code == 0) {
            File result = new File(destPath);
            // A zero native result still counts as failure code 5 if the output file was not
            // written.
            if (!result.exists()) {
                return 5;
            }
            return 0;
        }
        return 4;
    }
}
