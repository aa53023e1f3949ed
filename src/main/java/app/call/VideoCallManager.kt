/*
 * Drives one shared video session on the VideoSessionManager engine: starting capture or display
 * first opens the session if none is marked active, then hands the engine parameters built from
 * the caller's video info. The active flag is not set when a start is requested but by the
 * engine's callback object, which marks the session active on its status report and, on stop,
 * clears the flag and resets the recorded stream id and preview size. resetDisplay and
 * switchScreens rebind views using that recorded stream id, which is only set once a stream
 * reports play status 0 or 2. Beauty effects are wired into the engine by initEngine, which
 * startVideoCapture calls just before starting capture.
 */
package app.call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import androidx.lifecycle.MutableLiveData
import app.analytics.CachePaths
import app.chatroom.video.ChatRoomVideoHelper
import app.chatroom.video.VideoCallbackAdapter
import app.context.AppContext
import app.coroutine.launchOrNull
import app.event2.EventListener
import app.prefs.PrefsStore
import app.task.VideoSessionManager
import beauty.manager.BeautyManager
import call.model.CallDisplayingImageCapturedInfo
import config.CameraConfig2
import chatroom.video.model.BaseVideoInfo
import chatroom.video.model.VideoCaptureInfoNew
import chatroom.video.model.VideoDisplayInfo
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView
import logging.Logger2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * 视频通话管理：视频会话的启动与停止、视频采集与显示、大小画面切换
 */
object VideoCallManager {
    val captureStateLiveData = MutableLiveData<Any>()
    val displayStateLiveData = MutableLiveData<Any>()
    val networkStateLiveData = MutableLiveData<Any?>()
    /**
     * Set to true by the engine's session-status callback, whatever its result, and back to false
     * by its session-stopped callback; startSession reads it to decide whether to open a session.
     */
    private val sessionActive = AtomicBoolean(false)
    private val engine = VideoSessionManager.getInstance()
    /**
     * Created on the first initEngine call made while beauty is ready, then reused by later calls.
     */
    private var beautyCallback: EventListener? = null
    /**
     * Stream id of the last stream whose play status was 0 or 2; it is the target of every
     * setPlayView call here and is reset to 0 when the session stops.
     */
    val displayingSsrc = AtomicLong()
    /**
     * Size the capture preview currently renders at: BIG at start, flipped by switchScreens, and
     * set back to BIG when the session stops.
     */
    val previewResolution = AtomicReference(PreviewResolution.BIG)

    fun isSessionActive(): Boolean {
        return sessionActive.get()
    }

    /**
     * Rebinds capture to the given view at the small preview resolution; previewResolution is left
     * unchanged.
     */
    fun resetCapture(targetVideoView: LMVGLSurfaceView) {
        logInfo("resetCapture: $targetVideoView")
        val refreshResolution = VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution
        engine.setCaptureView(targetVideoView, refreshResolution)
    }

    /**
     * Before any stream has reported status 0 or 2, the recorded id is 0, so that is the id bound
     * here.
     */
    fun resetDisplay(targetVideoView: LMVGLSurfaceView) {
        logInfo("resetDisplay: $targetVideoView")
        engine.setPlayView(displayingSsrc.get(), targetVideoView)
    }

    /**
     * Order: open the session if needed, build the parameters, run initEngine, then start capture
     * at the big preview resolution.
     */
    fun startVideoCapture(videoView: LMVGLSurfaceView, captureInfo: VideoCaptureInfoNew) {
        startSession(captureInfo)
        logInfo("startVideoCapture")
        val captureParams: VideoSessionManager.VideoCaptureConfig =
            buildCaptureParams(videoView, captureInfo)
        val resolution: VideoSessionManager.VideoResolutionType =
            VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution
        initEngine()
        engine.startCapture(captureParams, resolution)
    }

    fun startVideoDisplay(videoView: LMVGLSurfaceView, displayInfo: VideoDisplayInfo) {
        startSession(displayInfo)
        logInfo("startVideoDisplay")
        val displayParams: VideoSessionManager.VideoPlayConfig =
            buildDisplayParams(videoView, displayInfo)
        engine.startPlayStream(displayParams)
    }

    /**
     * The flag only turns true once the engine's status callback fires, so this check sees only
     * sessions the engine has already reported on.
     */
    private fun startSession(info: BaseVideoInfo) {
        if (!isSessionActive() && info.isAvailable) {
            logInfo("startVideoSession")
            engine.startSession(info.toVideoSessionInfo(), videoCallback, info.pvsList)
        }
    }

