/*
 * Binds the right-hand rows of a chat list. After the views are looked up, each bind refreshes the
 * send spinner, state icon, read icon, search tint and zalvonor bubbles for the current message.
 * bindMessage runs the base bind and then bindZalvonor. onBindContent refreshes the send state and
 * then the read state, and registers this holder as a status listener on the message, so later
 * status changes come back through onMessageStatusChange into updateSendStatus. The async bubble
 * callbacks compare the holder's current message with the one they were started for, so a recycled
 * row ignores stale results.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.context.AppContext
import app.chat.message.ChatMessageManager
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import group.chat.model.GroupMessage
import app.gift.ImageManagerHolder
import java.lang.ref.WeakReference
import app.zalvonor.ZalvonorConfigManager
import logging.Logger2
import message.model.DaoDaoMessage
import message.model.Message
import message.model.MessageMarkData
import app.randommatch.text.RandomMatchTextState
import app.chat.grouphistory.GroupChatManager

abstract class BaseRightMessageViewHolder<T : Message>(
    parentGroup: ViewGroup
) : BaseMessageViewHolder<T>(
    LayoutInflater.from(parentGroup.context).inflate(
        R.layout.item_group_chat_message_right_base,
        parentGroup,
        false
    )
), Message.MessageStatusListener {

    private val parentGroup: ViewGroup = parentGroup
    var stateIcon: ImageView? = null
        private set
    var progressBar: ProgressBar? = null
        private set
    var position2: Point = Point()
        private set
    /**
     * Reloaded from R.color.message_alt in every onPreBind, so subclasses read the color as
     * resolved at bind time rather than at construction.
     */
    protected var altColor: Int = 0

    private var readStateIcon: ImageView? = null
    private var superAccountIcon: ImageView? = null
    private var messageParent: View? = null
    /**
     * Container and two text views for the zalvonor bubbles, looked up in onInitView; they are
     * open so a subclass can supply its own.
     */
    open var msgParent: LinearLayout? = null
    open var msgLeft: TextView? = null
    open var msgRight: TextView? = null


    /**
     * Reports the message and this holder's current itemPosition to the action listener; with no
     * listener set, the tap does nothing.
     */
    private fun onClick(message: Message) {
        actionListener?.onMessageFailed(message, itemPosition)
    }


    /**
     * Sets the flag on the message itself to 0, so a later rebind of the same message does not
     * tint the row again.
     */
    private fun setShowSearch(data: Message) {
        data.setIsShowSearch(0)
        messageParent?.setBackgroundResource(0)
    }

    /**
     * contentRoot is found before dateView is taken from getPlaceholderView, because placeholder
     * implementations inflate into contentRoot and return null without it.
     */
    override fun onInitView() {
        dateText = itemView.findViewById(R.id.item_chat_room_group_chat_right_date)
        avatarView = itemView.findViewById(R.id.item_chat_room_group_chat_right_avatar)
        readStateIcon = itemView.findViewById(R.id.right_text_read_state)
        stateIcon = itemView.findViewById(R.id.right_text_state)
        progressBar = itemView.findViewById(R.id.right_text_progress)
        contentRoot = itemView.findViewById(R.id.item_chat_right_message_content_root)
        honorAvatarView = itemView.findViewById(R.id.nobleIcon)
        superAccountIcon = itemView.findViewById(R.id.right_icon_super_account)
        magicImageView = itemView.findViewById(R.id.item_chat_right_magic_animation)
        messageParent = itemView.findViewById(R.id.ll_chat_message_parent)
        dateView = getPlaceholderView()
        // The message is read at tap time, so a recycled row reports the message it now shows, and
        // a tap with none bound is ignored.
        stateIcon?.setOnClickListener {
            message?.let { onClick(it) }
        }
        bubbleLayout = itemView.findViewById(R.id.right_anim_bubble)

        msgParent = itemView.findViewById(R.id.llMsgParent)
        msgLeft = itemView.findViewById(R.id.tvMsgLeft)
        msgRight = itemView.findViewById(R.id.tvMsgRight)

        footerView = itemView.findViewById(R.id.right_icon_avatar)
    }

    /**
     * Shows the zalvonor speech bubbles beside the message when the message carries a zalvonor mark.
     */
    open fun bindZalvonor(data: Message) {
        // Each exit hides the bubble row: no mark, a ksl below 1, or no config for ksl and kspl.
        // Hiding on every path stops a recycled row from keeping bubbles that belong to its
        // previous message.
        val mark = data.getData(MessageMarkData::class.java)
        if (mark == null) {
            msgParent?.visibility = View.GONE
            return
        } else if (mark.ksl < 1) {
            msgParent?.visibility = View.GONE
            return
        } else {
            val config = ZalvonorConfigManager.findConfig(mark.ksl, mark.kspl)
            if (config != null) {
                msgParent?.visibility = View.VISIBLE
                val uid = mark.kspid
                // The callbacks hold only weak references, so a cleared reference skips the
                // update.
                val leftRef = WeakReference<TextView?>(msgLeft)
                val rightRef = WeakReference<TextView?>(msgRight)

                // The left bubble shows the user name from the card looked up for kspid. The text
                // is passed to setEllipsize with 63f, and the loaded drawable becomes the
                // background, with 15 dp start and 3 dp end padding. The message === data check
                // drops a card that arrives after the holder was rebound.
                ImageManagerHolder.speechImageLoader.loadDrawable(config.speechLeftFilename, true) { leftDrawable ->
                    UserDisplayUtils.queryUserCardByType(uid, { card, _ ->
                        val tv = leftRef.get()
                        if (card != null && tv != null && message === data) {
                            ViewHelper.setEllipsize(
                                tv,
                                ParseIOSEmoji.getContainFaceString(
                                    tv.context, card.userName, ParseIOSEmoji.EmojiType.SMALL
                                ),
                                63f
                            )
                            tv.background = leftDrawable
                            tv.setPadding(ViewHelper.dp2px(15f), 0, ViewHelper.dp2px(3f), 0)
                        }
                    }, 2)
                }

                // This callback moves to the UI thread before touching the view. It sets the ksc
                // text and background only when the drawable loaded, using padding that mirrors
                // the left bubble.
                ImageManagerHolder.speechImageLoader.loadDrawable(config.speechRightFilename, true) { rightDrawable ->
                    Dispatcher.runOnUiThread {
                        val tv = rightRef.get()
                        if (rightDrawable != null && tv != null && message === data) {
                            tv.text = ParseIOSEmoji.getContainFaceString(
                                tv.context,
                                mark.ksc,
                                ParseIOSEmoji.EmojiType.SMALL
                            )
                            tv.background = rightDrawable
                            tv.setPadding(ViewHelper.dp2px(3f), 0, ViewHelper.dp2px(15f), 0)
                            // A new mark gets a marquee repeat limit of 3 and is then marked not
                            // new on the mark object, so later binds of this message start at 0.
                            // The delayed post also sets the limit back to 0 after 1500 ms.
                            if (mark.isNew) {
                                mark.setNew(false)
                                tv.marqueeRepeatLimit = 3
                                tv.postDelayed({ tv?.setMarqueeRepeatLimit(0) }, 1500L)
                                Logger2.log("lsl", "zalvonor right message mark new")
                            } else {
                                tv.marqueeRepeatLimit = 0
                                Logger2.log("lsl", "zalvonor right message mark not new")
                            }
                        }
                    }
                }
            } else {
                msgParent?.visibility = View.GONE
            }
        }
    }

    /**
     * Zalvonor bubbles are rebound on every bind, so a recycled holder hides or refreshes them for
     * the new message.
     */
    override fun bindMessage(data: Message, position: Int) {
        super.bindMessage(data, position)
        bindZalvonor(data)
    }

    /**
     * Removing before adding keeps the holder from being registered twice when the same message is
     * bound again. updateReadState must follow updateSendStatus, because it reads the state icon's
     * visibility.
     */
    override fun onBindContent(data: Message) {
        updateSendStatus(data)
        updateReadState(data)
        data.removeWeakStatusListener(this)
        data.addWeakStatusListener(this)
    }

    override fun onBindData(data: Message) {
        // A flagged message is tinted for 1000 ms, and then setShowSearch clears both the tint and
        // the flag, so the highlight appears once.
        if (data.isShowSearch == 1) {
            messageParent?.setBackgroundColor(Color.parseColor("#1a3b88ff"))
            messageParent?.postDelayed({ setShowSearch(data) }, 1000)
        }
    }

    /**
     * Both indicators start hidden on every call, so each branch below only has to show one of
     * them. Examples for a listed media type: state 3 with no group send in progress shows the
     * state icon; state 3 while GroupChatManager is still sending shows the spinner; state 1 shows
     * the spinner; state 2 with no queue entry hides both.
     */
    open fun updateSendStatus(message: Message) {
        progressBar?.visibility = View.GONE
        stateIcon?.visibility = View.GONE
        // Media types outside this list return here with both indicators hidden.
        if (message.mediaType != 1 &&
            message.mediaType != 31 &&
            message.mediaType != 6 &&
            message.mediaType != 2 &&
            message.mediaType != 27 &&
            message.mediaType != 0 &&
            message.mediaType != 3 &&
            message.mediaType != 4 &&
            message.mediaType != 35 &&
            message.mediaType != 16 &&
            message.mediaType != 25 &&
            message.mediaType != 29
        ) {
            return
        }
        // State 3 shows the state icon only when the group send queue is not currently sending
        // this seqId. A send still in progress takes priority and shows the spinner.
        if (message.state == 3 && !GroupChatManager.isSending(message.seqId)) {
            progressBar?.visibility = View.GONE
            stateIcon?.visibility = View.VISIBLE
        } else if (ChatMessageManager.hasSendingMessage(message.seqId) ||
            GroupChatManager.isSending(message.seqId) ||
            message.state == 1 || message.state == 5
        ) {
            progressBar?.visibility = View.VISIBLE
            stateIcon?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            stateIcon?.visibility = View.GONE
        }
    }

    /**
     * Group and DaoDao messages never show the read icon. For any other message, lastReadDT == 1
     * shows it unless mediaType is 24. When both icons exist, the read icon appears only while the
     * state icon is not visible, so a message with a visible state icon shows no read icon.
     */
    open fun updateReadState(data: Message) {
        if (data is GroupMessage || data is DaoDaoMessage) {
            readStateIcon?.visibility = View.GONE
            return
        }
        if (data.lastReadDT == 1 && data.mediaType != 24) {
            if (stateIcon != null && readStateIcon != null) {
                readStateIcon!!.visibility = if (stateIcon!!.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            } else {
                readStateIcon?.visibility = View.VISIBLE
            }
        } else {
            readStateIcon?.visibility = View.GONE
        }
    }

    override fun onPreBind() {
        altColor = AppContext.getColorOfTop(R.color.message_alt)
    }

    /**
     * The base honor handling always runs first. Group messages, and calls made while
     * RandomMatchTextState reports the chat activity, return before the super-account icon is
     * touched.
     */
    override fun onGetUserHonor(userHonor: UserHonor?) {
        super.onGetUserHonor(userHonor)
        if (message != null && message is GroupMessage) return
        if (RandomMatchTextState.isInChatActivity()) return
        if (superAccountIcon == null ||
            ((honorAvatarView == null || honorAvatarView!!.visibility != View.VISIBLE) &&
                    (userHonor == null || userHonor.superAccount != 0))
        ) {
            superAccountIcon?.visibility = View.INVISIBLE
        } else {
            superAccountIcon?.visibility = View.INVISIBLE
        }
    }

    /**
     * The status value is not used: the indicators are recomputed from whichever message is bound
     * now, and nothing happens when none is bound.
     */
    override fun onMessageStatusChange(status: Int) {
        message?.let { updateSendStatus(it) }
    }

}
