/*
 * Trims and re-encodes a video file by building an ffmpeg command line and handing it to
 * FFmpegExecutor. The parent is built with no extractor or muxer, so only the trim window and the
 * two paths matter here. runFfmpeg formats the window as HH:MM:SS and takes size, bitrate and
 * frame rate from parameters built from a probe of the input.
 */
package media.transcode;

import app.video.compress.CompressVideoParams;
import app.video.compress.VideoCompressUtils;

import ffmpeg.FFmpegExecutor;

import java.util.Locale;

public class FfmpegTranscoder extends BaseTrackTranscoder{
    private final String inputPath;
    private final String outputPath;


    public FfmpegTranscoder(String realInputPath, String outputPath, long startTimeUs, long endTimeUs) {
        super(null, null,startTimeUs,endTimeUs);
        this.inputPath = realInputPath;
        this.outputPath = outputPath;
    }

    /***
     * Run Ffmpeg command
     */
    public boolean runFfmpeg(int arg) {

        // Microseconds are truncated to whole seconds before splitting, e.g. 3,725,400,000 us
        // gives 3725 s, which formats as 01:02:05.
        long startSec=startTimeUs/1000000;
        long startHour=startSec/3600;
        long startMinute=(startSec%3600)/60;
        long startSecond=(startSec%60);
        String videoTrimStart=String.format(Locale.ENGLISH,"%02d:%02d:%02d",startHour,startMinute,startSecond);

        long endSec=endTimeUs/1000000;
        long endHour=endSec/3600;
        long endMinute=(endSec%3600)/60;
        long endSecond=(endSec%60);
        String videoTrimEnd=String.format(Locale.ENGLISH,"%02d:%02d:%02d",endHour,endMinute,endSecond);

        // The fixed arguments shape the probed parameters. The returned width, height, bitrate
        // (sent with a k suffix, so kilobits) and fps feed the command below.
        CompressVideoParams compressVideoParams=VideoCompressUtils.buildCompressParams(VideoCompressUtils.probeVideoInfo(inputPath),inputPath,outputPath,1080,1920,4000,30,true);

        String[] cmd = new String[]{
                "ffmpeg",
                "-i", compressVideoParams.getSrcPath(),
                "-y",
                "-ss", videoTrimStart, "-t", videoTrimEnd,
                "-c:v", "libx264", "-c:a", "libfdk_aac", "-profile:a", "aac_low",
                "-vf", String.format(Locale.ENGLISH, "scale=%d:%d", compressVideoParams.getWidth(), compressVideoParams.getHeight()),
                "-preset", "veryfast",
                "-b:v", String.format(Locale.ENGLISH, "%dk", compressVideoParams.getBitrate()),
                "-r", String.format(Locale.ENGLISH, "%d", compressVideoParams.getFps()),
                "-max_muxing_queue_size", "1024",
                "-b:a", "96k",
                compressVideoParams.getDstPath()
        };

        FFmpegExecutor.execute(cmd);
        // Returns true whatever happened during execute, so callers get no failure signal from
        // this method.
        return true;
    }
}
