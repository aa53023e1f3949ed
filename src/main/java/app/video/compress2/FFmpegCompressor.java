/*
 * Compresses a video by running FFmpeg to write a temporary H.264/AAC file, then moving that
 * file's moov atom to the front while writing the destination file, and finally deleting the
 * temporary file.
 */
package app.video.compress2;

import app.video.compress.CompressVideoParams;
import logging.Logger2;

import com.velmeria.ffmpeg.FFmpegNativeBridge;

import ffmpeg.FFmpegExecutor;

import java.io.File;
import java.util.Locale;

public abstract class FFmpegCompressor {

    /**
     * Returns 0 on success, 4 when FFmpeg returns nonzero, and 7 when FFmpeg succeeded but the
     * destination file is missing.
     */
    public static int compressVideo(CompressVideoParams arguments) {
        Logger2.error("FFmpegCompressor", "dstBitrate: " + arguments.getBitrate() + ", dstFps: " + arguments.getFps());
        // For example, a destination of "/x/out.mp4" gives "/x/out.mp4_temp.mp4".
        String tempOutput = arguments.getDstPath() + "_temp.mp4";
        // Locale.ENGLISH keeps the digits ASCII, so FFmpeg can parse the values. For example, 720
        // by 1280 gives "scale=720:1280", and a bitrate of 800 becomes "800k".
        String scale = String.format(Locale.ENGLISH, "scale=%d:%d", arguments.getWidth(), arguments.getHeight());
        String[] commands = new String[]{"ffmpeg",
                "-i", arguments.getSrcPath(),
                "-y",
                "-c:v", "libx264",
                "-c:a", "libfdk_aac",
                "-profile:a", "aac_low",
                "-vf", scale,
                "-preset", "veryfast",
                "-b:v", String.format(Locale.ENGLISH,"%dk", arguments.getBitrate()),
                "-b:a", "96k",
                "-r", String.format(Locale.ENGLISH, "%d", arguments.getFps()),
                "-max_muxing_queue_size", "1024",
                tempOutput};
        Logger2.error("FFmpegCompressor", "FFmpeg Compress Start...");
        long compressStartTime = System.currentTimeMillis();
        int result = FFmpegExecutor.execute(commands);
        long costTime = System.currentTimeMillis() - compressStartTime;
        long qtFastStartTime = System.currentTimeMillis();
        // moves the moov atom of the temporary output to the front of the destination file
        FFmpegNativeBridge.qtfaststart(tempOutput, arguments.getDstPath());
        long qtFastCostTime = System.currentTimeMillis() - qtFastStartTime;
        Logger2.error("FFmpegCompressor", "CompressCostTime: " + costTime + ", qtFastCostTime: " + qtFastCostTime);
        Logger2.error("FFmpegCompressor", "FFmpeg Compress End...");
        // The temporary file is removed whether or not FFmpeg succeeded, before the result code is
        // checked.
        File tmp = new File(tempOutput);
        if (tmp.exists()) {
            tmp.delete();
        }

        Logger2.error("FFMPEG", "Compress result = " + result);
        if (result != 0) {
            return 4;
        }

        File compress = new File(arguments.getDstPath());
        return compress.exists() ? 0 : 7;
    }

}
