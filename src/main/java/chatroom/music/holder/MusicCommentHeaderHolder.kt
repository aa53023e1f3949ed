/*
 * Binds the header row of the music comment list, showing the music name and player name from the
 * item and toggling the list title.
 */
package chatroom.music.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chatroom.music.model.MusicCommentUIBean
import cn.velmeria.pengpeng.R

class MusicCommentHeaderHolder(private val parent: ViewGroup) : BaseMusicCommentViewHolder<MusicCommentUIBean>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_music_comment_header, parent, false)
) {

    private var musicNameText: TextView? = null
    private var playerNameText: TextView? = null
    private var listTitleText: TextView? = null

    override fun initViews() {
        musicNameText = itemView.findViewById(R.id.tv_music_name)
        playerNameText = itemView.findViewById(R.id.tv_music_player_name)
        listTitleText = itemView.findViewById(R.id.music_comment_list_title)
    }

    /**
     * The list title is shown only when mIsEmpty is false, so an empty list shows just the music
     * and player names. Both names are set on every bind whatever mIsEmpty is.
     */
    override fun bindData(data: MusicCommentUIBean) {
        //有数据的话，就显示列表标签
        if (data.mIsEmpty) {
            listTitleText?.visibility = View.GONE
        } else {
            listTitleText?.visibility = View.VISIBLE
        }
        musicNameText?.text = data.mMusicName
        playerNameText?.text = data.mPlayerName
    }
}
