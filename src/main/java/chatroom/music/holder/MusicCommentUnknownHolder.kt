/*
 * A placeholder holder backed by a bare View of the parent's context, with no views to find and
 * nothing to bind.
 */
package chatroom.music.holder

import android.view.View
import android.view.ViewGroup
import chatroom.music.model.MusicCommentUIBean

class MusicCommentUnknownHolder(private val parent: ViewGroup) : BaseMusicCommentViewHolder<MusicCommentUIBean>(
    View(parent.context)
) {
    override fun initViews() {
        //do nothing
    }

    override fun bindData(data: MusicCommentUIBean) {
        //do nothing
    }
}
