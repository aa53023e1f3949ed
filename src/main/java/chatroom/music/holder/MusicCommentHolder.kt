/*
 * Binds a top-level music comment row and turns its taps into listener callbacks or profile
 * navigation. bindData fills in the avatar, name, content with clickable references, like state
 * and count, date and a reply-count link, then reattaches the click handlers on each bind. onClick
 * dispatches by the tapped view's id. Liking updates the bound item in place and rebinds before
 * the listener hears of it, and long presses on the row or on the content text both report
 * onRootLongClick.
 */
package chatroom.music.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppContext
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
 * 音乐评论父评论 holder
 */
class MusicCommentHolder(private val parent: ViewGroup) : BaseMusicCommentViewHolder<MusicCommentUIBean>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_music_comment, parent, false)
), View.OnClickListener {

    private var userNameText: TextView? = null
    private var dateText: TextView? = null
    private var contentText: MomentLinkTextView? = null
    private var likeCountText: TextView? = null
    private var replyCountText: TextView? = null
    private var avatarImage: WebImageProxyView? = null
    private var likeImage: ImageView? = null
    private var replyCountArrow: ImageView? = null
    private var replyCountRoot: LinearLayout? = null
    private var likeRoot: LinearLayout? = null
    private var replyMeIcon: ImageView? = null

    /**
     * Opens the referenced user's profile only when the context is an Activity that is still
     * running and the reference has a positive userId. A null reference or a userId of 0 does
     * nothing.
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
     * Reports the bound item with bindPosition, stored at bind time, rather than the adapter
     * position the click handlers use. Returns true so the long press is consumed even when no
     * item or listener is present.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onRootLongClick(view: View): Boolean {
        data?.let {
            listener?.apply {
                get()?.onRootLongClick(it, bindPosition)
            }
        }
        return true
    }

    /**
     * Gives the same report as a row long press, hooked to the content text so that long-pressing
     * the text acts like long-pressing the row.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onContentLongClick(view: View): Boolean {
        data?.let {
            listener?.apply {
                get()?.onRootLongClick(it, bindPosition)
            }
        }
        return true
    }

    override fun initViews() {
        userNameText = itemView.findViewById(R.id.music_comment_user_name)
        dateText = itemView.findViewById(R.id.music_comment_date)
        contentText = itemView.findViewById(R.id.music_comment_content_text)
        likeCountText = itemView.findViewById(R.id.music_comment_like_count_text)
        replyCountText = itemView.findViewById(R.id.music_reply_count_text)
        avatarImage = itemView.findViewById(R.id.music_comment_user_avatar)
        likeImage = itemView.findViewById(R.id.music_comment_like)
        replyCountArrow = itemView.findViewById(R.id.music_comment_reply_count_arrow)
        replyCountRoot = itemView.findViewById(R.id.music_comment_reply_count_root)
        replyMeIcon = itemView.findViewById(R.id.music_comment_reply_me_icon)
        likeRoot = itemView.findViewById(R.id.music_like_root)
    }

    override fun bindData(data: MusicCommentUIBean) {
        avatarImage?.apply {
            ImageLoader2.getAvatarLoader().displayAvatar(data.mUserId, this, "xxs")
        }
        // Prefers the user name from the user card lookup. The item's own mUserName is used only
        // when the card's name is null or empty.
        val userBaseInfo: UserCard = UserCardManager.getUserCard(data.mUserId)
        if (!(userBaseInfo.userName.isNullOrEmpty())) {
            userNameText?.text = userBaseInfo.userName
        } else {
            userNameText?.text = data.mUserName
        }
        // References and their tap handler are reassigned on every bind, so a recycled row does
        // not act on an earlier comment's references.
        contentText?.apply {
            setReferInfos(data.mReferInfo)
            text = data.mCommentContent
            setOnClickReferListener { info ->
                onReferClick(info)
            }
        }
        // mPraiseNum is shown as a plain number, so 12 becomes "12". The like icon reflects only
        // mMasterLike, the current user's own like.
        likeCountText?.text = "${data.mPraiseNum}"
        dateText?.text = data.mInsertDtStr
        if (data.mMasterLike) {
            likeImage?.setBackgroundResource(R.drawable.ic_music_like_yellow)
        } else {
            likeImage?.setBackgroundResource(R.drawable.ic_music_like_nor)
        }
        //note 如果 commentNum == 0 或者 data.mIsOpen 有一个为真，那么就会影藏查看回复条数的UI操作
        if (data.mCommentNum == 0 || data.mIsOpen) {
            replyCountRoot?.visibility = View.GONE
        } else {
            replyCountRoot?.visibility = View.VISIBLE
            // With mCommentNum 5, the reply-count string resource is formatted with 5 as its
            // argument.
            replyCountText?.text =
                String.format(AppContext.getString(R.string.vst_string_music_comment_section_reply_count), data.mCommentNum)
        }
        itemView.setOnSingleClickListener(this)
        itemView.setOnLongClickListener { onRootLongClick(it) }
        contentText?.setOnLongClickListenerNew { onContentLongClick(it) }
        if (data.mUserId == MasterManager.getMasterId()) {
            replyMeIcon?.visibility = View.VISIBLE
        } else {
            replyMeIcon?.visibility = View.GONE
        }
        replyCountRoot?.setOnSingleClickListener(this)
        likeRoot?.setOnSingleClickListener(this)
        avatarImage?.setOnSingleClickListener(this)
        userNameText?.setOnSingleClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Matches the row's root id. It passes the adapter's current position, which can
            // differ from bindPosition after items move without a rebind.
            R.id.music_comment_root -> {
                data?.apply {
                    listener?.apply {
                        get()?.onRootClick(this@MusicCommentHolder.data, absoluteAdapterPosition)
                    }
                    return
                }
            }
            R.id.music_comment_user_name, R.id.music_comment_user_avatar -> {
                data?.let {
                    FriendHomeUI.startActivity(
                        itemView.context as Activity,
                        it.mUserId, 0, 0, itemView.context.javaClass.simpleName, 433
                    )
                    return
                }
            }
            // Liking is one-way, so an already-liked item is left as it is and no callback fires.
            // Otherwise the item is changed in place (mPraiseNum 7 becomes 8 and mMasterLike
            // becomes true), rebound so the icon and count update at once, and then the listener
            // is told.
            R.id.music_like_root -> {
                data?.let { bean ->
                    if (!bean.mMasterLike) {
                        bean.apply {
                            mMasterLike = true
                            mPraiseNum += 1
                        }
                        bindData(bean)
                        listener?.apply {
                            get()?.onLikeClick(data, absoluteAdapterPosition)
                        }
                    }
                    return
                }
            }
            // Asks the listener to show this comment's replies. Nothing happens when no item is
            // bound or the listener reference is missing or cleared.
            R.id.music_comment_reply_count_root -> {
                data?.let {
                    listener?.apply {
                        get()?.onReplyClick(data, absoluteAdapterPosition)
                        return
                    }
                }
            }
        }
    }
}
