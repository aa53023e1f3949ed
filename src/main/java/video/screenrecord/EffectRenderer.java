package video.screenrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.opengl.GLSurfaceView;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import app.camera.gl.VideoBase;
import app.task.VideoSessionManager;
import codec.h264.DeviceCapabilities;
import com.velmeria.video.VideoPortJni;
import common.FrameFormat;
import config.CameraConfig2;
import logging.Logger2;
import media.capture.AudioRecorder;
import media.capture.ScreenCapture;

/**
 * The app's recorder, one instance.
 * <ul>
 * <li>Camera videos (moments, show-off): {@link #startPreview} opens the camera into the caller's
 * view through a {@link ScreenRecordEncoder} (beauty effects included); {@link #startRecord} opens
 * the file in the native recorder (VideoPortJni) and feeds it the camera frames and the microphone;
 * pause / resume / stop / cancel follow.</li>
 * <li>Room screen recording: {@link #requestRecordScreen} asks for the screen (request code
 * {@link #REQUEST_RECORD_SCREEN}, the room screens pass the answer to RoomHelper.startRecordScreen),
 * {@link #startRecordScreen} mirrors the screen into an MP4 file, with the microphone while the
 * audio mode is on ({@link #enableAudio}).</li>
 * </ul>
 * Error codes: 0 fine, 9 bad arguments / no capture permission, 10 microphone, 12 system too old,
 * 13 no hardware encoder; camera start codes as VideoBase.startCapture gives them.
 */
public class EffectRenderer implements VideoBase.SurfaceSizeListener {

    private static final String TAG = "EffectRenderer";

    public static final int REQUEST_RECORD_SCREEN = 8080;

    /** Events of the room screen recording. */
    public interface RecordListener {
        void onSurfaceChanged(GLSurfaceView view, int width, int height);

        void onRecordStopped();

        void onRecordStarted(int errorNo);
    }

    /** Events of the camera recording. */
    public interface RecorderEvents {
        void onSizeChanged(GLSurfaceView view, int width, int height);

        /** The last frame is in the file. */
        void onRecordFinished();

        /** 10: the microphone failed; other values: the camera or the file failed. */
        void onRecordError(int result);
    }

    /** Sound of a camera recording. */
    public static class AudioCaptureConfig {
        public int bitRate = 64000;
        public int sampleRate = 44100;
        public int channelCount = 1;
        public int audioSource = MediaRecorder.AudioSource.MIC;
    }

    private static final EffectRenderer INSTANCE = new EffectRenderer();

    public static EffectRenderer getInstance() {
        return INSTANCE;
    }

    private Context context;

    // camera recording
    private ScreenRecordEncoder encoder;
    private AudioRecorder audioRecorder;
    private RecorderEvents recorderEvents;
    private boolean previewing;
    private boolean fileRecording;
    private String filePath;

    // screen recording
    private RecordListener recordListener;
    private ScreenCapture screenCapture;
    private MediaProjection projection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private boolean screenRecording;
    private boolean audioEnabled;

    private EffectRenderer() {
    }

    /** Keeps the application context for the room screen recording. */
    public synchronized void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /** Keeps the application context and makes the camera encoder of the camera recording. */
    public synchronized void initRenderer(Context context) {
        init(context);
        if (encoder == null && this.context != null) {
            encoder = new ScreenRecordEncoder(this.context, this);
        }
    }

    /** True while a camera or a screen recording writes its file (calls are refused meanwhile). */
    public synchronized boolean isRecordVideoStarted() {
        return fileRecording || screenRecording;
    }

    // ------------------------------------------------------------------ camera recording

    public synchronized void startPreview(VideoSessionManager.VideoCaptureConfig config, AudioCaptureConfig audioConfig,
                                          RecorderEvents events) {
        recorderEvents = events;
        if (encoder == null || config == null) {
            notifyError(9);
            return;
        }
        int[] width = new int[1];
        int[] height = new int[1];
        FrameFormat.getResolution(config.resolutionType, width, height);
        encoder.setUseHardware(config.useHardwareEncoder);
        int result = encoder.startCapture(config.previewView, config.useFrontCamera, width[0], height[0],
                config.h264BitRate, config.fps, config.uiOrientation);
        Logger2.info(TAG + " startPreview " + config + " -> " + result);
        if (result == 0 || result == 2) {
            previewing = true;
        } else {
            notifyError(result);
        }
    }

