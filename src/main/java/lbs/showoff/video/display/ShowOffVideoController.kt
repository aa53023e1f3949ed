/*
 * Player controller overlay that shows a cover image and a play button, and changes their
 * visibility as YwVideoPlayerController reports play state codes. Each state is passed to
 * onPlayStateChange before the overlay is updated. reset brings the cover back and hides the
 * button. The remaining overrides are empty, so no title, progress, volume, brightness or position
 * UI is shown.
 */
package lbs.showoff.video.display

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cn.velmeria.pengpeng.databinding.ShowOffVideoPlayerControllerBinding
import logging.Logger2
import moment.video.YwVideoPlayerController
import publish.ShowOffVideoPublishManager

internal class ShowOffVideoController
@JvmOverloads
constructor(
    context: Context,
    var onPlayStateChange: (state: Int) -> Unit = {},
) : YwVideoPlayerController(context) {
    // Passing true attaches the inflated layout directly as a child of this controller.
    private val binding =
        ShowOffVideoPlayerControllerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

    override fun onPlayStateChanged(state: Int) {
        Logger2.log("ShowOffVideoController, playState: $state")

        // The callback receives every state, including those the when below ignores.
        onPlayStateChange(state)

        when (state) {
            3 -> {
                // 稍后隐藏图片
                postDelayed(
                    {
                        binding.image.isVisible = false
                    },
                    50,
                )
                // isInvisible keeps the button's layout space, unlike isGone.
                binding.playBtn.isInvisible = true
            }

            4, 6 -> {
                // In these states the button is shown only while publishing; otherwise it keeps
                // whatever visibility it had.
                if (ShowOffVideoPublishManager.isPublishing) {
                    binding.playBtn.isVisible = true
                }
            }

            5 -> {
                binding.playBtn.isInvisible = true
            }

            else -> {}
        }
    }

    override fun reset() {
        binding.playBtn.isInvisible = true
        binding.image.isVisible = true
    }

    /** The cover image shown until playback starts; the adapter loads the preview into it. */
    val imageView: ImageView
        get() = binding.image

    override fun setTitle(title: String?) {}

    override fun updateProgress() {}

    override fun showChangePosition(duration: Long, newPositionProgress: Int) {}

    override fun hideChangePosition() {}

    override fun showChangeVolume(newVolumeProgress: Int) {}

    override fun hideChangeVolume() {}

    override fun hideChangeBrightness() {}

    override fun setImage(resId: Int) {}

    override fun setLenght(length: Long) {}

    override fun onPlayModeChanged(playMode: Int) {}
}
