/*
 * Drives camera capture for a video stream. startCapture opens the camera through CameraManager,
 * derives the output size from the view size and UI orientation, and starts a CameraRenderer
 * pipeline; startPreview then attaches a SurfaceTexture and a FramePool loop. Each texture frame
 * reaching onFrame is rate-limited against fps, passed to a lazily built TextureEncoderManager,
 * and then handed to the subclass through sendFrame. YUV frames arriving in onFrameReady are drawn
 * on the attached LMVGLSurfaceView, whose field is guarded by lock. suspendCapture followed by
 * onRestart reopens the camera on the main thread, while stopCapture tears everything down and
 * paints the view black.
 */
package app.camera.gl;

import config.CameraConfig2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

import app.task.VideoSessionManager;

import codec.h264.EncoderConfig;
import codec.h264.TextureEncoderManager;

import logging.Logger2;

import app.video.VideoRenderer;

import render.CodecConfigs;

import media.capture.CameraManager;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

public abstract class VideoBase extends VideoSource implements CameraManager.FrameListener, TextureEncoderManager.EncodedFrameListener, CaptureListener, FramePool.PreviewLoopListener {
    /**
     * Requested capture size from startCapture; setOrientation derives outWidth and outHeight from
     * these, so they must be set before it runs.
     */
    protected int srcWidth;
    protected int srcHeight;
    /**
     * Output size after orientation: landscape keeps srcWidth x srcHeight, any other orientation
     * swaps them, e.g. a 1280x720 source becomes 720x1280.
     */
    protected int outWidth;
    protected int outHeight;
    /**
     * Only wires the main-thread handler, context and size listener; nothing opens or starts until
     * startCapture.
     */
    public VideoBase(Context context, SurfaceSizeListener surfaceSizeListener) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.surfaceListener = surfaceSizeListener;
    }

    /**
     * Acts only after suspendCapture has set pendingRestart. The flag is cleared at once on the
     * calling thread, so a second onRestart before the posted task runs does nothing; the camera
     * itself is reopened on the main thread.
     */
    @Override
    public void onRestart() {
        if (this.pendingRestart) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Restart with the other camera facing.
                    if (VideoBase.this.encoder.startCamera(VideoBase.this, !VideoBase.this.frontFacing, VideoBase.this.srcWidth, VideoBase.this.srcHeight, cameraFps(VideoBase.this.fps)) == 0) {
                        VideoBase.this.frontFacing = VideoBase.this.encoder.isFrontCamera();
                        VideoBase.this.encWidth = VideoBase.this.encoder.getPreviewWidth();
                        VideoBase.this.encHeight = VideoBase.this.encoder.getPreviewHeight();
                        try {
                            // Each buffer is encWidth*encHeight*3/2 bytes, e.g. 1280x720 gives
                            // 1382400. Catching Error covers an OutOfMemoryError, after which the
                            // camera is stopped and the task returns without calling onStarted.
                            VideoBase.this.encodeBufferA = new byte[(VideoBase.this.encWidth * VideoBase.this.encHeight * 3) / 2];
                            VideoBase.this.encodeBufferB = new byte[(VideoBase.this.encWidth * VideoBase.this.encHeight * 3) / 2];
                        } catch (Error e) {
                            Logger2.error("Encoding buffers malloc failed!");
                            VideoBase.this.encoder.stop();
                            return;
                        }
                        VideoBase.this.startBeauty();
                        VideoBase.this.captureActive = true;
                    }
                    // Reached whether or not the camera reopened, so subclasses hear about the
                    // restart even when startCamera failed.
                    VideoBase.this.onStarted();
                }
            });
        }
        this.pendingRestart = false;
    }

    /**
     * Runs the setup directly when already on the main thread, otherwise posts the same steps
     * there. previewing turns true only after the preview loop and camera preview are started, and
     * that flag is what lets onFrame accept frames.
     */
    @Override
    public void startPreview(final SurfaceTexture surfaceTexture) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Logger2.debug("11111 videobase startPreview called");
            if (this.encoder == null) {
                Logger2.warn("startPreview error, mCameraManager is null");
                return;
            }
            this.previewTexture = surfaceTexture;
            startPreviewLoop();
            this.encoder.startPreview(this.previewTexture);
            this.previewing = true;
            notifyViewSizeChanged();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger2.debug("22222 videobase startPreview called");
                    if (VideoBase.this.encoder == null) {
                        Logger2.warn("startPreview error, mCameraManager is null");
                        return;
                    }
                    VideoBase.this.previewTexture = surfaceTexture;
                    VideoBase.this.startPreviewLoop();
                    VideoBase.this.encoder.startPreview(VideoBase.this.previewTexture);
                    VideoBase.this.previewing = true;
                    VideoBase.this.notifyViewSizeChanged();
                }
            });
        }
        // Runs immediately on the calling thread even when the setup was posted; once the encoder
        // reports onStopped, hwEncoder is null and the next encoded frame builds a new one.
        stopHwEncoder();
    }

    /**
     * Leaves captureActive set so onResume can reopen the camera with the same facing and size;
     * previewing is cleared, so onFrame drops frames until startPreview runs again.
     */
    @Override
    public void onPause() {
        if (this.captureActive && this.encoder != null) {
            this.previewing = false;
            this.encoder.stop();
            stopPreviewLoop();
            stopBeauty();
            stopHwEncoder();
        }
    }

    @Override
    public void onResume() {
        // Reopens the camera only if capture was active before the pause; on success the frame
        // limiter's baseline and count are reset and a new beauty pipeline is built.
        if (this.captureActive && this.encoder != null && this.encoder.startCamera(this, this.frontFacing, this.srcWidth, this.srcHeight, cameraFps(this.fps)) == 0) {
            this.lastFrameTime = 0L;
            this.sentFrames = 0;
            startBeauty();
        }
    }

    /**
     * Hook called from the main-thread restart task; empty by default.
     */
    protected void onStarted() {
    }

    protected void stopHwEncoder() {
        if (this.hwEncoder != null) {
            this.hwEncoder.stopRecording();
        }
    }

    @Override
    public void onFrame(byte[] buffer) {
    }

    /**
     * Frames are dropped while previewing is false, i.e. before startPreview or after a pause,
     * suspend or stop.
     */
    @Override
    public void onFrame(int textureId, ByteBuffer buffer) {
        if (!this.previewing) {
            Logger2.error("CameraPreviewing: false.");
            return;
        }
        long currTime = System.currentTimeMillis();
        // The first frame sets the baseline; lastFrameTime is not advanced afterwards, so the
        // limiter compares all frames sent against all time elapsed since then.
        if (this.lastFrameTime == 0) {
            this.lastFrameTime = System.currentTimeMillis();
        } else {
            // Drop frames that arrive faster than the capture frame rate.
            long diff = currTime - this.lastFrameTime;
            // Drops when fps*diff < sentFrames*1000. With fps 15 and diff 1000 ms, 15 counted
            // frames give 15000 < 15000, false, and the frame passes; at 16 frames 15000 < 16000
            // drops it. sentFrames grows only inside encodeFrame when encoding runs, so with
            // encoding off nothing is dropped here.
            if (this.fps * diff < this.sentFrames * 1000) {
                Logger2.error("Internal time: " + diff + " CaptureFps: " + this.fps + " SendingFrameNum: " + this.sentFrames);
                return;
            }
        }
        // Encoding comes first, so sentFrames already counts this frame when the subclass gets the
        // buffer; the timestamp is the SurfaceTexture's, in nanoseconds.
        encodeFrame(textureId, this.previewTexture.getTimestamp());
        sendFrame(buffer);
    }

    /**
     * Implemented by subclasses to deliver each frame that passes the limiter.
     */
    public abstract void sendFrame(ByteBuffer buffer);

    /**
     * Returns without counting the frame unless encoding is enabled and a non-zero bitrate is set.
     */
    protected void encodeFrame(int textureId, long timestamp) {
        long curNanoTime;
        int encRotation;
        if (!this.encodeEnabled || this.bitRate == 0) {
            return;
        }
        // A zero SurfaceTexture timestamp falls back to System.nanoTime so the encoder still gets
        // a time value.
        if (timestamp == 0) {
            curNanoTime = System.nanoTime();
        } else {
            curNanoTime = timestamp;
        }
        this.sentFrames++;
        // The encoder is built lazily on the first encoded frame and reused until its onStopped
        // callback clears the field.
        if (this.hwEncoder == null) {
            int rotatedOutWidth = this.outWidth;
            int rotatedOutHeight = this.outHeight;
            int cameraRotation = getCameraRotation();
            // At camera rotation 0 or 180 the output size is swapped, e.g. outWidth 720 and
            // outHeight 1280 become 1280x720; at 90 or 270 it is kept.
            if (cameraRotation == 0 || cameraRotation == 180) {
                rotatedOutWidth = this.outHeight;
                rotatedOutHeight = this.outWidth;
            }
            this.hwEncoder = new TextureEncoderManager();
            this.encoderCallback = new TextureEncoderManager.EncoderStateListener() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onStartFailed() {
                }

                // Clearing both fields lets the next encodeFrame create a fresh encoder.
                @Override
                public void onStopped() {
                    VideoBase.this.hwEncoder = null;
                    VideoBase.this.encoderCallback = null;
                }

                @Override
                public void onFrameHandled() {
                }
            };
            this.hwEncoder.setStateListener(this.encoderCallback);
            // forcedRotation is -1 by default, meaning the camera orientation is used; any value
            // of zero or more overrides it.
            if (this.forcedRotation < 0) {
                encRotation = getCameraRotation();
            } else {
                encRotation = this.forcedRotation;
            }
            // The EGL context current on the calling thread is captured here, so the thread of the
            // first encodeFrame call decides which context the encoder is built against.
            EncoderConfig config = new EncoderConfig(this.encWidth, this.encHeight, encRotation, 2003, rotatedOutWidth, rotatedOutHeight, this.bitRate, this.fps, CodecConfigs.TextureTarget.TEXTURE_2D, EGL14.eglGetCurrentContext(), false, this.useHardware);
            // Only when lowLatency is set; keyFrameInterval is passed through, and the final
            // addRegion argument depends on useHardware.
            if (this.lowLatency) {
                if (this.useHardware) {
                    config.addRegion(180, 320, this.keyFrameInterval, 9);
                } else {
                    config.addRegion(180, 320, this.keyFrameInterval, 7);
                }
            }
            this.hwEncoder.startRecording(config, this, false);
            Logger2.info("Use Hardware Encoder");
        }
        // The texture id is set before drawFrame so the draw uses this frame's texture with its
        // timestamp.
        if (this.hwEncoder != null) {
            this.hwEncoder.setTextureIdAsync(textureId);
            this.hwEncoder.drawFrame(curNanoTime);
        }
    }

    /**
     * Delegates to the camera manager, so encoder must be non-null when this is called.
     */
    public int getCameraRotation() {
        return this.encoder.getOrientation();
    }

    /**
     * The rate the camera is opened with: 24 outside 15..30, else the given one.
     */
    private static int cameraFps(int fps) {
        return (fps < 15 || fps > 30) ? 24 : fps;
    }

    /**
     * Returns 9 for a missing view or renderer or any non-positive size, bitrate or fps; 2 if
     * capture is already active, after still updating bitRate and fps and clearing capturePaused;
     * 3 if the camera fails to open; 6 if buffer allocation fails; 0 on success.
     */
    public int startCapture(LMVGLSurfaceView surfaceView, boolean frontCamera, int viewWidth, int viewHeight, int bitrate, int fps, VideoSessionManager.UiOrientation orientation) {
        if (surfaceView != null && surfaceView.getRenderer() != null && viewWidth > 0 && viewHeight > 0 && bitrate > 0 && fps > 0) {
            this.bitRate = bitrate;
            this.fps = fps;
            this.capturePaused = false;
            if (this.captureActive) {
                return 2;
            }
            // Must precede setOrientation, which computes the output size from srcWidth and
            // srcHeight.
            this.srcWidth = viewWidth;
            this.srcHeight = viewHeight;
            setOrientation(orientation);
            // Only the camera gets the clamped rate (cameraFps). this.fps keeps the caller's value
            // for frame limiting and encoding.
            int realFps = cameraFps(fps);
            // The camera manager is reused across starts; stopCapture nulls it so the next start
            // creates a new one.
            if (this.encoder == null) {
                this.encoder = new CameraManager();
            }
            if (this.encoder.startCamera(this, frontCamera, this.srcWidth, this.srcHeight, realFps) == 0) {
                this.frontFacing = this.encoder.isFrontCamera();
                this.encWidth = this.encoder.getPreviewWidth();
                this.encHeight = this.encoder.getPreviewHeight();
                try {
                    this.encodeBufferA = new byte[(this.encWidth * this.encHeight * 3) / 2];
                    this.encodeBufferB = new byte[(this.encWidth * this.encHeight * 3) / 2];
                } catch (Error e) {
                    Logger2.error("Encoding buffers malloc failed!");
                    this.encoder.stop();
                    return 6;
                }
                // The view is swapped under lock because onFrameReady reads it under the same
                // lock; the renderer is switched off texture frames to take the YUV data
                // onFrameReady pushes.
                synchronized (this.lock) {
                    this.surfaceView = surfaceView;
                    this.surfaceView.getRenderer().setReadyCallback(null);
                    this.surfaceView.getRenderer().setUseTextureFrame(false);
                }
                // The beauty pipeline is started only now because it needs encWidth, encHeight and
                // the output size set above.
                this.lastFrameTime = 0L;
                this.sentFrames = 0;
                startBeauty();
                this.captureActive = true;
                Logger2.debug("LMVideoBase started!");
                return 0;
            }
            return 3;
        }
        Logger2.error("startCapture error, videoView=" + surfaceView + " render=" + (surfaceView != null ? surfaceView.getRenderer() : null) + " width=" + viewWidth + " height=" + viewHeight + " bitRate=" + bitrate + "fps=" + fps);
        return 9;
    }

    public void stopCapture() {
        // Cleared first so onFrame drops frames and a pending restart is cancelled; removing all
        // handler callbacks also discards any posted startPreview or restart task.
        this.previewing = false;
        this.pendingRestart = false;
        this.mainHandler.removeCallbacksAndMessages(null);
        // When capture is not active, only the preview loop, which startPreview may have started,
        // is stopped.
        if (!this.captureActive) {
            stopPreviewLoop();
        }
        if (this.captureActive) {
            this.captureActive = false;
            this.encoder.stop();
            stopPreviewLoop();
            stopBeauty();
            stopHwEncoder();
            synchronized (this.lock) {
                try {
                    // Black 640x480 YUV frame to clear the view.
                    RawFrame rawFrame = new RawFrame();
                    // 460800 = 640*480*1.5: the first 307200 bytes (640*480) are luma set to 0,
                    // followed by two 76800-byte planes set to -128, i.e. 0x80, the neutral chroma
                    // value.
                    rawFrame.data = new byte[460800];
                    Arrays.fill(rawFrame.data, 0, 307200, (byte) 0);
                    Arrays.fill(rawFrame.data, 307200, 384000, (byte) -128);
                    Arrays.fill(rawFrame.data, 384000, 460800, (byte) -128);
                    rawFrame.height = 480;
                    rawFrame.width = 640;
                    rawFrame.format = 2001;
                    if (this.surfaceView != null) {
                        this.surfaceView.getRenderer().setUseTextureFrame(false);
                        this.surfaceView.getRenderer().putYuvData(rawFrame);
                        this.surfaceView.requestRender();
                    }
                } catch (Exception e) {
                    // A failure here is only logged and the teardown continues.
                    Logger2.error("Playback black image buffers malloc failed!");
                }
            }
            Logger2.debug("VideoCapture fill videoview with black color at the end!");
            synchronized (this.lock) {
                this.surfaceView = null;
            }
            // Session buffers and the preview texture are released so a later startCapture and
            // startPreview start fresh.
            this.encodeBufferA = null;
            this.encodeBufferB = null;
            this.previewTexture = null;
            // Paused so onFrameReady ignores frames until startCapture or resumeCapture clears it.
            this.capturePaused = true;
            // Dropping the camera manager makes the next startCapture create a new one, and makes
            // startPreview return early until then.
            this.encoder = null;
            Logger2.debug("LMVideoCapturer stopped!");
        }
    }

    /**
     * Does nothing unless capture is active. Stops the camera and encoder but keeps the camera
     * manager, view and preview loop, and sets pendingRestart so the next onRestart reopens the
     * camera.
     */
    public void suspendCapture() {
        if (this.captureActive) {
            this.encoder.stop();
            stopHwEncoder();
            this.captureActive = false;
            this.previewing = false;
            this.encodeBufferA = null;
            this.encodeBufferB = null;
            this.pendingRestart = true;
            stopBeauty();
        }
    }

    /**
     * Only stops onFrameReady from drawing; the camera, encoding and sendFrame keep running.
     */
    public void pauseCapture() {
        this.capturePaused = true;
    }

    public void resumeCapture() {
        this.capturePaused = false;
    }

    /**
     * Stored only; it reaches the encoder as an addRegion argument when a low-latency encoder is
     * next created.
     */
    public void setKeyFrameInterval(int seconds) {
        this.keyFrameInterval = seconds;
    }

    /**
     * Draws the YUV frame on the current view unless paused or no view is attached; holding the
     * lock keeps the view from being replaced or cleared mid-draw.
     */
    @Override
    public void onFrameReady(RawFrame rawFrame) {
        synchronized (this.lock) {
            Logger2.verbose("<<VideoCapture>> request capture playback render!");
            if (!this.capturePaused && this.surfaceView != null) {
                this.surfaceView.getRenderer().setUseTextureFrame(false);
                this.surfaceView.getRenderer().putYuvData(rawFrame);
                this.surfaceView.requestRender();
            }
        }
    }

    /**
     * Read when the encoder is next created; an encoder already running keeps its setting.
     */
    public void setUseHardware(boolean useHardware) {
        this.useHardware = useHardware;
    }

    /**
     * Stored so each new pipeline from startBeauty gets it, and applied at once to a running one.
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        if (this.beautyPipeline != null) {
            this.beautyPipeline.setMirror(mirrored);
        }
    }

    /**
     * When false, encodeFrame returns before counting frames, so the rate check in onFrame never
     * drops anything.
     */
    public void setEncodeEnabled(boolean encode) {
        this.encodeEnabled = encode;
    }

    /**
     * Maps Display.getRotation: ROTATION_90 to landscape, ROTATION_180 to reverse portrait,
     * ROTATION_270 to reverse landscape; ROTATION_0 or a missing display gives portrait.
     */
    private VideoSessionManager.UiOrientation detectOrientation() {
        VideoSessionManager.UiOrientation result = VideoSessionManager.UiOrientation.kUIOrientationPortrait;
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (display != null) {
            switch (display.getRotation()) {
                case 1:
                    result = VideoSessionManager.UiOrientation.kUIOrientationLandscape;
                    break;
                case 2:
                    result = VideoSessionManager.UiOrientation.kUIOrientationReversePortrait;
                    break;
                case 3:
                    result = VideoSessionManager.UiOrientation.kUIOrientationReverseLandscape;
                    break;
            }
        }
        return result;
    }

    /**
     * Only the stored orientation and output size change; an existing pipeline or encoder keeps
     * its old size until it is recreated.
     */
    public void setOrientation(VideoSessionManager.UiOrientation orientation) {
        if (orientation == VideoSessionManager.UiOrientation.kUIOrientationUnknown) {
            orientation = detectOrientation();
        }
        this.orientation = orientation;
        // Landscape and reverse landscape keep the source size; every other orientation swaps
        // width and height.
        switch (orientation) {
            case kUIOrientationLandscape:
            case kUIOrientationReverseLandscape:
                this.outWidth = this.srcWidth;
                this.outHeight = this.srcHeight;
                return;
            default:
                this.outWidth = this.srcHeight;
                this.outHeight = this.srcWidth;
                return;
        }
    }

    public boolean removeVideoView() {
        // Only allowed while capturing. The view is cleared under lock so onFrameReady stops
        // drawing.
        if (!this.captureActive) {
            Logger2.warn("remove video capture video view failed, invalid parameters or state!");
            return false;
        }
        synchronized (this.lock) {
            this.surfaceView = null;
        }
        Logger2.info("remove capture video");
        return true;
    }

    /**
     * Rejected unless capture is active and a view is given; the size listener is told only while
     * preview is running.
     */
    public boolean setVideoView(LMVGLSurfaceView surfaceView) {
        if (!this.captureActive || surfaceView == null) {
            Logger2.warn("Reset video capture video view failed, invalid parameters or state!");
            return false;
        }
        synchronized (this.lock) {
            this.surfaceView = surfaceView;
            this.surfaceView.getRenderer().setReadyCallback(null);
            this.surfaceView.getRenderer().setUseTextureFrame(false);
        }
        Logger2.info("Reset capture video render to " + this.surfaceView.getRenderer());
        if (this.previewing) {
            notifyViewSizeChanged();
        }
        return true;
    }

    /**
     * Reports the output size, not the source size; the view passed may be null after
     * removeVideoView or stopCapture.
     */
    public void notifyViewSizeChanged() {
        if (this.surfaceListener != null) {
            this.surfaceListener.onSizeChanged(this.surfaceView, this.outWidth, this.outHeight);
        }
    }

    /**
     * Forwarded to the beauty pipeline when one exists, otherwise dropped.
     */
    public void setMetadata(String key, int remote_width, String remote_devid, Map params) {
        if (this.beautyPipeline != null) {
            this.beautyPipeline.reportEvent(key, remote_width, remote_devid, params);
        }
    }

    /**
     * Stored so startBeauty applies it to each new pipeline, and pushed to a running one.
     */
    public void setBeautyEnabled(boolean enabled) {
        this.beautyEnabled = enabled;
        if (this.beautyPipeline != null) {
            this.beautyPipeline.mirror = enabled;
        }
    }

    /**
     * Stored for later pipelines and applied at once to a running one with the given context;
     * startBeauty uses the constructor's context instead.
     */
    public void setCameraConfig(Context context, CameraConfig2 config) {
        this.cameraConfig = config;
        if (this.beautyPipeline != null) {
            this.beautyPipeline.initFilter(context, this.cameraConfig);
        }
    }

    /**
     * Builds a new CameraRenderer from the preview size, output size, facing and rotation, so it
     * must run after the camera has opened and the orientation is set. Its thread is started
     * before filters and mirroring are applied.
     */
    private void startBeauty() {
        Logger2.info("yx startBeautyThread");
        this.beautyPipeline = new CameraRenderer(this.context, new PipelineConfig(this.encWidth, this.encHeight, this.outWidth, this.outHeight, this.frontFacing, getCameraRotation()), this);
        this.beautyPipeline.mirror = this.beautyEnabled;
        this.beautyPipeline.startThread();
        this.beautyPipeline.initFilter(this.context, this.cameraConfig);
        this.beautyPipeline.setMirror(this.mirrored);
    }

    /**
     * The FramePool is created and started once and reused while it exists; stopPreviewLoop
     * discards it so the next start makes a new one.
     */
    private void startPreviewLoop() {
        if (this.previewLoop == null) {
            this.previewLoop = new FramePool(this);
            this.previewLoop.startThread();
        }
        this.previewLoopRunning = true;
    }

    /**
     * Also drops the preview texture, so onFrame must not run again before startPreview supplies a
     * new one.
     */
    private void stopBeauty() {
        if (this.beautyPipeline != null) {
            this.beautyPipeline.stopThread();
        }
        this.previewTexture = null;
    }

    private void stopPreviewLoop() {
        if (this.previewLoop != null) {
            this.previewLoop.stopThread();
            this.previewLoop = null;
        }
        this.previewLoopRunning = false;
    }

    public boolean isFrontFacing() {
        return this.frontFacing;
    }

    public VideoRenderer getRenderer() {
        if (this.surfaceView == null) {
            return null;
        }
        return this.surfaceView.getRenderer();
    }

    /**
     * Receives the view and output size when preview starts or the view is replaced during
     * preview.
     */
    public interface SurfaceSizeListener {
        void onSizeChanged(GLSurfaceView view, int width, int height);
    }
    private CameraRenderer beautyPipeline;

    /**
     * Camera preview size reported after the camera opens; sizes the encode buffers, the pipeline
     * input and the encoder input.
     */
    protected int encWidth = 0;
    protected int encHeight = 0;
    /**
     * The CameraManager; created by startCapture and nulled by stopCapture.
     */
    private CameraManager encoder = null;
    private Context context;
    protected boolean previewing = false;
    protected boolean frontFacing = false;
    /**
     * Frames handed to the encoder since lastFrameTime was set; reset with it in startCapture and
     * onResume.
     */
    protected int sentFrames = 0;
    protected long lastTime = 0;
    /**
     * Requested rate used by the limiter and encoder; the camera is opened with cameraFps(fps)
     * instead.
     */
    protected int fps = 15;
    protected long lastFrameTime = 0;
    protected byte[] encodeBufferA = null;
    protected byte[] encodeBufferB = null;
    protected VideoSessionManager.UiOrientation orientation = VideoSessionManager.UiOrientation.kUIOrientationPortrait;
    protected LMVGLSurfaceView surfaceView = null;
    protected FramePool previewLoop = null;
    protected boolean previewLoopRunning = false;
    private Handler mainHandler;
    /**
     * Guards surfaceView between onFrameReady and the methods that attach, replace or clear it.
     */
    private final Object lock = new Object();

    private boolean mirrored;
    /**
     * True from a successful startCapture or restart until stopCapture or suspendCapture; onPause
     * leaves it set.
     */
    private boolean captureActive = false;
    protected boolean encodeEnabled = false;
    protected boolean useHardware = false;
    /**
     * Set by the senders: a low-latency stream (screen share in a call) also encodes the small
     * 180x320 sub-stream; a recording does not.
     */
    protected boolean lowLatency = false;
    /**
     * Zero until startCapture sets it, and encodeFrame does nothing while it is zero.
     */
    protected int bitRate = 0;
    protected int keyFrameInterval = 200;
    protected long nanoOffset = 0;
    private CameraConfig2 cameraConfig;
    private SurfaceTexture previewTexture = null;
    protected TextureEncoderManager hwEncoder = null;
    protected TextureEncoderManager.EncoderStateListener encoderCallback = null;
    /**
     * Negative means the camera orientation is used for encoding.
     */
    protected int forcedRotation = -1;
    /**
     * Checked only by onFrameReady, so it blocks drawing and nothing else.
     */
    private boolean capturePaused = false;
    /**
     * Set by suspendCapture, consumed by onRestart and cleared by stopCapture.
     */
    private boolean pendingRestart = false;
    private boolean beautyEnabled = false;
    protected SurfaceSizeListener surfaceListener = null;
}