    public synchronized void startRecord(String path, VideoSessionManager.VideoCaptureConfig config,
                                         AudioCaptureConfig audioConfig, RecorderEvents events) {
        recorderEvents = events;
        if (path == null || config == null) {
            notifyError(9);
            return;
        }
        if (!previewing) {
            startPreview(config, audioConfig, events);
            if (!previewing) {
                return;
            }
        }
        if (fileRecording) {
            return;
        }
        AudioCaptureConfig audio = audioConfig != null ? audioConfig : new AudioCaptureConfig();
        int[] size = outputSize(config);
        VideoPortJni.StartRecord(path, size[0], size[1], config.fps, audio.channelCount, audio.sampleRate, 16,
                config.h264BitRate * 1000, audio.bitRate, String.valueOf(config.fps), String.valueOf(size[1]),
                String.valueOf(size[0]), audio.channelCount);
        filePath = path;
        fileRecording = true;
        encoder.resumeRecording();
        encoder.startRecording(config.useHardwareEncoder, false, config.uiOrientation);
        audioRecorder = new AudioRecorder();
        int audioResult = audioRecorder.start2(audio.audioSource);
        Logger2.info(TAG + " startRecord " + path + " " + size[0] + "x" + size[1] + " audio=" + audioResult);
        if (audioResult != 0) {
            audioRecorder = null;
            notifyError(10);
        }
    }

    public synchronized void pauseRecord() {
        if (fileRecording) {
            encoder.pauseRecording();
            VideoPortJni.PauseRecord();
        }
    }

    public synchronized void resumeRecord() {
        if (fileRecording) {
            VideoPortJni.ResumeRecord();
            encoder.resumeRecording();
        }
    }

    /** Closes the file and the camera; onRecordFinished follows. */
    public synchronized void stopRecord() {
        if (!fileRecording) {
            return;
        }
        closeFile();
        stopCamera();
        if (recorderEvents != null) {
            recorderEvents.onRecordFinished();
        }
    }

    /** Drops the recording (the file is deleted) and closes the camera. */
    public synchronized void cancelRecord() {
        if (fileRecording) {
            closeFile();
            if (filePath != null && !new File(filePath).delete()) {
                Logger2.warn(TAG + " cancelRecord: could not delete " + filePath);
            }
        }
        stopCamera();
    }

    public synchronized void stopPreview() {
        if (fileRecording) {
            closeFile();
        }
        stopCamera();
    }

    /** Restarts the camera with the other facing. */
    public synchronized void switchCamera() {
        if (encoder != null && previewing) {
            encoder.suspendCapture();
            encoder.onRestart();
        }
    }

    public synchronized void setBeautyConfig(Context context, CameraConfig2 config) {
        if (encoder != null) {
            encoder.setCameraConfig(context, config);
        }
    }

    public synchronized void setBeautyEnabled(boolean enabled) {
        if (encoder != null) {
            encoder.setBeautyEnabled(enabled);
        }
    }

    /** A beauty effect of the camera recording (BeautyManager's "recordBeautyFrom"/"mapBeautyFrom"). */
    public synchronized void applyEffect(String name, int value, String path, Map<String, String> extras) {
        if (encoder != null) {
            encoder.setMetadata(name, value, path, extras);
        }
    }

