/*
 * Coordinates a native video session with local camera capture, screen sharing and playback of
 * remote streams keyed by SSRC. Most public calls check initialization and then post their work to
 * the video handler, so session state changes run one after another in posting order on that
 * handler's thread; listener callbacks are posted to the main handler instead. startSession must
 * succeed before capture or playback can start, because it creates the play session map and the
 * session list that stopSession later clears and sets to null. The session list is guarded by the
 * instance lock, since activity pause and resume copy it on the main thread. Screen sharing takes
 * two calls: startShareScreen builds the capture session and requests projection, then
 * openShareScreen consumes the permission result.
 */
package app.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Looper;

import app.camera.gl.VideoBase;
import app.camera.gl.VideoSource;
import app.video.VideoRenderer;

import config.CameraConfig2;

import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

import codec.h264.DeviceCapabilities;

import com.velmeria.video.VideoPortJni;

import common.FrameFormat;
import logging.Logger2;
import util.VideoThreads;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import media.capture.CameraManager;

import chatroom.sharescreen.service.CaptureScreenServiceCompat;

import video.screenrecord.EffectRenderer;

/**
 * Singleton for video session control.
 * Handles video capture, playback, and screen sharing.
 */
public class VideoSessionManager implements VideoBase.SurfaceSizeListener {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final VideoSessionManager instance = new VideoSessionManager();
    
    /**
     * releaseProjection calls this, so it decides whether the capture service is stopped there.
     * Every call that passes the API check writes all build fields to the log. Example: API 30
     * from any other manufacturer returns true, while API 34 returns false before any field is
     * read.
     */
    private boolean needsShareWorkaround() {
        // 仅在Android 10-13上启用; 华为机型另按ROM版本判断
        final int api = Build.VERSION.SDK_INT;
        if (api < Build.VERSION_CODES.Q || api >= 34) return false;
        String brand = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String display = Build.VERSION.INCREMENTAL;
        String version = Build.VERSION.RELEASE;
        String product = Build.PRODUCT;
        String Display = Build.DISPLAY;
        Logger2.info("manufacturer: " + manufacturer + ", model: " + brand + ", version: " + display + ", release: " + version + ", product: " + product + ", display: " + Display + ", sdkAPI: " + api);
        if ("huawei".equalsIgnoreCase(manufacturer)) {
            // 特定华为ROM版本进行屏幕共享
            return display != null && !display.contains("4.0.0");
        }
        return true;
    }

    /**
     * Static, and reads the type from CameraManager rather than from the cameraState that
     * getCameraType returns.
     */
    public static CameraType getSdkInstance() {
        return CameraManager.getCameraType();
    }

    public static VideoSessionManager getInstance() {
        return instance;
    }

    /**
     * startShareScreen registers this as the capture session's stop listener. It only posts
     * onCaptureStopped to the listener and leaves the session and the share flags unchanged.
     */
    private void onProjectionStopped() {
        Logger2.warn("[CaptureScreen] : MediaProjection stopped by system, " + "notify client.");
        notifyCaptureStopped();        
    }

    ///////////////////////////////////////////////////////////////////
    //                         Public Types                          //
    ///////////////////////////////////////////////////////////////////

    /**
     * Camera type enumeration
     */
    public enum CameraType {
        /**
         * The value held while no capture session runs; stopSession and tearDownCapture reset the
         * state to it.
         */
        kCameraNone,
        kCameraBack,
        kCameraFront,
        /**
         * Nothing in this class sets this value, and switchCamera leaves it unchanged.
         */
        kCameraBackAndFront
    }

    /**
     * Video resolution type
     */
    public enum VideoResolutionType {
        /**
         * setCaptureView and startCapture hand this value to the capture session as its preview
         * resolution.
         */
        kVideoPreviewBigResolution,
        kVideoPreviewSmallResolution
    }

    /**
     * Display type for video quality
     */
    public enum DisplayType {
        /**
         * changeDisplayType sends the int from getValue to the native layer, not the ordinal.
         */
        kVideoDisplayTypeBigResolution(96),
        kVideoDisplayTypeSmallResolution(97);

