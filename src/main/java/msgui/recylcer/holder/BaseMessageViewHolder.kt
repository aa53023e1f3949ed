/*
 * Binds one chat message into a recycler row and keeps the row's date label, sender name, avatar,
 * honor badge, magic icon and bubble animation in step with it. Each bind goes through
 * bindMessage, which records the message, position and owning user id and then runs the fixed hook
 * sequence that subclasses fill in. previousMessage, the adapter, the action listener and the
 * quote callback are injected through setter methods before binding. Clicks on the content and
 * avatar are routed back to the action listener with the bound position.
 */
package msgui.recylcer.holder

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.animation.bubble.BubbleCache
import app.chat.message.MessageUtils
import app.chatroom.room.RoomMagicManager
import app.chatroom.room.ChatRoomManager
import app.friend.manager.FriendManager
import app.gift.ImageLoader2
import app.gift.callback.MessageListener
import app.group.callback.GroupManager
import app.randommatch.text.RandomMatchTextState
import chatroom.core.model.MagicInfo
import chat.message2.QuoteListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.pengpeng.R
import common.model.UserHonorHolder
import common.model.UserInfoHolderRef
import common.ui.UserDisplayUtils
import friend.FriendHomeUI
import group.chat.model.GroupMessage
import group.model.GroupType
import image.view.WebImageProxyView
import magic.MagicAnimLoader
import message.model.BubbleData
import message.model.DaoDaoMessage
import message.model.Message
import message.widget.bubble.AnimationBubbleLayout
import msgui.view.MessageContentRootView
import noble.widget.NobleIconNameView
import shop2.GoodsItem

/**
 * Base for typed message rows. The view properties are open and null by default, so every bind
 * step skips a view that a subclass never assigns.
 */
abstract class BaseMessageViewHolder<T : Message>(view: View, groupType: GroupType = GroupType.DEFAULT) : BaseViewHolder<T>(view), UserHonorHolder {
    /**
     * Set on each bind to the current user's id for messages with ioType 0, and to the message
     * sender otherwise. Avatar loading, the honor query and the magic lookup all use it.
     */
    var ownerUserId: Int = 0
        private set
    private var boundMessage: Message? = null

    var previousMessage: Message? = null
        private set
    var adapter: RecyclerView.Adapter<*>? = null
        private set
    protected var actionListener: MessageListener? = null
        private set
    protected var bubbleCallback: QuoteListener? = null
        private set
    open var dateText: TextView? = null
    open var avatarView: WebImageProxyView? = null
    open var honorAvatarView: WebImageProxyView? = null
    open var iconView: ImageView? = null
    open var statusIcon: ImageView? = null
    open var nameView: NobleIconNameView? = null
    open var container: LinearLayout? = null
    open var bodyText: TextView? = null
    open var magicImageView: ImageView? = null
    open var contentRoot: MessageContentRootView? = null
    open var dateView: View? = null
    open var bubbleLayout: AnimationBubbleLayout? = null
    protected var itemPosition: Int = 0
        private set
    open var footerView: View? = null
    private val rootView: View = view

    /**
     * Runs during base construction, so the view properties are assigned before any bind call.
     */
    init {
        onInitView()
    }

    abstract fun onBindContent(message: Message)

    /**
     * Replaces the listeners on each bind so they capture the newly bound message rather than a
     * recycled one. A long click always reports the event as consumed.
     */
    open fun bindContentClicks(message: Message) {
        contentRoot?.setOnClickListener { view ->
            onItemClick(this, message, view)
        }
        contentRoot?.setOnLongClickListener { v ->
            return@setOnLongClickListener onItemLongClick(this, message, v)
        }
    }

    open fun getPlaceholderView(): View? {
        return null
    }

    open fun onBindData(message: Message) {
    }

    open fun onBubbleDataChanged(data: BubbleData) {
    }

    open fun onContentClicked() {
    }

    abstract fun onInitView()

    open fun onPreBind() {
    }

    /**
     * Not cleared by bindMessage, so the caller must set it before each bind or bindDateLabel
     * compares against a stale message.
     */
    fun bindPreviousMessage(preData: Message) {
        previousMessage = preData
    }