    private void closeFile() {
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }
        encoder.pauseRecording();
        VideoPortJni.StopRecord();
        fileRecording = false;
    }

    private void stopCamera() {
        if (encoder != null && previewing) {
            encoder.stopRecording();
        }
        previewing = false;
    }

    /** The recorded picture size: the resolution type's size, upright for the portrait orientations. */
    private static int[] outputSize(VideoSessionManager.VideoCaptureConfig config) {
        int[] width = new int[1];
        int[] height = new int[1];
        FrameFormat.getResolution(config.resolutionType, width, height);
        if (config.uiOrientation == VideoSessionManager.UiOrientation.kUIOrientationLandscape
                || config.uiOrientation == VideoSessionManager.UiOrientation.kUIOrientationReverseLandscape) {
            return new int[]{width[0], height[0]};
        }
        return new int[]{height[0], width[0]};
    }

    private void notifyError(int result) {
        if (recorderEvents != null) {
            recorderEvents.onRecordError(result);
        }
    }

    @Override
    public void onSizeChanged(GLSurfaceView view, int width, int height) {
        RecorderEvents events = recorderEvents;
        if (events != null) {
            events.onSizeChanged(view, width, height);
        }
        RecordListener listener = recordListener;
        if (listener != null) {
            listener.onSurfaceChanged(view, width, height);
        }
    }

    // ------------------------------------------------------------------ room screen recording

    /** Records the microphone with the next screen recording. */
    public synchronized void enableAudio() {
        audioEnabled = true;
    }

    public synchronized void disableAudio() {
        audioEnabled = false;
    }

    /**
     * Shows the system's screen-capture prompt over the activity. 0 when shown, 12 / 13 when the
     * device can't record, 1 when the prompt can't be opened.
     */
    public synchronized int requestRecordScreen(Activity activity, RecordListener listener) {
        int check = checkScreenRecording();
        if (check != 0) {
            return check;
        }
        if (activity == null) {
            return 9;
        }
        init(activity);
        recordListener = listener;
        if (screenCapture != null && screenCapture.isRunning()) {
            screenCapture.stopProjection();
        }
        screenCapture = new ScreenCapture(activity);
        screenCapture.setProjectionListener(p -> projection = p);
        screenCapture.setStopListener(this::stopRecordScreen);
        return screenCapture.requestScreenCapture(REQUEST_RECORD_SCREEN) ? 0 : 1;
    }

    /**
     * Starts recording the screen into path (MP4, H.264 at bitrate kbit/s and fps, the longer side
     * at most 1280) with the prompt's answer. The listener hears onRecordStarted with the result.
     */
    public synchronized int startRecordScreen(int requestCode, int resultCode, Intent data, String path, int bitrate,
                                              int fps, Context context) {
        int check = checkScreenRecording();
        if (check != 0) {
            return check;
        }
        init(context);
        if (data == null || path == null || screenCapture == null || this.context == null || screenRecording) {
            Logger2.error(TAG + " startRecordScreen refused, request " + requestCode + " result " + resultCode);
            return 9;
        }
        int screenWidth = FrameFormat.getScreenWidth(this.context);
        int screenHeight = FrameFormat.getScreenHeight(this.context);
        float scale = Math.min(1f, 1280f / Math.max(screenWidth, screenHeight));
        int width = even(Math.round(screenWidth * scale));
        int height = even(Math.round(screenHeight * scale));
        projection = null;
        screenCapture.startProjection(data, width, height);
        if (projection == null) {
            notifyStarted(9);
            return 9;
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            if (audioEnabled) {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setOutputFile(path);
            recorder.setVideoSize(width, height);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoEncodingBitRate(bitrate * 1000);
            recorder.setVideoFrameRate(fps);
            if (audioEnabled) {
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioSamplingRate(44100);
                recorder.setAudioChannels(1);
                recorder.setAudioEncodingBitRate(64000);
            }
            recorder.prepare();
            int dpi = this.context.getResources().getDisplayMetrics().densityDpi;
            virtualDisplay = projection.createVirtualDisplay(TAG, width, height, dpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Logger2.error(TAG + " startRecordScreen: " + e);
            recorder.release();
            releaseScreen();
            notifyStarted(10);
            return 10;
        }
        mediaRecorder = recorder;
        screenRecording = true;
        Logger2.info(TAG + " recording screen " + width + "x" + height + " to " + path + " audio=" + audioEnabled);
        notifyStarted(0);
        return 0;
    }

    /** Ends the screen recording; the listener hears onRecordStopped. */
    public synchronized void stopRecordScreen() {
        boolean wasRecording = screenRecording;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // stop() right after start() has no frame to write.
                Logger2.warn(TAG + " stopRecordScreen: " + e);
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        screenRecording = false;
        releaseScreen();
        if (wasRecording && recordListener != null) {
            recordListener.onRecordStopped();
        }
    }

    private void releaseScreen() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        ScreenCapture capture = screenCapture;
        if (capture != null) {
            capture.setStopListener(null);
            capture.stopProjection();
        }
        screenCapture = null;
        projection = null;
    }

    private void notifyStarted(int errorNo) {
        if (recordListener != null) {
            recordListener.onRecordStarted(errorNo);
        }
    }

    private static int checkScreenRecording() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 12;
        }
        if (!DeviceCapabilities.isHardwareEncoderSupported()) {
            return 13;
        }
        return 0;
    }

    private static int even(int value) {
        return Math.max(2, value - (value & 1));
    }
}
