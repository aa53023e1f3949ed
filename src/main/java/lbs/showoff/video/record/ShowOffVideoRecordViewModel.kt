/*
 * Drives camera preview and clip recording through the EffectRenderer singleton and keeps the
 * recording state as LiveData. UI actions post RecordEvent values into recordEvent, and the
 * MediatorLiveData recordState turns each into a move between NONE, RECORDING, PAUSE, STOP, FINISH
 * and UPLOAD, calling pause, resume or stop on the renderer. After a stop, recordListener sets the
 * final state from the state it finds. The owner must register this object as a lifecycle observer
 * so backgrounding pauses recording, stops the preview and toggles orientation tracking.
 * startPreview is the only method here that initializes the session manager and renderer.
 */
package lbs.showoff.video.record

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import android.opengl.GLSurfaceView
import android.view.OrientationEventListener
import app.context.AppContext
import beauty.manager.BeautyManager
import common.audio.mode.AudioModeHelper
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView
import config.CameraConfig2
import app.events2.OnceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import logging.Logger2
import moment.widget.VideoRecordProgress
import app.prefs.PrefsStore
import app.prefs.UserSettings
import publish.ShowOffVideoPublishManager
import video.screenrecord.EffectRenderer
import app.task.VideoSessionManager
import app.task.VideoSessionManager.UiOrientation
import app.analytics.CachePaths
import java.util.concurrent.atomic.AtomicInteger

class ShowOffVideoRecordViewModel : ViewModel(), LifecycleObserver {
    /**
     * Set true by startRecord and false by stopRecord; pausing leaves it unchanged.
     */
    private var recording = false
    /**
     * When true, ON_PAUSE leaves the preview running even if nothing is recording.
     */
    private var keepPreview = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Written in onSizeChanged, which hops to the UI thread for view work, so the size is held in
     * atomics for reads from any thread.
     */
    val previewWidth = AtomicInteger()
    val previewHeight = AtomicInteger()
    /**
     * 64 * 1000 = 64000 bit/s mono at 44100 Hz. The audio source is read once, when the ViewModel
     * is created.
     */
    private val audioConfig = EffectRenderer.AudioCaptureConfig().apply {
        bitRate = 64 * 1000
        sampleRate = 44100
        channelCount = 1
        audioSource = AudioModeHelper.getAdapter().config.recordSourceType
    }

    /**
     * Shared by startPreview and startRecord, so size, error and finish callbacks come from both
     * sessions.
     */
    private val recordListener = object : EffectRenderer.RecorderEvents {
        override fun onSizeChanged(view: GLSurfaceView?, width: Int, height: Int) {
            Logger2.log(TAG, "onSizeChanged, videoView: $view, width: $width, height: $height")
            previewWidth.set(width)
            previewHeight.set(height)

            // Only an LMVGLSurfaceView is told the video size, and only on the UI thread.
            if (view is LMVGLSurfaceView) {
                Dispatcher.runOnUiThread {
                    view.setVideoSize(width.toFloat(), height.toFloat())
                }
            }
        }

        override fun onRecordError(result: Int) {
            Logger2.log(TAG, "onRecordError, result: $result")
            // A result of 0 counts as no error; any other code moves the state to FINISH.
            if (result != 0) {
                recordState.postValue(RecordStatus.FINISH)
            }
        }

        override fun onRecordFinished() {
            Logger2.log(TAG, "onRecordFinished")
            // Reads the current state: a stop that set STOP ends in FINISH, while a stop from
            // PAUSE (re-record, or destroy while paused) ends in NONE. Any other state is left as
            // it is.
            if (recordState.value == RecordStatus.STOP) {
                recordState.postValue(RecordStatus.FINISH)
            } else if (recordState.value == RecordStatus.PAUSE) {
                recordState.postValue(RecordStatus.NONE)
            }
        }
    }

    /**
     * Lazy, so the path is read once and reused by every recording of this ViewModel.
     */
    private val recordPath: String by lazy {
        ShowOffVideoPublishManager.videoFilePath
    }

    enum class RecordStatus {
        NONE, RECORDING, PAUSE, STOP, FINISH, UPLOAD
    }

    enum class RecordEvent {
        RECORDED,
        STOP,
        COMPLETE,
        RESTORE,
        /**
         * 重录
         */
        RE_RECORD,
        /**
         * 切换到后台
         */
        PAUSE_BY_SYSTEM
    }

