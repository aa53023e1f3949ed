/*
 * Binds the shared left-aligned chat row. onInitView looks up the child views once, then
 * bindMessage, bindUserName and onGetUserHonor refresh them for each message. For DaoDaoMessage
 * items it records the room owner's userId, shows owner and manager tags, a styled nameplate and a
 * charm icon. For any message carrying a MessageMarkData with a known config, a two-part speech
 * row replaces the nameplate, and image loads plus a card query fill it asynchronously. Those
 * callbacks compare the mark they started with against zalvonorMark, so a recycled holder drops
 * results that belong to an earlier message.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppContext
import app.family.FamilyManager
import app.gift.ImageLoader2
import app.zalvonor.ZalvonorConfigManager
import app.randommatch.text.RandomMatchTextState
import app.chatroom.room.ChatRoomManager
import chatroom.core.model.MemberBean
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import couple.model.ZalvonorConfigData
import family.model.FamilyRole
import group.chat.model.GroupMessage
import group.model.GroupType
import java.lang.ref.WeakReference
import message.model.DaoDaoMessage
import message.model.Message
import message.model.MessageMarkData
import logging.Logger2

/**
 * The shared left layout is inflated into the parent once, at construction. groupType stays
 * DEFAULT until setGroupType is called, and both onBindData and bindUserName branch on it.
 */
abstract class BaseLeftMessageViewHolder<T : Message>(parent: ViewGroup) : BaseMessageViewHolder<T>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_group_chat_message_left_base, parent, false)) {

    /**
     * 超级妹妹标识
     */
    private var superAccountIcon: ImageView? = null
    /**
     * Shown or hidden only by updateNameplate and updateZalvonorMark; charmIcon is filled only for
     * DaoDaoMessage in onGetUserHonor.
     */
    private var ownerTag: ImageView? = null
    private var managerTag: ImageView? = null
    private var nameplate: TextView? = null
    private var charmIcon: ImageView? = null

    /**
     * 消息最外层布局
     */
    private var messageParent: View? = null

    /**
     * 信令提示整体布局
     */
    open var msgParentLayout: LinearLayout? = null
    open var leftMessageText: TextView? = null
    open var rightMessageText: TextView? = null
    /**
     * Mark of the message last passed to updateZalvonorMark, or null when that message had none.
     * Pending bubble callbacks compare it by identity with the mark they captured to tell whether
     * the holder still shows the same message.
     */
    private var zalvonorMark: MessageMarkData? = null

    private val parentContainer: ViewGroup = parent
    /**
     * Room owner's userId, assigned only when a DaoDaoMessage is bound. It stays -1 while there is
     * no owner member.
     */
    private var currentUserId = -1

    val anchorPoint = Point()
    /*** 当前消息列表的Group类型   */
    private var groupType: GroupType = GroupType.DEFAULT
    /**
     * Refreshed in onPreBind from the current top colour and exposed to subclasses.
     */
    protected var textColor = 0

