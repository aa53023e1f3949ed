/*
 * Binds the row that expands a comment's replies. bindData shows either the progress spinner or
 * the tap target according to mIsLoading. A tap reports onReplyClick with the item captured at
 * bind time and the adapter's current position.
 */
package chatroom.music.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import chatroom.music.model.MusicCommentUIBean
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R

/**
 * 音乐评论回复 展开 的 holder
 */
class MusicCommentLoadMoreHolder(private val parent: ViewGroup) : BaseMusicCommentViewHolder<MusicCommentUIBean>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_music_comment_loadmore, parent, false)
) {

    private var loadMoreRoot: LinearLayout? = null
    private var loadingProgress: ProgressBar? = null

    /**
     * The listener is looked up through the weak reference at tap time, so a tap made after the
     * listener is collected does nothing.
     */
    private fun onLoadMoreClick(data: MusicCommentUIBean, view: View) {
        listener?.apply {
            get()?.onReplyClick(data, absoluteAdapterPosition)
        }
    }

    override fun initViews() {
        loadMoreRoot = itemView.findViewById(R.id.music_comment_reply_load_more_root)
        loadingProgress = itemView.findViewById(R.id.music_comment_reply_loading)
    }

    override fun bindData(data: MusicCommentUIBean) {
        // Exactly one of the two views is visible. While mIsLoading is true the spinner replaces
        // the expand control, so it cannot be tapped again until the row is rebound with loading
        // finished.
        if (data.mIsLoading) {
            loadingProgress?.visibility = View.VISIBLE
            loadMoreRoot?.visibility = View.GONE
        } else {
            loadingProgress?.visibility = View.GONE
            loadMoreRoot?.visibility = View.VISIBLE
        }
        loadMoreRoot?.setOnSingleClickListener({ view ->
            onLoadMoreClick(data, view)
        })
    }
}
