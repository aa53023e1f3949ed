/*
 * Binds one of the user's own song-request comments into a list row: initViews caches the views,
 * then bindData fills date, song, singer and comment text, adding a reply heading for replies.
 * Tapping a mentioned user opens that user's home screen, and tapping the row forwards the item
 * and its position to the base class's listener.
 */
package chatroom.music.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chatroom.music.model.MusicCommentReferInfo
import chatroom.music.model.MyMusicCommentInfo
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import app.ui.util3.TimeFormatter
import friend.FriendHomeUI
import moment.model.ReferInfo
import moment.widget.MomentLinkTextView
import app.context.AppContext

/**
 * 我的点歌留言 ViewHolder
 */
class MyMusicCommentRecordHolder(private val parent: ViewGroup) :
    BaseMusicCommentViewHolder<MyMusicCommentInfo>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_music_comment_record, parent, false)
    ) {

    private var playerNameView: TextView? = null
    private var musicNameView: TextView? = null
    private var contentView: MomentLinkTextView? = null
    private var dateView: TextView? = null

    override fun initViews() {
        contentView = itemView.findViewById(R.id.comment_record_content_text)
        musicNameView = itemView.findViewById(R.id.comment_record_music_name)
        playerNameView = itemView.findViewById(R.id.comment_record_player_name)
        dateView = itemView.findViewById(R.id.music_comment_record_date)
    }

    /**
     * Keeps only each mention's user id and name; an empty input gives an empty list, so the
     * content view always receives a list.
     */
    private fun toReferInfos(list: List<MusicCommentReferInfo>): List<ReferInfo> {
        val referInfos = ArrayList<ReferInfo>()
        if (list.isNotEmpty()) {
            list.forEach { referInfos.add(ReferInfo(it.mUserId, it.mUserName)) }
        }
        return referInfos
    }

    override fun bindData(data: MyMusicCommentInfo) {
        dateView?.text = TimeFormatter.formatTime(data.insertDt)
        musicNameView?.text = data.musicName
        playerNameView?.text = data.singerName
        // 初始化 referinfo
        contentView?.setReferInfos(toReferInfos(data.mReferInfos))
        // Only when both ids are zero is this a root comment; rootCommentId 0 with uplinkUserId 5,
        // for example, shows as a reply.
        if (data.rootCommentId == 0 && data.uplinkUserId == 0) {
            // 根评论
            contentView?.setHead("")
            contentView?.text = data.commentContent
        } else {
            // 回复评论
            contentView?.setHead(AppContext.getString(R.string.vst_string_music_comment_my_reply_content_an))
            contentView?.text = data.commentContent
        }
        // 设置 @ 点击事件
        contentView?.setOnClickReferListener { referInfo ->
            onReferClick(this, referInfo)
        }
        itemView.setOnClickListener { v -> onItemClick(this, data, v) }
    }

    private fun onReferClick(holder: MyMusicCommentRecordHolder, info: ReferInfo?) {
        val context = holder.itemView.context
        // A non-Activity context, a finished activity, a null mention or a user id of zero or
        // below does nothing.
        if (context is Activity) {
            if (!ActivityHelper.isActivityRunning(context)) return
            info?.let {
                if (it.userId > 0) {
                    FriendHomeUI.startActivity(
                        context,
                        it.userId,
                        23,
                        22,
                        context.javaClass.simpleName
                    )
                }
            }
        }
    }

    private fun onItemClick(holder: MyMusicCommentRecordHolder, data: MyMusicCommentInfo, view: View) {
        // The position is read at click time, so it reflects where the row is now; a missing
        // listener drops the click.
        holder.listener?.get()?.onRootClick(data, holder.absoluteAdapterPosition)
    }

}