    /**
     * The active flag and the recorded stream state are not cleared here but in onSessionStopped.
     */
    fun stopVideoSession() {
        logInfo("stopVideoSession")
        engine.stopSession()
    }

    /**
     * Example: with previewResolution BIG, capture moves to smallScreen at the small resolution
     * and the recorded stream plays on bigScreen; with SMALL, capture moves to bigScreen at the
     * big resolution and the stream plays on smallScreen. The new size is stored only after both
     * views are rebound.
     */
    fun switchScreens(bigScreen: LMVGLSurfaceView, smallScreen: LMVGLSurfaceView) {
        logInfo("switch")
        val oldResolution: PreviewResolution = previewResolution.get()
        // The nested pairs have the shape ((resolution, captureView), displayView) and are taken
        // apart in two steps.
        val (captureTarget, newDisplayView) = if (oldResolution == PreviewResolution.SMALL) {
            PreviewResolution.BIG to bigScreen to smallScreen
        } else {
            PreviewResolution.SMALL to smallScreen to bigScreen
        }
        val (newResolution: PreviewResolution, newCaptureView: LMVGLSurfaceView) = captureTarget
        val refreshResolution = toResolutionType(newResolution)
        engine.setCaptureView(newCaptureView, refreshResolution)
        engine.setPlayView(displayingSsrc.get(), newDisplayView)
        previewResolution.set(newResolution)
    }

    fun stopEngine() {
        engine.stopSession()
    }

    /**
     * Besides logging, only the session status, session stop, play status and snapshot callbacks
     * change state or forward data.
     */
    private val videoCallback: VideoCallbackAdapter = object : VideoCallbackAdapter() {
        override fun onSessionStopped() {
            logInfo("onVideoSessionStop")
            sessionActive.set(false)
            resetState()
        }

        override fun onSessionStatus(result: Int) {
            logInfo("onVideoSessionStarted, result=$result")
            sessionActive.set(true)
        }

        override fun onServerInfo(
            ip: String?, port: Int, isUseH265: Boolean, isUseH264HWEncoder: Boolean, isUseH264HWDecoder: Boolean, isUseH265HWDecoder: Boolean
        ) {
            logInfo(
                "ip=" + ip + ", port=" + port + ", isUseH265=" + isUseH265 + ", isUseH264HWEncoder=" + isUseH264HWEncoder + ", isUseH264HWDecoder=" + isUseH264HWDecoder + ", isUseH265HWDecoder=" + isUseH265HWDecoder
            )
        }

        override fun onCaptureEnded() {
            logInfo("onVideoCaptureStopped")
        }

        override fun onCaptureStatus(result: Int) {
            logInfo("onVideoCaptureStarted, result=$result")
        }


        override fun onSurfaceChanged(view: GLSurfaceView, width: Int, height: Int) {
            /**
             * 视频采集视图分辨率重置
             *
             * @param view 视频采集所使用视频显示视图
             * @param width 视频宽度
             * @param height 视频高度
             */
            logInfo("onCapturePlaybackVideoSizeReset, videoView=$view, width=$width, height=$height")
        }


        override fun onPlayStopped(ssrc: Long) {
            logInfo("onVideoDisplayStopped, ssrc=$ssrc")
        }

        override fun onPlayStatus(ssrc: Long, result: Int) {
            logInfo("onVideoDisplayStarted, ssrc=$ssrc, result=$result")
            // Any other result keeps the previously recorded stream id.
            if (result != 0 && result != 2) return
            displayingSsrc.set(ssrc)
        }


        override fun onPlayRenderChanged(view: GLSurfaceView, ssrc: Long, width: Int, height: Int) {
            logInfo("onDisplayVideoSizeReset, videoView=$view, ssrc=$ssrc, width=$width, height=$height")
        }

        override fun onSnapshot(ssrc: Long, bitmap: android.graphics.Bitmap?) {
            /**
             * 视频显示图片捕捉成功通知
             *
             * @param ssrc 视频流ID
             * @param bitmap 捕捉到的图片
             */
            logInfo("onDisplayingImageCaptured, ssrc=$ssrc, bitmap=$bitmap")
            // The image is wrapped with its stream id, handed to the floating call window on the
            // UI thread, and also broadcast through MessageProxy.
            val info = CallDisplayingImageCapturedInfo(ssrc, bitmap?.let { Bitmap.createBitmap(it) })
            Dispatcher.runOnUiThread { showCapturedImage(info) }
            MessageProxy.sendMessage(40120361, info)
        }

        private fun showCapturedImage(info: CallDisplayingImageCapturedInfo) {
            FloatCallWindowManager.getInstance().onCapturedImage(info)
        }

        override fun onStreamQuality(ssrc: Long, result: Int) {
            logInfo("onVideoNetworkState, ssrc=$ssrc, result=$result")
        }
    }