        private final int value;
        private DisplayType(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * UI orientation
     */
    public enum UiOrientation {
        /**
         * Passed unchanged through VideoCaptureConfig into the capture session's startCapture.
         */
        kUIOrientationPortrait,
        kUIOrientationLandscape,
        kUIOrientationReversePortrait,
        kUIOrientationReverseLandscape,
        kUIOrientationUnknown
    }

    ///////////////////////////////////////////////////////////////////
    //                      Event Listener Interface                 //
    ///////////////////////////////////////////////////////////////////

    public interface VideoEventsListener {
        /**
         *  @param remoteIpAddr Server IP address
         *  @param sessionMode Session mode
         *  @param h265Enabled H.265 enabled flag
         *  @param hwEncoderEnabled Hardware encoder enabled flag
         *  @param h264HwDecoderEnabled H.264 hardware decoder enabled flag
         *  @param h265HwDecoderEnabled H.265 hardware decoder enabled flag
         */
        void onServerInfo(String remoteIpAddr, int sessionMode, boolean h265Enabled,
                         boolean hwEncoderEnabled, boolean h264HwDecoderEnabled, boolean h265HwDecoderEnabled);

        /**
         * Session status callback
         * @param result 状态码
         */
        void onSessionStatus(int result);

        /**
         * Capture status callback
         * @param result 状态码
         */
        void onCaptureStatus(int result);

        /**
         * Play status callback
         * @param ssrc SSRC
         * @param result Status code
         */
        void onPlayStatus(long ssrc, int result);

        /**
         * Play rendering changed callback
         * @param ssrc SSRC
         * @param nWidth Frame width
         * @param nHeight Frame height
         */
        void onPlayRenderChanged(GLSurfaceView surfaceView, long ssrc, int nWidth, int nHeight);

        /**
         * Stream quality callback
         * @param ssrc SSRC
         * @param quality Quality value
         */
        void onStreamQuality(long ssrc, int quality);

        /**
         * Snapshot callback
         * @param ssrc SSRC
         * @param bitmap Snapshot bitmap
         */
        void onSnapshot(long ssrc, Bitmap bitmap);

        /**
         * Surface changed callback
         * @param glSurfaceView OpenGL surface view
         * @param nWidth Frame width
         * @param nHeight Frame height
         */
        void onSurfaceChanged(GLSurfaceView glSurfaceView, int nWidth, int nHeight);

        /**
         * Capture stopped callback
         */
        void onCaptureStopped();

        /**
         * Play stopped callback
         * @param ssrc SSRC
         */
        void onPlayStopped(long ssrc);

        /**
         * Session stopped callback
         */
        void onSessionStopped();

        /**
         * Capture ended callback
         */
        void onCaptureEnded();

        /**
         * Get stream settings callback
         * @param ssrc SSRC
         * @return StreamSettings for the stream
         */
        StreamSettings getStreamSettings(long ssrc);
    }

    /**
     * Stream settings
     */
    public static class StreamSettings {
        /**
         * This class neither builds nor reads these settings; they only serve as the return type
         * of the listener's getStreamSettings.
         */
        public boolean enabled;
        public long ssrc;
    }

    /**
     * Play start config class for VideoSessionManager
     */
    public static class VideoPlayConfig {
        public long ssrc;               // SSRC
        /**
         * May be null; startPlayStream then skips its log line but still passes null to the
         * displayer's start.
         */
        public LMVGLSurfaceView renderView;         // Video view
        public boolean useHardwareDecoder;      // Indicate whether use hardware decoder
        /**
         * In startPlayStream, true lets the displayer use H.265 only when the device reports an
         * H.265 decoder, and false always turns H.265 off.
         */
        public boolean lowLatency;
        /**
         * startPlayStream passes this flag to the displayer's setSoftwareFallback.
         */
        public boolean mirror;
    }

    /**
     * Video capture config class for VideoSessionManager
     */
    public static class VideoCaptureConfig {
        public LMVGLSurfaceView previewView;
        public boolean useFrontCamera;                          // 使用前置摄像头
        /**
         * startCapture may rewrite this field in place: without a hardware encoder, type 5 becomes
         * 4 in the caller's object.
         */
        public int resolutionType;                          // 分辨率类型
        public int h264BitRate;                                 // H264码率
        public int h265BitRate;                                 // H265码率
        public int fps;                                       // 帧率
        /**
         * Used by CreateCaptureStream for camera capture; screen sharing passes the fixed value 96
         * instead.
         */
        public int rtpCodecType;                                // RTP编码类型
        public UiOrientation uiOrientation;                         // UI方向    
        /**
         * This is only a request. startCapture turns it off when the device lacks a hardware
         * encoder and forces it on for type 5 or for supported H.265.
         */
        public boolean useHardwareEncoder;                          // 使用硬编码
        public boolean useH265;                                     // 使用H265编码

        @Override
        public String toString() {
            // The labels differ from the field names, so log lines show mVideoView for
            // previewView, mFps for fps and so on.
            return "LMVideoCaptureConfig{" +
                    "mVideoView=" + previewView +
                    ", mUsingFrontCamera=" + useFrontCamera +
                    ", mVideoResolutionType=" + resolutionType +
                    ", mH264BitRate=" + h264BitRate +
                    ", mH265BitRate=" + h265BitRate +
                    ", mFps=" + fps +
                    ", mRTPCodecType=" + rtpCodecType +
                    ", mUIOrientation=" + uiOrientation +
                    ", mUseH264HardwareEncoder=" + useHardwareEncoder +
                    ", mUseH265=" + useH265 +
                    '}';
        }
    }

    /**
     * Session init config class for VideoSessionManager
     */
    public static class SessionInitConfig {
        public int sessionMode;
        /**
         * startSession replaces null with an empty string before the native Init.
         */
        public String sessionKey;
        public long localUserId;
        /**
         * Passed to the native Init without any check here.
         */
        public int timeoutMs;
        public String serverAddress;
        public int serverPort;
    }

    ///////////////////////////////////////////////////////////////////
    //                      Private Variables                        //
    ///////////////////////////////////////////////////////////////////

    private boolean initialized = false;
    /**
     * Set once by initialize, then handed to every ScreenVideoSender and to the capture service
     * stop.
     */
    private Context appContext = null;
    /**
     * Set by startSession on success or by startShareScreen, and cleared by notifySessionStopped
     * after onSessionStopped. Every notify helper except notifyStatus drops the event while it is
     * null.
     */
    private VideoEventsListener eventsListener = null;
    /**
     * Holds the single capture session, created by startCapture or startShareScreen, that both
     * camera capture and screen sharing use.
     */
    private ScreenVideoSender captureSession = null;
    /**
     * Each new capture session gets this through setKeyFrameInterval, so a change only affects
     * sessions created afterwards.
     */
    private int defaultBitrate = 200;
    /**
     * Maps Long SSRC to VideoDisplayer. It exists only while sessionActive is true, and each
     * posted task reads it only after checking that flag.
     */
    private HashMap playSessions = null;
    /**
     * Holds the capture session and the play sessions as VideoSource. Writes happen under the
     * instance lock so snapshotSessions can copy the list from the main thread.
     */
    private ArrayList allSessions = null;
    /**
     * True only between a successful native Init and the end of stopSession.
     */
    private boolean sessionActive = false;
    private boolean logInited = false;
    private boolean muted;
    /**
     * While both logPriority and logFileCount stay at -1, initNativeLog never configures the
     * native log.
     */
    private int logPriority = -1;
    private int logFileCount = -1;
    /**
     * Stays empty unless setLogConfig receives a count above -1.
     */
    private String logPath = "";
    /**
     * Copied from the session config and reported back through onServerInfo.
     */
    private int sessionMode = 0;
    /**
     * These four flags hold the last chosen codec setup and are only reported through
     * onServerInfo. The decode pair reflects the most recently started play stream.
     */
    private boolean hardwareEncoder = false;
    private boolean useH265 = false;
    private boolean h264HardwareDecode = false;
    private boolean h265HardwareDecode = false;
    /**
     * Stored so that a capture session created later receives it in startCapture; cleared whenever
     * capture stops.
     */
    private CameraConfig2 screenCallback;
    private boolean mirrored = false;

    /**
     * Its methods synchronize on the object, so getCameraType can read the type from any thread
     * while the video handler thread writes it.
     */
    private final CameraState2 cameraState = new CameraState2();
    
    // 备份intent，用于屏幕共享
    private Intent shareIntent;
    private int shareResultCode;
    /**
     * Set once openShareScreen has created the capture stream. releaseProjection does nothing
     * while it is false, and closeShareScreen clears it.
     */
    private boolean shareScreenActive = false;
    
    // Flag indicating that MediaProjection has been authorized and created
    private boolean projectionActive = false;

    /**
     * Lock-guarded camera type plus the SSRCs of running play streams. Map values are always TRUE,
     * so only the presence of a key matters.
     */
    private static class CameraState2 {
        private CameraType cameraType = CameraType.kCameraNone;
        private final HashMap streamStates = new HashMap();

        public synchronized CameraType getCameraType() {
            return cameraType;
        }

        public synchronized void setCameraType(CameraType type) {
            cameraType = type;
        }

        /**
         * Adds on true and removes on false, so repeated calls with the same value leave one entry
         * or none.
         */
        public synchronized void setStreamActive(long ssrc, boolean active) {
            if (active) {
                streamStates.put(ssrc, Boolean.TRUE);
            } else {
                streamStates.remove(ssrc);
            }
        }

        /**
         * Swaps only between front and back; kCameraNone and kCameraBackAndFront stay as they are.
         */
        public synchronized void switchCamera() {
            if (cameraType == CameraType.kCameraFront) {
                cameraType = CameraType.kCameraBack;
            } else if (cameraType == CameraType.kCameraBack) {
                cameraType = CameraType.kCameraFront;
            }
        }
    }

    // Private constructor for singleton
    private VideoSessionManager() {}

    ///////////////////////////////////////////////////////////////////
    //                      Public Methods                           //
    ///////////////////////////////////////////////////////////////////

    /**
     * Initialize with the application context
     */
    public synchronized boolean initialize(Context context) {
        // Only the first call with a non-null context succeeds; later calls return false and keep
        // the first context.
        if (initialized || context == null) {
            return false;
        }
        appContext = context;
        initialized = true;
        return true;
    }

    /**
     * 设置屏幕录制回调
     */
    public void setScreenCallback(Context context, CameraConfig2 callback) {
        // Posted so the field and the session are touched only on the video handler thread. If no
        // session exists yet, startCapture applies the stored callback later.
        if (!initialized)
            return;
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            screenCallback = callback;
            // 如果已经创建了capture session，也设置回调
            if (captureSession != null) {
                captureSession.setCameraConfig(context, callback);
            }
        });
    }

