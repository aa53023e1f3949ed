/*
 * Cuts a time range out of a media file into a new file and returns a status code. clipFile first
 * opens the input with MediaExtractor to read the video and audio track formats, the rotation and
 * the buffer size, and checks the requested range against the video duration. FfmpegTranscoder
 * then writes an intermediate file. qtfaststart copies that file to the final output, and the
 * intermediate file is deleted.
 */
package cn.teldatix.avsdk.aveditor.clip;

import app.video.compress.VideoMetadataReader;

import logging.Logger2;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.velmeria.ffmpeg.FFmpegNativeBridge;

import media.transcode.FfmpegTranscoder;

import java.io.File;

public class MediaClipManager {
    private final Context context;

    public MediaClipManager(Context context) {
        this.context = context;
    }

    /**
     * True only when the native check returns 0; any other value counts as not decodable.
     */
    public static boolean isDecodable(String path) {
        return FFmpegNativeBridge.canDecode(path) == 0;
    }

    /***
     *
     * @param input - complete path of video file
     * @param output - complete output path
     * @param startPos - start position of the clip in microseconds
     * @param duration - length of the clip in microseconds
     */
    public int clipFile(String input, String output, long startPos, long duration) {
        Logger2.info("Start clipFile " + input);
        // The output path must contain a dot, because lastIndexOf returns -1 otherwise and
        // substring throws; for example /sdcard/a.mov gives /sdcard/a_temp.mp4.
        final int dotIndex = output.lastIndexOf('.');
        final String tempOutput = output.substring(0, dotIndex) + "_temp.mp4";

        MediaExtractor extractor = new MediaExtractor();
        int inputVideoWriteTrack = 0;
        int inputAudioWriteTrack = 0;
        MediaFormat videoFormat = null;
        MediaFormat audioFormat = null;
        int maxBufferSize = 0;
        int rotation = 0;

        // Return codes: 2 if the input cannot be opened, 1 if reading a track format throws, 3 if
        // the start is at or past the video end, and 0 after the full run. The extractor is
        // released before each return.
        try {
            extractor.setDataSource(input);
        } catch (Exception e) {
            Log.e("MediaClipManager", "error path" + e.getMessage());
            extractor.release();
            return 2;
        }

        // If several tracks share a type, the last one seen wins. A video format without a max
        // input size or a duration makes its getter throw, which ends in code 1.
        for (int track = 0; track < extractor.getTrackCount(); track++) {
            try {
                MediaFormat format = extractor.getTrackFormat(track);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    videoFormat = format;
                    inputVideoWriteTrack = track;
                    maxBufferSize = videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                    long videoDuration = videoFormat.getLong(MediaFormat.KEY_DURATION);
                    if (videoFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                        rotation = videoFormat.getInteger(MediaFormat.KEY_ROTATION);
                    } else {
                        VideoMetadataReader reader = new VideoMetadataReader(input);
                        rotation = reader.getRotation();
                    }
                    if (startPos >= videoDuration) {
                        Log.e("MediaClipManager", "clip point is error!，" + " clipPoint=" + startPos + " videoDuration=" + videoDuration);
                        extractor.release();
                        return 3;
                    }
                    // A duration of 0 is passed on unchanged. A range past the end is shortened:
                    // with a video of 10,000,000 us, start 8,000,000 and duration 5,000,000, the
                    // duration becomes 2,000,000.
                    if (duration != 0 && duration + startPos >= videoDuration) {
                        duration = videoDuration - startPos;
                    }
                } else if (mime != null && mime.startsWith("audio/")) {
                    audioFormat = format;
                    inputAudioWriteTrack = track;
                }

                Log.d("MediaClipManager", "file mime is " + mime);
            } catch (Exception e) {
                Log.e("MediaClipManager", " read error " + e.getMessage());
                extractor.release();
                return 1;
            }
        }

        // With no video track, videoFormat stays null, the buffer size and rotation stay 0, and
        // the duration is not trimmed.
        FfmpegTranscoder transcoder = new FfmpegTranscoder(input, tempOutput, startPos, duration);
        transcoder.allocateBuffer(maxBufferSize);
        transcoder.setFormats(videoFormat, audioFormat, inputVideoWriteTrack, inputAudioWriteTrack);
        transcoder.setSampleLimit(rotation);
        transcoder.runFfmpeg(-1);
        extractor.release();

        // This reads the intermediate file, so it must come after runFfmpeg, and the file can be
        // deleted only afterwards.
        FFmpegNativeBridge.qtfaststart(tempOutput, output);
        // 删除中间过渡文件
        File file = new File(tempOutput);
        if (file.exists()) {
            file.delete();
        }

        Logger2.info("Finish clipFile " + input + " output " + output);
        return 0;
    }
}
