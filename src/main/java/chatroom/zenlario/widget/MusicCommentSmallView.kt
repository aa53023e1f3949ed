/*
 * Small comment button with a count badge; its background depends on whether there are any
 * comments.
 */
package chatroom.zenlario.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MusicCommentSmallLayoutViewBinding

class MusicCommentSmallView : FrameLayout {

    private val binding = MusicCommentSmallLayoutViewBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setCommentCount(count: Int) {
        // Zero hides and clears the badge and switches to the no-comment background; negative
        // counts are not caught and are shown as they are.
        if (count == 0) {
            binding.tvMusicCommentCount.text = ""
            binding.tvMusicCommentCount.visibility = View.GONE
            binding.btnMusicComment.setBackgroundResource(R.drawable.music_comment_none)
            return
        }
        // Counts above 999 read as 999+, so 1500 shows 999+ while 999 shows 999.
        val txt = if (count > 999) "999+" else count.toString()
        binding.tvMusicCommentCount.visibility = View.VISIBLE
        binding.tvMusicCommentCount.text = txt
        binding.btnMusicComment.setBackgroundResource(R.drawable.music_comment)
    }
}
