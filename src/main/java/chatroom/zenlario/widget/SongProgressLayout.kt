/*
 * Progress bar wrapper holding a bar and two time labels, each set separately by the song progress
 * use case.
 */
package chatroom.zenlario.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.velmeria.pengpeng.databinding.LayoutSongProgressWrapperBinding

class SongProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutSongProgressWrapperBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCurrentProgress(progress: Float) {
        // The percentage from the view model, such as 25.0 for a quarter played, goes to the bar's
        // animated setter.
        binding.songProgressBar.setProgressAnimTime(progress)
    }

    fun setCurrentTime(currentTime: String) {
        binding.tvCurrentTime.text = currentTime
    }

    fun setTotalTime(totalTime: String) {
        binding.tvTotalTime.text = totalTime
    }
}
