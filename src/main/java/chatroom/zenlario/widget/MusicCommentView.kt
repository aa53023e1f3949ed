/*
 * Comment button with a count badge and a separate comment label that callers can hide.
 */
package chatroom.zenlario.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MusicCommentLayoutViewBinding
import kotlin.math.min

class MusicCommentView : FrameLayout {

    private val binding = MusicCommentLayoutViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun hideCommentText() {
        // Only hides the label; nothing in this class shows it again.
        binding.tvMusicComment.visibility = View.GONE
    }

    fun setCommentCount(count: Int) {
        // Zero hides and clears the badge and uses the empty-comment background.
        if (count == 0) {
            binding.tvMusicCommentCount.text = ""
            binding.tvMusicCommentCount.visibility = View.GONE
            binding.btnMusicComment.setBackgroundResource(R.drawable.music_comment_none)
            return
        }
        // Unlike the small view, the count is clamped without a plus sign, so 1500 shows 999.
        val txt = min(count, 999)
        binding.tvMusicCommentCount.visibility = View.VISIBLE
        binding.tvMusicCommentCount.text = txt.toString()
        binding.btnMusicComment.setBackgroundResource(R.drawable.music_comment)
    }
}