    /**
     * Every view is stored in a nullable field, and each later use goes through a safe call.
     */
    override fun onInitView() {
        dateText = itemView.findViewById(R.id.item_chat_room_group_chat_left_date)
        avatarView = itemView.findViewById(R.id.item_chat_room_group_chat_left_avatar)
        iconView = itemView.findViewById(R.id.item_chat_room_group_chat_left_wealth)
        statusIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_online)
        nameView = itemView.findViewById(R.id.item_chat_room_group_chat_left_super_name)
        container = itemView.findViewById(R.id.item_chat_room_group_chat_left_charm_layout)
        bodyText = itemView.findViewById(R.id.item_chat_room_group_chat_left_name_type)
        honorAvatarView = itemView.findViewById(R.id.nobleIcon)
        ownerTag = itemView.findViewById(R.id.item_chat_room_group_chat_left_owner_tag)
        managerTag = itemView.findViewById(R.id.item_chat_room_group_chat_left_manager_tag)
        nameplate = itemView.findViewById(R.id.item_chat_room_group_chat_left_nameplate)
        charmIcon = itemView.findViewById(R.id.item_chat_room_group_chat_left_charm)
        contentRoot = itemView.findViewById(R.id.item_chat_left_message_content_root)
        superAccountIcon = itemView.findViewById(R.id.left_layout_super_account_icon)
        magicImageView = itemView.findViewById(R.id.item_chat_left_magic_animation)
        messageParent = itemView.findViewById(R.id.ll_chat_message_parent)
        dateView = getPlaceholderView()
        bubbleLayout = itemView.findViewById(R.id.left_anim_bubble)
        msgParentLayout = itemView.findViewById(R.id.llMsgParent)
        leftMessageText = itemView.findViewById(R.id.tvMsgLeft)
        rightMessageText = itemView.findViewById(R.id.tvMsgRight)
        footerView = itemView.findViewById(R.id.messageAvatarRl)
    }

    /**
     * Acts only when groupType is DEFAULT. A DaoDaoMessage returns before the search check. Any
     * other non-GroupMessage hides the name and container views.
     */
    override fun onBindData(data: Message) {
        if (groupType === GroupType.DEFAULT) {
            if (data is DaoDaoMessage) {
                return
            } else if (data !is GroupMessage) {
                nameView?.visibility = View.GONE
                container?.visibility = View.GONE
            }
            //群聊搜索消息跳转
            if (data.isShowSearch == 1) {
                messageParent?.setBackgroundColor(Color.parseColor("#1a3b88ff"))
                // After 1000 ms, clearSearchHighlight resets the message's isShowSearch to 0 and
                // removes the background. Because of that reset, binding the same message again
                // later does not tint it a second time.
                messageParent?.postDelayed(Runnable { clearSearchHighlight(data, this) }, 1000)
            }
        }
    }

    /**
     * 道道消息标签更新
     */
    open fun updateNameplate(item: DaoDaoMessage) {
        // Every owner, manager and coloured-nameplate decision requires the message's room to be
        // the current room. Messages from other rooms get no tags and the normal nameplate style.
        val inCurrentRoom = messageInCurrentRoom(item)
        //房主标签
        ownerTag?.visibility = if ((inCurrentRoom && item.userId == currentUserId)) View.VISIBLE else View.GONE
        //房管标签
        managerTag?.visibility = if ((inCurrentRoom && ChatRoomManager.isRoomManager(item.userId))) View.VISIBLE else View.GONE
        val layout = msgParentLayout
        // The nameplate is never shown while the zalvonor mark row is visible. It is also hidden
        // when the nameplate text is null or empty, or when the row is missing.
        if (item.nameplate == null || item.nameplate.isEmpty() || layout == null || layout.visibility == View.VISIBLE) {
            nameplate?.visibility = View.GONE
            return
        } else {
            nameplate?.visibility = View.VISIBLE
        }
        nameplate?.text = item.nameplate
        // The owner check runs before the manager check, so a user who is both gets the owner
        // colours.
        if (inCurrentRoom && ChatRoomManager.getRoom().ownerId == item.userId) {
            nameplate?.setTextColor(Color.parseColor("#AE613B"))
            nameplate?.setBackgroundResource(R.drawable.item_chat_room_nameplate_tag_bg)
        } else if (inCurrentRoom && ChatRoomManager.getRoom().isManager(item.userId)) {
            nameplate?.setTextColor(Color.WHITE)
            nameplate?.setBackgroundResource(R.drawable.item_chat_room_nameplate_manager_tag_bg)
        } else {
            nameplate?.setTextColor(Color.WHITE)
            nameplate?.setBackgroundResource(R.drawable.item_chat_room_nameplate_nomal_tag_bg)
        }
    }

    private fun messageInCurrentRoom(item: DaoDaoMessage): Boolean {
        // roomId is widened with toLong before comparing it with the room id.
        return item.roomId.toLong() == ChatRoomManager.getRoom().id
    }

    /**
     * The order is DaoDao setup first, then the mark row, then the base binding. The name click
     * listener is replaced on every DaoDao bind and forwards a single click as a long-press
     * notification.
     */
    override fun bindMessage(`object`: Message, layout: Int) {
        if (`object` is DaoDaoMessage) {
            //获取房主信息，判断是否是房主
            val member: MemberBean? = ChatRoomManager.getOwnerMember()
            currentUserId = member?.userId ?: -1
            nameView?.setTextColor(Color.WHITE)
            nameView?.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    notifyMessageLongPress()
                }
            })
        }

        //点亮信令
        updateZalvonorMark(`object`)
        super.bindMessage(`object`, layout)
    }

    /**
     * Each of the three early exits hides the mark row. The exits are: no mark; ksl below 1 (for
     * example, ksl = 0); or no config for the ksl/kspl pair. zalvonorMark is stored before those
     * exits, so a message without a mark still sets it to null and invalidates older callbacks.
     */
    open fun updateZalvonorMark(data: Message) {
        val mark = data.getData(MessageMarkData::class.java)
        zalvonorMark = mark
        if (mark == null) {
            msgParentLayout?.visibility = View.GONE
            return
        }

        if (mark.ksl < 1) {
            msgParentLayout?.visibility = View.GONE
            return
        }

        val config: ZalvonorConfigData? = ZalvonorConfigManager.findConfig(mark.ksl, mark.kspl)
        if (config == null) {
            msgParentLayout?.visibility = View.GONE
            return
        }

        // updateNameplate also hides the nameplate whenever this row is visible, so either call
        // order leaves the nameplate hidden.
        msgParentLayout?.visibility = View.VISIBLE
        nameplate?.visibility = View.GONE
        val kspid = mark.kspid
        // Weak references let pending loads finish without keeping the text views reachable.
        val wrLeft = WeakReference(leftMessageText)
        val wrRight = WeakReference(rightMessageText)

        // The two loads are independent and may complete in either order. Each callback receives a
        // predicate bound to this mark and checks it when it runs.
        ImageLoader2.drawableLoader().load(config.speechLeftFilename, true) { drawable ->
            applyLeftSpeechBubble(kspid, wrLeft, drawable) { zalvonorMark === mark }
        }

        ImageLoader2.drawableLoader().load(config.speechRightFilename, true) { drawable ->
            applyRightSpeechBubble(wrRight, mark, drawable) { zalvonorMark === mark }
        }
    }

    override fun onPreBind() {
        textColor = AppContext.getColorOfTop(R.color.vst_title)
    }

    /**
     * In FAMILY groups, bodyText shows the patriarch label with the selected state on or the
     * deputy-chief label with it off. Any other role hides it. In other group types it is hidden
     * only if it was visible.
     */
    override fun bindUserName(`object`: Message) {
        super.bindUserName(`object`)
        if (groupType === GroupType.FAMILY) {
            val role = FamilyManager.getRoleOfMember(`object`.userId)
            if (role == FamilyRole.Patriarch.field) {
                bodyText?.setText(R.string.vst_string_family_role_owner)
                bodyText?.setSelected(true)
                bodyText?.visibility = View.VISIBLE
            } else if (role == FamilyRole.DeputyChief.field) {
                bodyText?.setText(R.string.vst_string_family_deputy_chief_name)
                bodyText?.setSelected(false)
                bodyText?.visibility = View.VISIBLE
            } else {
                bodyText?.visibility = View.GONE
            }
        } else {
            if (bodyText?.visibility == View.VISIBLE) {
                bodyText?.visibility = View.GONE
            }
        }

        if (`object` is DaoDaoMessage) {
            updateNameplate(`object`)
        }
    }

    /**
     * statusIcon is bound from onlineMinutes and iconView from wealth, both only when userHonor is
     * non-null. A GroupMessage stops after these two icons.
     */
    override fun onGetUserHonor(userHonor: UserHonor?) {
        super.onGetUserHonor(userHonor)
        if (userHonor != null) {
            val nobleIcon = userHonor.onlineMinutes
            UserDisplayUtils.bindNobleIcon(statusIcon, nobleIcon)
        }

        if (userHonor != null) {
            val wealthIcon = userHonor.wealth
            UserDisplayUtils.bindLevelIcon(iconView, wealthIcon)
        }

        // GroupMessage的特殊处理
        if (this.message is GroupMessage) {
            return
        }

        //判断是否在直播聊天页面
        if (!RandomMatchTextState.isInChatActivity()) {
            //超级妹妹标识在两种情况下均隐藏
            val isShowSuperAccount = (null != honorAvatarView && honorAvatarView?.visibility == View.VISIBLE) || (null != userHonor && userHonor.superAccount != 0)
            if (superAccountIcon != null) {
                superAccountIcon?.visibility = View.INVISIBLE
                if (isShowSuperAccount) {
                    superAccountIcon?.visibility = View.INVISIBLE
                }
            }
            // The honor styling of nameView is applied only outside the chat activity and only
            // when honor data arrived.
            if (null != nameView && null != userHonor) {
                nameView!!.setHonorWithIcon(userHonor, false)
            }
        }

        //魅力等级仅在道道消息中显示
        if (null != userHonor) {
            if (this.message is DaoDaoMessage) {
                UserDisplayUtils.bindAvatar(charmIcon, userHonor.charm, userHonor.gender)
            }
        }
    }

    /**
     * Affects only later binds; it does not re-render the views already bound.
     */
    open fun setGroupType(groupType: GroupType) {
        this.groupType = groupType
    }

    companion object {
        private fun clearSearchHighlight(
            data: Message,
            item: BaseLeftMessageViewHolder<*>
        ) {
            // Resetting the flag on the message itself keeps a later rebind of the same message
            // from tinting it again.
            data.isShowSearch = 0
            item.messageParent?.setBackgroundResource(0)
        }

        /**
         * Companion functions carry no reference to the holder; they reach views only through the
         * weak references or parameters they receive.
         */
        private fun applyLeftSpeechBubble(
            kspid: Int,
            wrLeft: WeakReference<TextView?>,
            leftBg: Drawable?,
            isBound: () -> Boolean
        ) {
            // Queries the card for kspid. The rebind check runs inside the query callback, so a
            // holder that has moved to another mark discards the result.
            UserDisplayUtils.queryUserCardByType(kspid, { card, honor ->
                        if (isBound()) applyLeftNicknameStyle(wrLeft, leftBg, card, honor)
                    }, 2)
        }

        private fun applyLeftNicknameStyle(
            wrLeft: WeakReference<TextView?>,
            leftBg: Drawable?,
            card: UserCard?,
            honor: UserHonor?
        ) {
            val tvLeft = wrLeft.get()
            // A missing card or a collected view stops the styling. A null leftBg still proceeds
            // and clears the background.
            if (card == null || tvLeft == null) return
            ViewHelper.setEllipsize(
                tvLeft,
                ParseIOSEmoji.getContainFaceString(
                    tvLeft.context,
                    card.getUserName(),
                    ParseIOSEmoji.EmojiType.SMALL
                ),
                63f
            )
            tvLeft.background = leftBg
            // The 15 dp leading and 3 dp trailing padding mirror the right bubble's 3 dp and 15
            // dp.
            tvLeft.setPadding(ViewHelper.dp2px(15f), 0, ViewHelper.dp2px(3f), 0)
        }

        private fun applyRightSpeechBubble(
            wrRight: WeakReference<TextView?>,
            mark: MessageMarkData,
            rightBg: Drawable?,
            isBound: () -> Boolean
        ) {
            Dispatcher.runOnUiThread(Runnable {
                val tvRight = wrRight.get()
                // All three checks run on the UI thread at execution time, so a holder rebound
                // between the load and the post is skipped.
                if (rightBg == null || tvRight == null || !isBound()) return@Runnable

                tvRight.text = ParseIOSEmoji.getContainFaceString(
                    tvRight.context,
                    mark.ksc,
                    ParseIOSEmoji.EmojiType.SMALL
                )
                tvRight.background = rightBg
                tvRight.setPadding(ViewHelper.dp2px(3f), 0, ViewHelper.dp2px(15f), 0)

                // A mark that is not new gets a repeat limit of 0, so only its first display
                // animates.
                if (!mark.isNew) {
                    tvRight.setMarqueeRepeatLimit(0)
                    Logger2.info("lsl", "zalvonor message mark not new")
                    return@Runnable
                }

                // isNew is cleared on the shared mark object, so rebinding the same message later
                // takes the branch above. The limit of 3 is then dropped to 0 after 1500 ms.
                mark.isNew = false
                tvRight.setMarqueeRepeatLimit(3)
                tvRight.postDelayed(
                    { disableMarquee(tvRight) },
                    1500L
                )

                Logger2.info("lsl", "zalvonor message mark new")
            })
        }

        /**
         * Null-tolerant, since it runs from a delayed post after the view may have been rebound.
         */
        private fun disableMarquee(tvRight: TextView?) {
            tvRight?.setMarqueeRepeatLimit(0)
        }
    }
}