    fun attachAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }

    fun registerActionListener(listener: MessageListener) {
        actionListener = listener
    }

    fun updateBubbleCallback(callback: QuoteListener?) {
        bubbleCallback = callback
    }

    override fun getUserID(): Int {
        return ownerUserId
    }

    open fun bindUserName(message: Message) {
        // Group messages resolve the name per group, while others fall back to the friend-level
        // display name.
        if (message is GroupMessage) {
            val groupMessage = message
            nameView?.setWrapUserName(
                GroupManager.getDisplayName(
                    groupMessage.groupId,
                    groupMessage.userId,
                    groupMessage.userName
                )
            )
        } else {
            val displayName = FriendManager.getDisplayNameOr(message.getUserId(), message.getUserName())
            nameView?.setWrapUserName(displayName)
        }
    }

    open fun bindUserInfo(message: Message) {
        // Asynchronous query; the result arrives through onGetUserHonor on this holder.
        UserDisplayUtils.queryHonorOnly(ownerUserId, UserInfoHolderRef(this), false)
    }

    override fun onGetUserHonor(honor: UserHonor?) {
        // Skipped inside the random-match text chat, where the avatar is also replaced by a fixed
        // image.
        if (!RandomMatchTextState.isInChatActivity() && honorAvatarView != null && honor != null) {
            UserDisplayUtils.loadHonorImage(honorAvatarView, honor, true)
        }
    }

    /**
     * Reads the message that the shown code stores nowhere but under the item view's tag. If that
     * message differs from the newly bound one and an animation is still running, the animation is
     * cancelled and the old message's remaining time is saved.
     */
    private fun updateBubbleState() {
        var message: Message? = null
        val bubbleData = boundMessage?.getData(BubbleData::class.java)
        val tag = itemView.getTag(R.id.item_chat_room_group_chat_right_date)
        if (tag is Message) {
            message = tag
        }

        // 清理上一条信息的气泡动画
        if (message != null && message != boundMessage && bubbleLayout?.isAnimating() == true) {
            bubbleLayout?.cancel()

            val descriptor = message.getData(BubbleData::class.java)
            if (descriptor != null) {
                // Example: duration 3000 and a timestamp 1000 ms ago give 2000. The data is
                // rearmed to run 2000 ms from now and flagged new so applyBubbleAnimation restarts
                // it. With no time left, the data is left untouched.
                val durationOffset = descriptor.duration - (System.currentTimeMillis() - descriptor.timestamp)
                if (durationOffset > 0) {
                    descriptor.duration = durationOffset
                    descriptor.timestamp = System.currentTimeMillis()
                    descriptor.isNew = true
                }
            }
        }

        // Bubble id 1 never reaches onBubbleDataChanged.
        if (bubbleData != null && bubbleData.bubbleId != 1) {
            onBubbleDataChanged(bubbleData)
        }
    }

    val message: Message?
        get() = boundMessage

    /**
     * Returns true only when a running animation was actually cancelled.
     */
    open fun stopBubbleAnimationIfRunning(): Boolean {
        if (bubbleLayout != null && bubbleLayout?.isAnimating() == true) {
            bubbleLayout?.cancel()
            return true
        }
        return false
    }

    /**
     * Does nothing if the holder has no bound message, no bubble layout or no root view, and only
     * acts for items whose buyCount is 1.
     */
    open fun applyBubbleAnimation(data: Combo2<GoodsItem, Drawable?>, rootView: View?) {
        val boundMessage = boundMessage
        if (boundMessage == null || bubbleLayout == null) {
            return
        }
        if (rootView == null) return

        val bubbleData = boundMessage.getData(BubbleData::class.java)
        val goodsItem = data.v1
        val layout = bubbleLayout ?: return

        when (goodsItem.buyCount) {
            1 -> {
                // The new flag is cleared before starting, so a later call for the same message
                // does not replay the full animation.
                if (bubbleData != null && bubbleData.isNew) {
                    bubbleData.isNew = false

                    BubbleCache.applyBubbleAnimationToView(
                        rootView,
                        layout,
                        goodsItem,
                        data.v2,
                        bubbleData,
                        this.boundMessage?.ioType == 1
                    )
                } else if (layout.isAnimating()) {
                    BubbleCache.applyBubbleImageToView(
                        rootView, layout, goodsItem,
                        this.boundMessage?.ioType == 1
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Position, message and owner id are stored first because the bind steps below read them.
     * updateBubbleState runs after the content is bound, and onBindData comes last.
     */
    open fun bindMessage(message: Message, position: Int) {
        this.itemPosition = position
        this.boundMessage = message
        // ioType 0 is a message sent by the current user
        this.ownerUserId = if (message.ioType == 0) MasterManager.getMasterId() else message.getUserId()

        onPreBind()

        bindDateLabel(message)
        bindUserName(message)
        bindAvatar(message)
        bindMagicIcon(message)
        onBindContent(message)
        bindContentClicks(message)
        bindUserInfo(message)
        updateBubbleState()

        onBindData(message)
    }

    open fun bindDateLabel(message: Message) {
        // The first row always shows a date. Later rows show one only when the gap to
        // previousMessage exceeds 300 (5 * 60) units of leaveDT. For example, 1000 then 1301 shows
        // the date, while 1000 then 1300 hides it.
        if (itemPosition == 0) {
            dateText?.visibility = View.VISIBLE
            dateText?.text = MessageUtils.formatTime(null, message.leaveDT.toLong())
        } else if (previousMessage == null) {
            dateText?.visibility = View.GONE
        } else {
            if (message.leaveDT - (previousMessage?.leaveDT ?: 0) > (5 * 60)) {
                dateText?.visibility = View.VISIBLE
                dateText?.text = MessageUtils.formatTime(null, message.leaveDT.toLong())
            } else {
                dateText?.visibility = View.GONE
            }
        }
    }

    private fun bindAvatar(message: Message) {
        val avatar = avatarView
        if (avatar != null) {
            // Inside the random-match text chat, any user other than the current one gets a fixed
            // matched image instead of their avatar.
            if (RandomMatchTextState.isInChatActivity() && ownerUserId != MasterManager.getMasterId()) {
                ImageLoader2.getImageDisplayHelper()
                    .displayProxyResource(R.drawable.ic_random_match_text_matched, avatar)
            } else {
                ImageLoader2.getAvatarLoader()
                    .displayAvatarWithSize(ownerUserId, avatar, "xxs")
            }
        }
        // Hidden on every bind; only onGetUserHonor can load an image into it.
        honorAvatarView?.setVisibility(View.INVISIBLE)

        avatarView?.setOnClickListener { view: View -> onAvatarClick(this, view) }
        // Long press is enabled only on other users' avatars and is removed for the current user
        // so a recycled row does not keep it.
        if (ownerUserId != MasterManager.getMasterId()) {
            avatarView?.setOnLongClickListener { view: View -> onAvatarLongClick(this, view) }
        } else {
            avatarView?.setOnLongClickListener(null)
        }
    }

    private fun bindMagicIcon(message: Message) {
        if (message is DaoDaoMessage) {
            // A value of -1 hides the icon. A value of 0 leaves its visibility as the previous
            // bind set it. Any other value is loaded as a magic id.
            val forbidId = ChatRoomManager.getForbidDuration(ownerUserId)
            if (forbidId != -1) {
                if (forbidId != 0) {
                    magicImageView?.visibility = View.VISIBLE
                    val magicInfo = MagicInfo()
                    magicInfo.magicId = forbidId
                    MagicAnimLoader.downloadAndLoad(magicInfo, object : RoomMagicManager.AnimationCallback {
                        override fun onDrawableReady(drawable: AnimationDrawable?) {
                            // The drawable may be delivered off the main thread, so setting and
                            // starting it are posted to the UI thread.
                            Dispatcher.runOnUiThread {
                                magicImageView?.setImageDrawable(drawable)
                                drawable?.start()
                            }
                        }
                    })
                }
            } else {
                magicImageView?.visibility = View.INVISIBLE
            }
        } else {
            // Non-DaoDaoMessage rows remove the icon from layout entirely.
            magicImageView?.visibility = View.GONE
        }
    }

    /**
     * Reached from an avatar long press; reports the bound message and position through
     * onMessageRead.
     */
    fun notifyMessageLongPress() {
        val current = boundMessage
        if (current != null) {
            actionListener?.onMessageRead(current, itemPosition)
        }
    }

    /**
     * Runs the subclass click hook first, then reports through the listener's onMessageDeleted.
     */
    private fun onItemClick(holder: BaseMessageViewHolder<*>, data: Message, v: View) {
        holder.onContentClicked()
        holder.actionListener?.onMessageDeleted(data, holder.itemPosition)
    }

    private fun onItemLongClick(holder: BaseMessageViewHolder<*>, data: Message, v: View): Boolean {
        holder.actionListener?.onMessageSent(data, holder.itemPosition)
        return true
    }

    private fun onAvatarClick(holder: BaseMessageViewHolder<*>, v: View) {
        if (!RandomMatchTextState.isInChatActivity()) {
            // Assumes the item view's context is an Activity; the context class name is passed
            // along as an argument.
            FriendHomeUI.startActivity(
                holder.itemView.context as Activity,
                holder.ownerUserId,
                0,
                0,
                holder.itemView.context.javaClass.simpleName,
                428
            )
        }
    }

    private fun onAvatarLongClick(holder: BaseMessageViewHolder<*>, v: View): Boolean {
        holder.notifyMessageLongPress()
        return true
    }
}