    val recordEvent = MutableLiveData<OnceHolder<RecordEvent>>()
    /**
     * A MediatorLiveData only handles its sources while it has an active observer, so events
     * posted with no observer on recordState are not acted on until one attaches.
     */
    val recordState: MutableLiveData<RecordStatus> = MediatorLiveData<RecordStatus>().apply {
        value = RecordStatus.NONE
        addSource(recordEvent) { event ->
            val currState = value
            val eventValue = event.take()
            when (eventValue) {
                RecordEvent.RECORDED -> {
                    // Works as a record button: NONE starts, RECORDING pauses, PAUSE resumes; see
                    // applyRecordState.
                    applyRecordState(currState)
                }
                RecordEvent.STOP -> {
                    stopRecord()
                }
                RecordEvent.COMPLETE -> {
                    onRecordStateChanged(currState)
                }
                RecordEvent.RESTORE -> {
                    // Only NONE or UPLOAD is reset to NONE; an active or finished recording keeps
                    // its state.
                    if (value == RecordStatus.NONE || value == RecordStatus.UPLOAD) {
                        value = RecordStatus.NONE
                    }
                }
                RecordEvent.RE_RECORD -> {
                    // Stops without setting STOP, so a paused recording returns to NONE instead of
                    // FINISH.
                    stopRecord(false)
                }
                else -> {
                }
            }
        }
    }

    val progressListener = object : VideoRecordProgress.OnProgressListener {
        override fun onFinish() {
            // Reaches the mediator as a STOP event: stopRecord sets STOP, and onRecordFinished
            // then turns it into FINISH.
            recordEvent.postValue(OnceHolder(RecordEvent.STOP))
        }

        override fun onCurrentProgress(progress: Int) {
            // Uses setValue, so the progress view must call this on the main thread.
            this@ShowOffVideoRecordViewModel.progress.value = progress
        }
    }

    val progress = MutableLiveData<Int>()

