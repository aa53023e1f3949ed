/*
 * Binds a reply row under a music comment and routes its taps. bindData resolves the author's name
 * and, unless mType is 3, the name of the user being replied to. It fills in the content with
 * clickable references and the date, and sets listeners on every bind. onClick dispatches by view
 * id to a listener callback or to profile navigation, and a long press reports onRootLongClick
 * with the adapter position.
 */
package chatroom.music.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import chatroom.music.model.MusicCommentUIBean
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import friend.FriendHomeUI
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import moment.model.ReferInfo
import moment.widget.MomentLinkTextView
import app.analytics.UserCardManager

/**
 * 音乐评论子评论 holder
 */
class MusicCommentReplyHolder(private val parent: ViewGroup) : BaseMusicCommentViewHolder<MusicCommentUIBean>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_music_comment_reply, parent, false)
), View.OnClickListener {

    private var userNameText: TextView? = null
    private var otherUserNameText: TextView? = null
    private var dateText: TextView? = null
    private var contentText: MomentLinkTextView? = null
    private var avatarImage: WebImageProxyView? = null
    private var meIcon: ImageView? = null
    private var nameArrow: ImageView? = null

    /**
     * Opens a referenced user's profile only from a running Activity and only for a positive
     * userId.
     */
    private fun onReferClick(info: ReferInfo?) {
        val context = itemView.context
        if (context is Activity) {
            if (!ActivityHelper.isActivityRunning(context)) {
                return
            }
            info?.let {
                if (info.userId > 0) {
                    FriendHomeUI.startActivity(context, info.userId, 23, 22, context.javaClass.simpleName)
                }
            }
        }
    }

    /**
     * Returns true to consume the long press even when nothing is reported. Unlike the
     * parent-comment holder, this uses absoluteAdapterPosition.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onRootLongClick(view: View): Boolean {
        data?.let { bean ->
            listener?.apply {
                get()?.onRootLongClick(bean, absoluteAdapterPosition)
            }
        }
        return true
    }

    override fun initViews() {
        userNameText = itemView.findViewById(R.id.music_comment_reply_user_name)
        otherUserNameText = itemView.findViewById(R.id.music_comment_reply_other_user_name)
        dateText = itemView.findViewById(R.id.music_comment_reply_date)
        contentText = itemView.findViewById(R.id.music_comment_content_text)
        avatarImage = itemView.findViewById(R.id.music_comment_reply_user_avatar)
        meIcon = itemView.findViewById(R.id.music_comment_reply_me_icon)
        nameArrow = itemView.findViewById(R.id.music_comment_reply_name_arrow)
    }

    override fun bindData(data: MusicCommentUIBean) {
        avatarImage?.apply {
            ImageLoader2.getAvatarLoader().displayAvatar(data.mUserId, this, "xxs")
        }
        // The me icon needs both conditions: the author is the current user and mType is 4. An own
        // reply with mType 3 shows no icon.
        if (data.mUserId == MasterManager.getMasterId() && data.mType == 4) {
            meIcon?.visibility = View.VISIBLE
        } else {
            meIcon?.visibility = View.GONE
        }
        // mType 3 hides the arrow and the second name, so only the author is shown. Any other type
        // shows the replied-to user, named from the user card for mUplinkUserId, or from
        // mUplinkUserName when that name is null or empty.
        if (data.mType == 3) {
            nameArrow?.visibility = View.GONE
            otherUserNameText?.visibility = View.GONE
        } else {
            nameArrow?.visibility = View.VISIBLE
            otherUserNameText?.visibility = View.VISIBLE
            val uplinkBaseInfo: UserCard = UserCardManager.getUserCard(data.mUplinkUserId)
            if (!(uplinkBaseInfo.userName.isNullOrEmpty())) {
                otherUserNameText?.text = uplinkBaseInfo.userName
            } else {
                otherUserNameText?.text = data.mUplinkUserName
            }
        }
        // For the current user the name comes from MasterManager instead of the user card. Other
        // authors use the card name, with mUserName as the fallback.
        if (data.mUserId == MasterManager.getMasterId()) {
            userNameText?.text = MasterManager.getMasterName()
        } else {
            val userBaseInfo: UserCard = UserCardManager.getUserCard(data.mUserId)
            if (!(userBaseInfo.userName.isNullOrEmpty())) {
                userNameText?.text = userBaseInfo.userName
            } else {
                userNameText?.text = data.mUserName
            }
        }
        // References and their tap handler are reassigned on every bind, so a recycled row does
        // not act on an earlier reply's references.
        contentText?.apply {
            setReferInfos(data.mReferInfo)
            text = data.mCommentContent
            setOnClickReferListener { info ->
                onReferClick(info)
            }
        }
        dateText?.text = data.mInsertDtStr
        // Only the root, the avatar and the two names get tap handlers. The root tap has an effect
        // only if the item view carries the music_comment_reply_root id that onClick matches.
        itemView.setOnSingleClickListener(this)
        itemView.setOnLongClickListener { onRootLongClick(it) }
        avatarImage?.setOnSingleClickListener(this)
        userNameText?.setOnSingleClickListener(this)
        otherUserNameText?.setOnSingleClickListener(this)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.music_comment_reply_root -> {
                data?.apply {
                    listener?.apply {
                        get()?.onRootClick(this@MusicCommentReplyHolder.data, absoluteAdapterPosition)
                    }
                    return
                }
            }
            // Tapping the author's name or avatar opens the author's profile.
            R.id.music_comment_reply_user_name, R.id.music_comment_reply_user_avatar -> {
                data?.let {
                    FriendHomeUI.startActivity(
                        itemView.context as Activity,
                        it.mUserId, 0, 0, itemView.context.javaClass.simpleName, 433
                    )
                    return
                }
            }
            // The return ends onClick whenever an item is bound, whether or not navigation
            // happened. For types other than 4 the tap does nothing.
            R.id.music_comment_reply_other_user_name -> {
                data?.let { bean ->
                    if (bean.mType == 4) {//当type==4的时候，才需要跳转到用户详情
                        FriendHomeUI.startActivity(
                            itemView.context as Activity,
                            bean.mUplinkUserId, 0, 0, itemView.context.javaClass.simpleName, 433
                        )
                    }
                    return
                }
            }
        }
    }
}