    private fun logInfo(msg: String) {
        Logger2.log("VideoCallManager", msg)
    }

    /**
     * Restores the starting preview size and stream id, so the next session begins from the same
     * state as the first.
     */
    private fun resetState() {
        previewResolution.set(PreviewResolution.BIG)
        displayingSsrc.set(0L)
    }

    /**
     * With beauty ready, builds a camera config from the beauty resource directory, the shared
     * reset listener, the stored effect mode and a fresh tips listener, then calls setMuted(true)
     * and installs the config; otherwise the only call is setMuted(false).
     */
    fun initEngine() {
        if (BeautyManager.beautyReady) {
            if (beautyCallback == null) {
                beautyCallback = BeautyStateListener()
            }
            val cameraConfig = CameraConfig2()
            cameraConfig.resourcePath = CachePaths.beautyFilterDir()
            cameraConfig.eventListener = beautyCallback
            cameraConfig.effectMode = PrefsStore.getDeviceEffectMode()
            cameraConfig.tipsListener = BeautyTipsListener()
            VideoSessionManager.getInstance().setMuted(true)
            VideoSessionManager.getInstance().setScreenCallback(AppContext.getContext(), cameraConfig)
        } else {
            VideoSessionManager.getInstance().setMuted(false)
        }
    }

    private fun toResolutionType(resolution: PreviewResolution): VideoSessionManager.VideoResolutionType {
        return when (resolution) {
            PreviewResolution.BIG -> VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution
            PreviewResolution.SMALL -> VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution
        }
    }

    /**
     * Codec, bitrate and frame-rate values come from the capture info, the front camera is always
     * selected, and the UI orientation is read from stored preferences each time this runs.
     */
    private fun buildCaptureParams(
        videoView: LMVGLSurfaceView,
        captureInfo: VideoCaptureInfoNew
    ): VideoSessionManager.VideoCaptureConfig =
        VideoSessionManager.VideoCaptureConfig().apply {
            previewView = videoView
            fps = captureInfo.fps
            h264BitRate = captureInfo.h264Bitrate
            h265BitRate = captureInfo.h265Bitrate
            resolutionType = captureInfo.resolutionType
            rtpCodecType = captureInfo.codecType
            useFrontCamera = true
            useHardwareEncoder = captureInfo.isUseH264HardwareEncoder
            useH265 = captureInfo.isUseH265
            uiOrientation = ChatRoomVideoHelper.toOrientation(PrefsStore.getVideoOrientationMode())
        }

    /**
     * Only the first display entry's stream is played; any further entries are not used here.
     */
    private fun buildDisplayParams(
        videoView: LMVGLSurfaceView,
        displayInfo: VideoDisplayInfo
    ): VideoSessionManager.VideoPlayConfig =
        VideoSessionManager.VideoPlayConfig().apply {
            renderView = videoView
            // The ssrc comes from the first entry of the display list, or 0 when it is empty.
            ssrc = displayInfo.videoDisplayingInfos.firstOrNull()?.ssrc ?: 0L
            lowLatency = displayInfo.isUseH264HardwareDecoder
            useHardwareDecoder = displayInfo.isUseH265HardwareDecoder
            mirror = displayInfo.isAutoSoftDecode
        }

    /**
     * Always stops the session; only when the floating call window is active does it also close
     * that window on the main dispatcher and send an empty broadcast.
     */
    fun endCall() {
        stopVideoSession()
        if (FloatCallWindowManager.getInstance().isActive) {
            //小窗口，发送事件消息
            GlobalScope.launchOrNull(Dispatchers.Main.immediate) {
                FloatCallWindowManager.getInstance().close()
            }
            MessageProxy.sendEmptyMessage(40110017)
        }
    }


    /**
     * Does nothing unless the floating window is active; then it pauses capture and displays the
     * given stream on the window's surface view, and the !! throws if that view is null.
     */
    fun changeFloatWindow(videoDisplayInfo: VideoDisplayInfo) {
        if(FloatCallWindowManager.getInstance().isActive) {
            Logger2.log("VideoCallManager","change float")
            val surfaceView = FloatCallWindowManager.getInstance().surfaceView
            VideoSessionManager.getInstance().pauseCapture()
            startVideoDisplay(surfaceView!!,videoDisplayInfo)
        }
    }

    enum class PreviewResolution {
        BIG, SMALL
    }
}
