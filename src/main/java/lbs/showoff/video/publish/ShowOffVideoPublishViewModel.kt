/*
 * Exposes ShowOffVideoPublishManager's LiveData and forwards publish, cancel and reset calls to
 * it; cancelPublish deletes the video and reset refreshes the preview.
 */
package lbs.showoff.video.publish

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import publish.ShowOffVideoPublishManager

class ShowOffVideoPublishViewModel : ViewModel(), LifecycleObserver {
    val publishState = ShowOffVideoPublishManager.deleteMessage
    val publishResult = ShowOffVideoPublishManager.publishState

    fun publishVideo(videoPath: String) {
        ShowOffVideoPublishManager.publishVideo(videoPath)
    }

    fun cancelPublish() {
        ShowOffVideoPublishManager.deleteVideo()
    }

    fun reset() {
        ShowOffVideoPublishManager.refreshPreview()
    }

}