    /**
     * 初始化log
     */
    public void initLog(String folderPath) {
        // Only marks logging as started. The native log is configured through setLogConfig and
        // initNativeLog when a session starts.
        if (logInited) {
            return;
        }
        logInited = true;
    }

    /**
     * Runs on the calling thread instead of posting. A call from any thread other than main stops
     * the whole session instead of pausing it.
     */
    public void onActivityPause() {
        if (!initialized) {
            return;
        }
        
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Logger2.error("onActivityPause called on non-main thread, stop video session!");
            stopSession();
            return;
        }

        if (sessionActive) { // 暂停所有的操作
            // Iterates a copy, so sessions that the video handler thread adds or removes in the
            // meantime cannot disturb the loop.
            for (VideoSource media : snapshotSessions()) {
                media.onPause();
            }
            Logger2.debug("LMVideoMgr paused!");
        }
    }

    /**
     * Set log configuration
     */
    public boolean setLogConfig(int priority, int count, String path) {
        // These values take effect only at the next startSession, when initNativeLog runs; the
        // method always returns true.
        logPriority = priority;
        logFileCount = count;
        // With a count of -1 the path keeps its previous value, which is empty by default.
        if (count > -1) {
            logPath = path;
        }
        return true;
    }

    public void onActivityResume() {
        if (!initialized) {
            return;
        }
        
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Logger2.error("onActivityResume called on non-main thread, stop video session!");
            stopSession();
            return;
        }

        if (sessionActive) { // Resume video media.
            ArrayList<VideoSource> sources = snapshotSessions();
            // Sources that are not started resume before started ones. isStarted is read again in
            // the second loop, so a source that becomes started during the first loop is resumed
            // there too.
            for (VideoSource media : sources) {
                if (!media.isStarted()) {
                    media.onResume();
                }
            }
            for (VideoSource media : sources) {
                if (media.isStarted()) {
                    media.onResume();
                }
            }
            Logger2.debug("LMVideoMgr Resumed!");
        }
    }

    /**
     * Change display type for a video stream
     * @param ssrc SSRC
     * @param type Display type
     */
    public void changeDisplayType(long ssrc, DisplayType type) {
        if (!initialized)
            return;
        // Ignored once the session has stopped. The native call receives the enum's value, for
        // example 97 for the small resolution.
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (sessionActive) {
                VideoPortJni.ChangeDisplayType(ssrc, type.getValue());
            }
        });
    }

    /**
     * Pause capture
     */
    public void pauseCapture() {
        if (!initialized)
            return;
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            // Also detaches the preview view; setCaptureView attaches a view again and resumes
            // capture.
            if (sessionActive && captureSession != null) {
                captureSession.pauseCapture();
                captureSession.removeVideoView();
            }
        });
    }

    /**
     * Requests a snapshot of the stream's current frame; it arrives through onSnapshot, and
     * playback goes on.
     * @param ssrc SSRC
     */
    public void pausePlayback(long ssrc) {
        if (!initialized)
            return;
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (sessionActive) {
                // The long ssrc boxes to a Long, which matches the keys that startPlayStream puts.
                VideoDisplayer session = (VideoDisplayer) playSessions.get(ssrc);
                if (session != null) {
                    session.requestFrameUpdate();
                }
            }
        });
    }

    /**
     * Set capture view
     * @param videoView Video view
     * @param resolutionType Resolution type
     */
    public void setCaptureView(LMVGLSurfaceView videoView, VideoResolutionType resolutionType) {
        if (!initialized)
            return;
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            // Any play session that draws to the same renderer is paused first, so the capture
            // session is the only producer once it takes the view.
            if (sessionActive && captureSession != null) {
                captureSession.setPreviewResolution(resolutionType);
                // videoView must be non-null here; its renderer identifies which players share the
                // view.
                VideoRenderer renderer = videoView.getRenderer();
                for (VideoDisplayer player : ((Collection<VideoDisplayer>)playSessions.values())) {
                    if (player != null && player.getRenderer() == renderer) {
                        player.pause();
                    }
                }
                captureSession.setVideoView(videoView);
                captureSession.resumeCapture();
            }
        });
    }

    /**
     * Set play view for a stream
     * @param ssrc SSRC
     * @param videoView Video view
     */
    public void setPlayView(long ssrc, LMVGLSurfaceView videoView) {
        if (!initialized)
            return;
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (sessionActive) {
                Long key = Long.valueOf(ssrc);
                VideoRenderer renderer = videoView.getRenderer();
                // An unknown SSRC does nothing. Otherwise every player and the capture session
                // that use the target renderer pause, including this session if it already drew
                // there, and resume then restarts it on the view.
                VideoDisplayer session = (VideoDisplayer) playSessions.get(key);
                if (session != null) {
                    for (VideoDisplayer player : ((Collection<VideoDisplayer>)playSessions.values())) {
                        if (player != null && player.getRenderer() == renderer) {
                            player.pause();
                        }
                    }
                    if (captureSession != null && captureSession.getRenderer() == renderer) {
                        captureSession.pauseCapture();
                    }
                    session.setSurfaceView(videoView);
                    session.resume();
                }
            }
        });
    }

    /**
     * Enable network transmission
     */
    public void enableNetTrans() {
        // Posted without any initialized or sessionActive check.
        VideoThreads.getInstance().getVideoHandler().post(VideoPortJni::EnableNetTransLocal);
    }

    /**
     * Disable network transmission
     */
    public void disableNetTrans() {
        VideoThreads.getInstance().getVideoHandler().post(VideoPortJni::DisableNetTransLocal);
    }

    /**
     * The size change is forwarded through the main handler, so listeners receive onSurfaceChanged
     * on the main thread.
     */
    @Override
    public void onSizeChanged(GLSurfaceView glSurfaceView, int nWidth, int nHeight)
    {
        VideoThreads.getInstance().getMainHandler().post(() -> {
            if (eventsListener == null) {
                return;
            }

            eventsListener.onSurfaceChanged(glSurfaceView, nWidth, nHeight);
        });
    }


    public void setMuted(boolean mute) {
        if (!initialized)
            return;
        // The flag is also reapplied to each new capture session by startCapture and reset to
        // false whenever capture stops.
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            muted = mute;
            if (captureSession != null) {
                captureSession.setMirrored(muted);
            }
        });
    }

    /**
     * Send capture command
     * @param command Command string
     * @param type Type
     * @param data Data string
     * @param param Parameter map
     */
    public void sendCaptureCommand(final String command, final int type, final String data, final Map param) {
        if (!initialized)
            return;

        // Dropped silently when no capture session exists; there is no sessionActive check.
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (captureSession != null) {
                captureSession.setMetadata(command, type, data, param);
            }
        });
    }

    /**
     * Set default bitrate
     * @param bitRate Default bitrate
     */
    public void setDefaultBitrate(int bitRate) {
        // Not posted. The video handler reads the value when it creates the next capture session.
        this.defaultBitrate = bitRate;
    }


    /**
     * 获取当前摄像头类型
     * @return 当前摄像头类型
     */
    public CameraType getCameraType() {
        // Reads the lock-guarded state, so it may be called from any thread.
        if (!initialized) {
            return CameraType.kCameraNone;
        }

        return cameraState.getCameraType();
    }

    /**
     *  Notify server IP, will return server IP by onServerInfo.
     */
    public void notifyServerIp() {
        // Queries the native IP on the video handler, then moves to the main handler to report it
        // with the current codec flags; a null listener drops the reply.
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            final String _RemoteIpAddr = VideoPortJni.GetCurrentServerIP();
            VideoThreads.getInstance().getMainHandler().post(() -> {
                if (eventsListener == null) {
                    return;
                }
                eventsListener.onServerInfo(_RemoteIpAddr, sessionMode, useH265,
                        hardwareEncoder, h264HardwareDecode, h265HardwareDecode);
            });
        });
    }

    /**
     * Open share screen using the MediaProjection permission result.
     * Creates the capture stream, computes the encode size and starts screen sharing
     * on the capture session.
     */
    public int openShareScreen(int requestCode, int resultCode, Intent data, int h264BitRate, int h265BitRate, int fps,
                               Context context, boolean useH264HardwareEncoder, boolean useH265, int videoResolutionType) {
        Logger2.info("[CaptureScreen] : Open share screen. Input Params is requestCode = " + requestCode
                + ", resultCode = " + resultCode + ", h264BitRate = " + h264BitRate + ", h265BitRate = " + h265BitRate
                + ", fps = " + fps + ", useHardwareEncoder = " + useH264HardwareEncoder + ", useH265 = " + useH265
                + ", resolutionType = " + videoResolutionType);
        // Only validate basic permission result
        if (requestCode != 8081 || resultCode != Activity.RESULT_OK) {
            // Rejected at once with 9, before anything is posted; the request code must equal 8081
            // and the result must be RESULT_OK.
            return 9;
        }

        VideoThreads.getInstance().getVideoHandler().post(() -> {
            // Check device capability
            boolean useHwEncoder = useH264HardwareEncoder;
            int resolutionType = videoResolutionType;
            // Without hardware encoding, types 5 and 7 fall back to type 3 and the encoder is
            // forced to software.
            if (!DeviceCapabilities.isHardwareEncoderSupported()) {
                useHwEncoder = false;
                if (videoResolutionType == 5
                        || videoResolutionType == 7) {
                    resolutionType = 3;
                }
            }

            // H.265 is used only when requested and supported, and it then always forces the
            // hardware encoder, overriding the check above.
            if (useH265) {
                if (DeviceCapabilities.isH265EncoderSupported()) {
                    this.useH265 = true;
                    useHwEncoder = true;
                } else {
                    this.useH265 = false;
                }
            } else {
                this.useH265 = false;
            }

            // The bitrate follows the chosen codec. On failure the listener gets status 8 and no
            // share state is set.
            int bitrate = this.useH265 ? h265BitRate : h264BitRate;
            if (!VideoPortJni.CreateCaptureStream(bitrate, fps, 96, 0)) {
                Logger2.error("Create video capture stream failed!");
                notifyCaptureStatus(8);
                return;
            }

            // Backup intent and state for later use
            shareScreenActive = true;
            shareIntent = data;
            shareResultCode = resultCode;

            // Scale the screen size down to the configured resolution area
            float densityScale = 1;
            float screenWidth = FrameFormat.getScreenWidth(context);
            float screenHeight = FrameFormat.getScreenHeight(context);

            int scaleWidth = (int)(screenWidth * densityScale);
            int scaleHeight = (int)(screenHeight * densityScale);

            int[] configWidth = new int[1];
            int[] configHeight = new int[1];
            FrameFormat.getResolution(resolutionType, configWidth, configHeight);
            float screenSize = screenWidth * screenHeight;
            float configSize = configWidth[0] * configHeight[0];
            // Scales both sides by the square root of the area ratio, which keeps the aspect.
            // Example: a 1080x2400 screen has 2,592,000 pixels; against a 720x1280 config
            // (921,600) the factor is about 0.596, giving 643x1431.
            if (screenSize > configSize) {
                densityScale = (float) Math.sqrt(configSize / screenSize);

                scaleWidth = (int)(screenWidth * densityScale);
                scaleHeight = (int)(screenHeight * densityScale);
            }

            // For types other than 5 and 7 the width is capped at 480 and then the height at 640,
            // and each cap rescales the other side. Continuing the example: 643x1431 becomes
            // 480x1068, then 287x640.
            if (resolutionType != 5 &&
                    resolutionType != 7) {
                if (scaleWidth > 480) {
                    scaleHeight = (int) (scaleHeight * (480f / scaleWidth));
                    scaleWidth = 480;
                }

                if (scaleHeight > 640) {
                    scaleWidth = (int) (scaleWidth * (640f / scaleHeight));
                    scaleHeight = 640;
                }
            }

            Logger2.info("[CaptureScreen] : configWidth = " + configWidth[0] + ", configHeight = "
                    + configHeight[0] + ", screenWidth = " + screenWidth + ", screenHeight = " + screenHeight
                    + ", scaleWidth = " + scaleWidth + ", scaleHeight = " + scaleHeight);

            // Limit to max 1920 on either side
            if (scaleWidth > 1920 || scaleHeight > 1920) {
                // Scales by the longer side. Example: an unscaled 1080x2400 becomes 864x1920.
                float scale = 1920f / (float)(scaleWidth > scaleHeight ? scaleWidth : scaleHeight);
                scaleWidth = (int) (scaleWidth * scale);
                scaleHeight = (int) (scaleHeight * scale);
            }

            Logger2.info("[CaptureScreen] : encodeWidth = " + scaleWidth + ", encodeHeight = " + scaleHeight);

            // Rounds each side down to an even number; in the example, 287x640 becomes 286x640.
            if (scaleWidth % 2 != 0) {
                scaleWidth -= 1;
            }
            if (scaleHeight % 2 != 0) {
                scaleHeight -= 1;
            }

            // Screen capture starts only on a session that startShareScreen created.
            // projectionActive tells releaseProjection that a capture service remains to stop.
            if (captureSession != null) {
                captureSession.startScreenCapture(data, bitrate, fps, scaleWidth, scaleHeight, useHwEncoder, this.useH265);
                projectionActive = true;
            }

            hardwareEncoder = useHwEncoder;
            notifyCaptureStatus(0);
        });
        // Returns 0 once the work is queued. Stream success or failure arrives later through
        // onCaptureStatus.
        return 0;
    }


    /**
     * Start video capture
     */
    public void startCapture(VideoCaptureConfig config, VideoResolutionType videoResolutionType) {
        if (!initialized)
            return;
        Logger2.debug("startVideoCapture called");
        
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            // Requires an active session. A start while a capture session already exists reports
            // status 2 instead.
            if (!sessionActive) {
                return;
            }
            
            if (captureSession == null) {
                // Check device capability
                hardwareEncoder = config.useHardwareEncoder;
                // Type 5 depends on hardware encoding: without it the type drops to 4, and with it
                // hardware is forced on.
                if (!DeviceCapabilities.isHardwareEncoderSupported()) {
                    hardwareEncoder = false;
                    if (config.resolutionType == 5) {
                        config.resolutionType = 4;
                    }
                } else if (config.resolutionType == 5) {
                    hardwareEncoder = true;
                }

                if (config.useH265) {
                    if (DeviceCapabilities.isH265EncoderSupported()) {
                        useH265 = true;
                        hardwareEncoder = true;
                    } else {
                        useH265 = false;
                    }
                } else {
                    useH265 = false;
                }

                int bitRate = useH265 ? config.h265BitRate : config.h264BitRate;
                // On failure the listener gets status 8 and no capture session is left behind.
                if (!VideoPortJni.CreateCaptureStream(bitRate, config.fps, config.rtpCodecType, 0)) {
                    Logger2.error("Create video capture stream failed!");
                    notifyCaptureStatus(8);
                    return;
                }

                int[] width = new int[1];
                int[] height = new int[1];
                FrameFormat.getResolution(config.resolutionType,
                        width, height);

                captureSession = new ScreenVideoSender(appContext, VideoSessionManager.getInstance());
                captureSession.setBeautyEnabled(mirrored);
                captureSession.setKeyFrameInterval(defaultBitrate);
                captureSession.setEncodeEnabled(hardwareEncoder);
                captureSession.setUseHardware(useH265);
                captureSession.setPreviewResolution(videoResolutionType);

                if (config.previewView != null) {
                    Logger2.info("startVideoCapture renderer = " + config.previewView.getRenderer()
                            + ", useHardwareEncoder = " + hardwareEncoder + ", useH265 = " + useH265
                            + ", h264Bitrate = " + config.h264BitRate + ", h265Bitrate = " + config.h265BitRate);
                }

                // Applies a callback that setScreenCallback stored before this session existed.
                if (screenCallback != null) {
                    captureSession.setCameraConfig(appContext, screenCallback);
                }

                captureSession.setMirrored(muted);
                int nSessionStatus = captureSession.startCapture(config.previewView,
                        config.useFrontCamera, width[0], height[0],
                        bitRate, config.fps, config.uiOrientation);
                
                // A non-zero start status undoes the setup, including the native capture stream,
                // and reaches the listener unchanged.
                if (nSessionStatus != 0) {
                    captureSession = null;
                    screenCallback = null;
                    muted = false;
                    VideoPortJni.DestroyCaptureStream();
                    notifyCaptureStatus(nSessionStatus);
                    return;
                }

                // Locked because snapshotSessions may be copying the list on the main thread.
                synchronized (this) {
                    allSessions.add(captureSession);
                }
                cameraState.setCameraType(config.useFrontCamera ? CameraType.kCameraFront : CameraType.kCameraBack);
                notifyCaptureStatus(0);
            } else {
                notifyCaptureStatus(2);
            }
        });
    }

    /**
     * Start play stream
     */
    public void startPlayStream(VideoPlayConfig config) {
        if (!initialized)
            return;

        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (!sessionActive) {
                return;
            }
            
            Long key = Long.valueOf(config.ssrc);
            // A duplicate SSRC reports 2 and a failed native add reports 8; neither changes the
            // map.
            if (playSessions.containsKey(key)) {
                notifyPlayStatus(config.ssrc, 2);
                return;
            }

            if (!VideoPortJni.AddPlayStream(config.ssrc)) {
                notifyPlayStatus(config.ssrc, 8);
                return;
            }

            // The displayer gets the listener current at this moment and the main handler for its
            // own callbacks.
            VideoDisplayer session = new VideoDisplayer(
                config.ssrc, eventsListener, VideoThreads.getInstance().getMainHandler());
            session.setUseHardwareDecoder(config.useHardwareDecoder);
            if (config.lowLatency) {
                session.setUseH265(DeviceCapabilities.isH265DecoderSupported());
            } else {
                session.setUseH265(false);
            }
            session.setSoftwareFallback(config.mirror);
            // These overwrite the reported decode flags, so onServerInfo reflects the last started
            // stream.
            h264HardwareDecode = session.isHardwareDecoder();
            h265HardwareDecode = session.isH265();

            if (config.renderView != null) {
                Logger2.info("StartVideoDisplay: ssrc = " + config.ssrc + ", renderer = " + config.renderView.getRenderer()
                        + ", UseH264HardwareDecoder = " + h264HardwareDecode
                        + ", UseH265HardwareDecoder = " + h265HardwareDecode);
            }

            int nSessionStatus = session.start(config.renderView);
            // A failed start removes the native stream again, so the native streams and the map
            // stay in step.
            if (nSessionStatus != 0) {
                VideoPortJni.RemovePlayStream(config.ssrc);
                notifyPlayStatus(config.ssrc, nSessionStatus);
                return;
            }

            // Add to session map
            playSessions.put(key, session);
            synchronized (this) {
                allSessions.add(session);
            }
            cameraState.setStreamActive(config.ssrc, true);
            notifyPlayStatus(config.ssrc, 0);
        });
    }

    /**
     * Start video session
     */
    public void startSession(SessionInitConfig config, VideoEventsListener videoEventsListener, String[] supportedLocalIps) {
        if (!initialized)
            return;

        // Changes the caller's config object before any work is posted.
        if (config.sessionKey == null) {
            config.sessionKey = "";
        }

        VideoThreads.getInstance().getVideoHandler().post(() -> {
            // Runs before the duplicate check, so a repeated start also reapplies the log
            // configuration.
            initNativeLog();
            
            // notifyStatus takes the listener as an argument, so the caller is answered even
            // though the stored listener belongs to the running session.
            if (sessionActive) {
                notifyStatus(videoEventsListener, 2);
                return;
            }

            // A null listener stops here without any callback, since nobody could receive it.
            if (videoEventsListener == null) {
                Logger2.warn("Null eventsListener, failed to start video session!");
                return;
            }

            // The containers are created before Init and dropped again if Init fails, so after a
            // failure they are null as before.
            playSessions = new HashMap();
            synchronized (this) {
                allSessions = new ArrayList();
            }
            sessionMode = config.sessionMode;

            if (VideoPortJni.Init(config.serverAddress, config.sessionMode, config.serverPort,
                    config.localUserId, supportedLocalIps, config.sessionKey, config.timeoutMs)) {
                sessionActive = true;
                // The listener is stored only on success; before that, status reaches it through
                // notifyStatus.
                eventsListener = videoEventsListener;
                Logger2.debug("Video session started successfully!");
                notifyStatus(videoEventsListener, 0);
            } else {
                playSessions = null;
                synchronized (this) {
                    allSessions = null;
                }
                notifyStatus(videoEventsListener, 8);
            }
        });
    }

    /**
     * closeShareScreen calls this on the video handler. Because it is public and not posted, a
     * direct call runs on the caller's thread.
     */
    public void releaseProjection() {
        // 仅在需要兼容处理的机型且屏幕共享已开启时释放 projection 与 service
        if (!needsShareWorkaround()) return;
        if (!shareScreenActive) return;
        if (projectionActive) {
            // The projection itself was stopped with the capture session; what is left is the
            // foreground service that held it.
            CaptureScreenServiceCompat.stopCaptureCompat(appContext);
            projectionActive = false;
        }
    }

    /**
     * Stop video capture
     */
    public void stopCapture() {
        if (!initialized)
            return;
        Logger2.debug("stopVideoCapture called");
        
        // Unlike stopSession, this keeps the session and the play streams. tearDownCapture sends
        // onCaptureEnded even when no capture was running.
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (!sessionActive) {
                return;
            }
            tearDownCapture();
        });
    }

    /**
     * Stop play stream
     */
    public void stopPlayStream(long ssrc) {
        if (!initialized)
            return;
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (!sessionActive) {
                return;
            }
            
            // An unknown SSRC still reports onPlayStopped, so callers get a stop event either way.
            VideoDisplayer session = (VideoDisplayer) playSessions.get(ssrc);
            if (session == null) {
                notifyPlayStopped(ssrc);
                return;
            }
            // The Java side stops first, then the native stream is removed and the SSRC is cleared
            // from cameraState.
            session.stop();
            playSessions.remove(Long.valueOf(ssrc));
            synchronized (this) {
                allSessions.remove(session);
            }
            VideoPortJni.RemovePlayStream(ssrc);
            cameraState.setStreamActive(ssrc, false);
            notifyPlayStopped(ssrc);
        });
    }

    /**
     * stop video session (release)
     */
    public void stopSession() {
        if (!initialized)
            return;
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (!sessionActive) {
                return;
            }
            
            // Stop capture
            closeShareScreen();
            // closeShareScreen runs before this because it stops screen capture on the capture
            // session. Detaching onProjectionStopped before stopping keeps this deliberate stop
            // from being reported as a system stop.
            if (captureSession != null) {
                captureSession.setStopListener(null);
                captureSession.stopCapture();
                captureSession = null;
                screenCallback = null;
                muted = false;
                cameraState.setCameraType(CameraType.kCameraNone);
                notifyCaptureEnded();
            }
            
            // Stop play sessions
            for (VideoDisplayer session : (Collection<VideoDisplayer>)playSessions.values()) {
                // Each play stream gets onPlayStopped here. The native streams are not removed one
                // by one; the whole native session is uninitialised below.
                session.stop();
                cameraState.setStreamActive(session.getNativeHandle(), false);
                notifyPlayStopped(session.getNativeHandle());
            }
            
            playSessions.clear();
            playSessions = null;
            synchronized (this) {
                allSessions.clear();
                allSessions = null;
            }
            // Native teardown comes after all Java sessions have stopped; onSessionStopped
            // follows, and the native log closes last.
            VideoPortJni.Uninit();
            sessionActive = false;
            Logger2.debug("Video session stopped!");
            // Posted after the play-stopped events on the same main handler, so those arrive first
            // and the listener is cleared only after all of them.
            notifySessionStopped();
            
            VideoPortJni.UninitLog();
        });
    }

    /**
     * Only the recorded type flips here; the capture session is only told to suspend.
     */
    public void toggleCamera() {
        if (!initialized)
            return;
        Logger2.debug("toggleCamera called");

        VideoThreads.getInstance().getVideoHandler().post(() -> {
            if (sessionActive && captureSession != null) {
                cameraState.switchCamera();
                captureSession.suspendCapture();
            }
        });
    }

    /**
     * First step of screen sharing: builds a capture session with EffectRenderer in place of this
     * manager, enables encoding, registers onProjectionStopped and asks the activity for
     * projection permission, whose result must then go to openShareScreen. The session is not
     * added to allSessions, so activity pause and resume skip it.
     */
    public int startShareScreen(Activity activity, VideoEventsListener videoEventsListener) {
        VideoThreads.getInstance().getVideoHandler().post(() -> {
            eventsListener = videoEventsListener;
            captureSession = new ScreenVideoSender(appContext, EffectRenderer.getInstance());
            captureSession.setKeyFrameInterval(defaultBitrate);
            captureSession.setEncodeEnabled(true);
            captureSession.setStopListener(this::onProjectionStopped);


            captureSession.requestProjection(activity);
        });
        return 0;
    }

    /**
     * Always clears the share flags and the intent, even when no share was open. releaseProjection
     * runs before the flags are cleared because it returns early once shareScreenActive is false.
     */
    private void closeShareScreen() {
        Logger2.info("[CaptureScreen] : Close share screen.");

        if (captureSession != null) {
            captureSession.stopScreenCapture();
        }

        releaseProjection();

        // Clear flags
        shareScreenActive = false;
        shareIntent = null;
        shareResultCode = 0;
    }
    
    /**
     * Copies under the instance lock so callers iterate without holding it; returns an empty list
     * when no session is running.
     */
    private synchronized ArrayList<VideoSource> snapshotSessions() {
        return allSessions != null ? new ArrayList<VideoSource>(allSessions) : new ArrayList<VideoSource>();
    }

    /**
     * Skips the native log setup while both values are still -1, their defaults before
     * setLogConfig.
     */
    private void initNativeLog() {
        if (logPriority != -1 || logFileCount != -1) {
            VideoPortJni.InitLog(logPriority, logPath != null ? logPath : "", logFileCount);
        }
    }

    ///////////////////////////////////////////////////////////////////
    //                      Private Methods                          //
    ///////////////////////////////////////////////////////////////////


    private void notifyCaptureStopped() {
        // Every notify helper posts to the main handler and reads eventsListener there, so an
        // event posted before notifySessionStopped clears the listener is still delivered.
        VideoThreads.getInstance().getMainHandler().post(() -> {
            if (eventsListener == null) {
                return;
            }
            eventsListener.onCaptureStopped();
        });
    }

    private void notifyCaptureStatus(int result) {
        VideoThreads.getInstance().getMainHandler().post(() -> {
            if (eventsListener == null) {
                return;
            }
            eventsListener.onCaptureStatus(result);
        });
    }

    private void notifyCaptureEnded() {
        VideoThreads.getInstance().getMainHandler().post(() -> {
            if (eventsListener == null) {
                return;
            }
            eventsListener.onCaptureEnded();
        });
    }

    private void notifyPlayStatus(long ssrc, int status) {
        VideoThreads.getInstance().getMainHandler().post(() -> {
            if (eventsListener == null) {
                return;
            }
            eventsListener.onPlayStatus(ssrc, status);
        });
    }

    private void notifyPlayStopped(long ssrc) {
        VideoThreads.getInstance().getMainHandler().post(() -> {
            if (eventsListener == null) {
                return;
            }
            eventsListener.onPlayStopped(ssrc);
        });
    }

    private void notifyStatus(VideoEventsListener listener, int status) {
        if (listener != null) {
            // Uses the given listener rather than the field, so startSession can report before
            // storing it or without storing it.
            VideoThreads.getInstance().getMainHandler().post(() -> listener.onSessionStatus(status));
        }
    }

    private void notifySessionStopped() {
        VideoThreads.getInstance().getMainHandler().post(() -> {
            if (eventsListener == null) {
                return;
            }
            eventsListener.onSessionStopped();
            // Cleared after the callback, so notifications posted later find no listener and are
            // dropped.
            eventsListener = null;
        });
    }


    /**
     * Unlike the capture part of stopSession, this removes the capture session from allSessions
     * and destroys the native capture stream while the session stays active.
     */
    private void tearDownCapture() {
        closeShareScreen();
        if (captureSession != null) {
            captureSession.setStopListener(null);
            captureSession.stopCapture();
            synchronized (this) {
                if (allSessions != null) {
                    allSessions.remove(captureSession);
                }
            }
            captureSession = null;
            screenCallback = null;
            muted = false;
            VideoPortJni.DestroyCaptureStream();
            cameraState.setCameraType(CameraType.kCameraNone);
        }
        notifyCaptureEnded();
    }
}
