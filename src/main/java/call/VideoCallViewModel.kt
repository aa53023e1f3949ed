/*
 * Gives the video call screen typed views of VideoCallManager's capture, display and network
 * LiveData, and passes its capture, display, screen-switch and stop calls straight through. The
 * view model holds no state of its own. Every instance sees the same shared streams, and clearing
 * one leaves the engine running until stopVideo is called. Each value comes wrapped in a
 * OnceHolder.
 */
package call

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.call.VideoCallManager
import app.request.VoiceCallApi
import chatroom.video.model.VideoCaptureInfoNew
import chatroom.video.model.VideoDisplayInfo
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView
import app.events2.OnceHolder

class VideoCallViewModel : ViewModel() {
    /**
     * The cast is unchecked because of type erasure: if the manager posts a different type, the
     * ClassCastException appears only where an observer reads the value.
     */
    @Suppress("UNCHECKED_CAST")
    private val captureInfo = VideoCallManager.captureStateLiveData as LiveData<OnceHolder<VideoCaptureInfoNew>>

    @Suppress("UNCHECKED_CAST")
    private val displayInfo = VideoCallManager.displayStateLiveData as LiveData<OnceHolder<VideoDisplayInfo>>

    /**
     * Each value is a pair of a Boolean and an Int.
     */
    @Suppress("UNCHECKED_CAST")
    private val callStatus = VideoCallManager.networkStateLiveData as LiveData<OnceHolder<Pair<Boolean, Int>>>

    fun getCaptureInfo(): LiveData<OnceHolder<VideoCaptureInfoNew>> = captureInfo
    fun getDisplayInfo(): LiveData<OnceHolder<VideoDisplayInfo>> = displayInfo
    fun getCallStatus(): LiveData<OnceHolder<Pair<Boolean, Int>>> = callStatus

    fun setCapture(targetCapture: LMVGLSurfaceView) {
        // Points the capture output at the given surface.
        VideoCallManager.resetCapture(targetCapture)
    }

    fun setDisplay(targetDisplay: LMVGLSurfaceView) {
        VideoCallManager.resetDisplay(targetDisplay)
    }

    fun startCapture(videoView: LMVGLSurfaceView, videoCaptureInfo: VideoCaptureInfoNew) {
        // Starts the local camera feed on the given surface with the given capture settings.
        VideoCallManager.startVideoCapture(videoView, videoCaptureInfo)
    }

    fun startDisplay(videoView: LMVGLSurfaceView, displayInfo: VideoDisplayInfo) {
        VideoCallManager.startVideoDisplay(videoView, displayInfo)
    }

    fun stopVideo() {
        // Stops the shared engine, so it affects every screen that uses VideoCallManager, not just
        // this view model.
        VideoCallManager.stopEngine()
    }

    fun switchScreen(bigScreen: LMVGLSurfaceView, smallScreen: LMVGLSurfaceView) {
        // Passes both surfaces to the manager, which swaps what the big and small views show.
        VideoCallManager.switchScreens(bigScreen, smallScreen)
    }

    fun release() {
        // Only sends a notification through VoiceCallApi; it does not stop capture or display.
        VoiceCallApi.notifyVideoStateChanged()
    }
}