    /**
     * Read only when preview or recording starts; a rotation later does not change a running
     * session.
     */
    private var orientation = UiOrientation.kUIOrientationUnknown
    private val orientationListener = object : OrientationEventListener(AppContext.getApplication()) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == -1) {
                //手机平放时，检测不到有效的角度
                return
            }

            // Each band spans the 10-degree margin around a right angle, e.g. 355 gives portrait,
            // 90 reverse landscape, 270 landscape; 45 is outside all bands and keeps the last
            // orientation.
            val orientationType = if (orientation > 350 || orientation < 10) {
                UiOrientation.kUIOrientationPortrait
            } else if (orientation in 81..99) {
                UiOrientation.kUIOrientationReverseLandscape
            } else if (orientation in 171..189) {
                UiOrientation.kUIOrientationReversePortrait
            } else if (orientation in 261..279) {
                UiOrientation.kUIOrientationLandscape
            } else {
                return
            }
            this@ShowOffVideoRecordViewModel.orientation = orientationType
        }
    }

    val isRecording: Boolean
        get() = recording

    var isKeepPreviewState: Boolean
        get() = keepPreview
        set(value) {
            keepPreview = value
        }

    /**
     * The camera side comes from UserSettings, which toggleCamera flips, so a new session starts
     * on the last chosen camera.
     */
    private fun createRecordOptions(): VideoSessionManager.VideoCaptureConfig {
        val options = VideoSessionManager.VideoCaptureConfig()
        options.resolutionType = 4
        options.h264BitRate = 800
        options.fps = 15
        options.useFrontCamera = UserSettings.isShowOffVideoRecordIsFront()
        return options
    }

    /**
     * On COMPLETE: with no recording (null or NONE) the state goes straight to UPLOAD; otherwise
     * recording stops with STOP, which onRecordFinished turns into FINISH.
     */
    private fun onRecordStateChanged(currRecordStatus: RecordStatus?) {
        if (currRecordStatus != null && currRecordStatus != RecordStatus.NONE) {
            stopRecord()
        } else {
            recordState.value = RecordStatus.UPLOAD
        }
    }

    fun startPreview(videoView: LMVGLSurfaceView) {
        Logger2.log(TAG, "startPreview")
        // Initializes the session manager and renderer on every call.
        VideoSessionManager.getInstance().initialize(AppContext.getApplication())
        VideoSessionManager.getInstance().setLogConfig(
                3,
                3,
                CachePaths.getVideoLogFile()
        )
        EffectRenderer.getInstance().initRenderer(AppContext.getApplication())
        EffectRenderer.getInstance().startPreview(createRecordOptions().apply {
            previewView = videoView
            uiOrientation = orientation
        }, audioConfig, recordListener)

        // Without a ready beauty engine the preview runs with no effects.
        if (BeautyManager.beautyReady) {
            EffectRenderer.getInstance().setBeautyConfig(AppContext.getApplication(), CameraConfig2().apply {
                resourcePath = CachePaths.getBeautyFilterDir()
                effectMode = PrefsStore.getDeviceEffectMode()
                eventListener = PreviewBeautyCallback()
                tipsListener = PreviewTipsListener()
            })
            EffectRenderer.getInstance().setBeautyEnabled(true)
        }
    }

    fun startRecord(videoView: LMVGLSurfaceView) {
        Logger2.log(TAG, "startRecord")
        recording = true
        // Temp files are cleared before the renderer writes to the shared recordPath.
        ShowOffVideoPublishManager.clearTempFiles()
        val options = createRecordOptions().apply {
            uiOrientation = orientation
            previewView = videoView
        }

        // Replaces the preview's beauty config with one using the record callbacks.
        if (BeautyManager.beautyReady) {
            EffectRenderer.getInstance().setBeautyConfig(AppContext.getApplication(), CameraConfig2().apply {
                resourcePath = CachePaths.getBeautyFilterDir()
                effectMode = PrefsStore.getDeviceEffectMode()
                eventListener = RecordBeautyCallback()
                tipsListener = RecordTipsListener()
            })
            EffectRenderer.getInstance().setBeautyEnabled(true)
        }
        // Does not touch recordState; a RECORDED event from NONE only sets RECORDING and never
        // starts the renderer, so the caller must call this as well.
        EffectRenderer.getInstance().startRecord(recordPath, options, audioConfig, recordListener)
    }

    private fun applyRecordState(currRecordStatus: RecordStatus?) {
        // FINISH ignores the event, and NONE, STOP, UPLOAD or null all become RECORDING.
        when (currRecordStatus) {
            RecordStatus.RECORDING -> pauseRecord()
            RecordStatus.PAUSE -> resumeRecord()
            RecordStatus.FINISH -> {
                // do nothing
            }
            else -> {
                recordState.value = RecordStatus.RECORDING
            }
        }
    }

    private fun pauseRecord() {
        Logger2.log(TAG, "pauseRecord")
        recordState.value = RecordStatus.PAUSE
        EffectRenderer.getInstance().pauseRecord()
    }

    private fun resumeRecord() {
        Logger2.log(TAG, "resumeRecord")
        recordState.value = RecordStatus.RECORDING
        EffectRenderer.getInstance().resumeRecord()
    }

    fun toggleCamera() {
        // Flips the stored choice first so later sessions match the renderer's new camera.
        UserSettings.setShowOffVideoRecordIsFront(!UserSettings.isShowOffVideoRecordIsFront())
        EffectRenderer.getInstance().switchCamera()
    }

    /**
     * With notifyStop false, the state is left as it is, so onRecordFinished decides the result.
     * From PAUSE that result is NONE.
     */
    private fun stopRecord(notifyStop: Boolean = true) {
        Logger2.log(TAG, "stopRecord")
        recording = false
        if (notifyStop) {
            recordState.value = RecordStatus.STOP
        }
        EffectRenderer.getInstance().stopRecord()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun checkNoneOnStop() {
        if (recordState.value == RecordStatus.NONE) {
            // 重新设置NONE，以便再次通知观察者
            recordState.value = RecordStatus.NONE
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun checkPauseRecordAndPreviewOnPause() {
        // PAUSE_BY_SYSTEM is ignored by the mediator but marks recordEvent, so ON_RESUME can tell
        // a system pause from a user pause.
        if (recordState.value == RecordStatus.RECORDING) {
            recordEvent.postValue(OnceHolder(RecordEvent.PAUSE_BY_SYSTEM))
            pauseRecord()
        } else {
            // Outside recording the preview is stopped unless kept; nothing here restarts it on
            // resume.
            if (!keepPreview) {
                Logger2.log(TAG, "stopPreview")
                EffectRenderer.getInstance().stopPreview()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun checkResumeRecordOnStart() {
        // Resumes only after a system pause: if the last event was RECORDED the user paused, and
        // the recording stays paused.
        if (recordState.value == RecordStatus.PAUSE && recordEvent.value?.value != RecordEvent.RECORDED) {
            resumeRecord()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun checkStopRecordOnDestroy() {
        // Stops without setting STOP, so onRecordFinished does not post FINISH.
        stopRecord(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun disableOrientationEventListener() {
        Logger2.log(TAG, "disableOrientationEventListener")
        orientationListener.disable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun enableOrientationEventListener() {
        Logger2.log(TAG, "enableOrientationEventListener")
        // Without an orientation sensor the listener stays off and the last known orientation, or
        // unknown, is used.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        } else {
            orientationListener.disable()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the coroutine scope when the ViewModel is cleared.
        scope.cancel()
    }

    companion object {
        private const val TAG = "ShowOffVideoRecordViewModel"
    }
}
