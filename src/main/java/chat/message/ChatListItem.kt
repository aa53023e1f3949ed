package chat.message

import android.text.TextUtils
import app.context.AppContext
import app.friend.manager.FriendManager
import app.group.callback.GroupManager
import chat.summary.MessageSummary
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import group.chat.model.GroupMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import message.model.DraftBoxData
import message.model.InteractionNotify
import message.model.Message
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 单个的聊天item，的类
 */
class ChatListItem : Serializable {

    // 类型，标记当前是个人，群组 还是 通知等
    private var type = 0

    // 当前处于第几个位置
    private var index = 0

    // 未读消息
    private var unreadCount = 0

    // 离开时间
    private var leaveTime: Long = 0

    // 未读数
    private var groupUnreadCount = 0

    private var sortTime: Long = 0

    // 是否存在置顶
    private var top = false
    private var message: Message? = null

    // 存储草稿
    private var draft: DraftBoxData? = null
    private var notify: InteractionNotify? = null

    // 标记位
    var flagged = false
        /**
         * Only the setter is synchronized; reads of flagged are not.
         */
        @Synchronized set

    private var listenerRef: WeakReference<ChatListener>? = null

    // 为 true 时暂停更新缓存字段
    private val deferring = AtomicBoolean(false)

    // 成员变量 缓存字段
    private var displayUnread = 0

    private var cachedLeaveTime: Long = 0

    // 缓存置顶
    private var cachedTop = false

    private var cachedSortTime: Long = 0

    // 缓存信息
    private var cachedContent: CharSequence = ""

    //  缓存用户名
    private var name: String = ""

    private var pendingName: String = ""

    // 按类型设置默认名字
    constructor(type: Int, index: Int) : this(type) {
        this.type = type
        this.index = index
        // Types 4 to 7 get a fixed localized name; every other type starts with an empty name.
        when (type) {
            4 -> name = AppContext.getString(R.string.vst_string_new_farm_tool_notify)
            5 -> name = AppContext.getApplication().getString(R.string.vst_string_friends_torvedor_official)
            6 -> name = AppContext.getApplication().getString(R.string.vst_string_message_room_notify)
            7 -> name = AppContext.getApplication().getString(R.string.vst_string_message_list_system_message)
            else -> name = ""
        }
    }

    constructor(type: Int) : this() {
        this.type = type
    }

    constructor()

    // 设置类型
    @Synchronized
    fun setType(type: Int) {
        this.type = type
    }

    // 获取类型
    fun getType(): Int {
        return type
    }

    // 设置位置
    @Synchronized
    fun setIndex(index: Int) {
        this.index = index
    }

    // 获取位置
    fun getIndex(): Int {
        return index
    }

    // 设置草稿
    @Synchronized
    fun setDraft(date: DraftBoxData) {
        this.draft = date
    }

    // 获取草稿
    fun getDraft(): DraftBoxData? {
        return draft
    }

    // 同步缓存字段
    private fun syncCachedFields() {
        // Runs after deferring is cleared, so computeLeaveTime also writes cachedLeaveTime and
        // every cached copy catches up with its live value.
        computeLeaveTime() // 更新 cachedLeaveTime
        cachedTop = top
        cachedSortTime = sortTime
        displayUnread = groupUnreadCount
    }

    // 设置置顶信息
    @Synchronized
    fun setTop(top: Boolean) {
        this.top = top
        // While deferring, only the live value changes; the cached copy is refreshed by
        // syncCachedFields.
        if (!deferring.get()) {
            cachedTop = top
        }
    }

    // 设置系统通知消息
    @Synchronized
    fun setNotify(notify: InteractionNotify?) {
        this.notify = notify
        // For type 4, both the content and the leave time are derived from notify, so both are
        // rebuilt here.
        resolveContent(true)
        computeLeaveTime()
    }

    // 设置 正常的消息
    @Synchronized
    fun setMessage(message: Message?) {
        setMessage(message, true)
    }

    // 设置具体的消息
    @Synchronized
    fun setMessage(msg: Message?, force: Boolean) {
        this.message = msg
        // With force false, only the message reference changes, and the cached content and leave
        // time keep their old values.
        if (force) {
            resolveContent(true)
            computeLeaveTime()
        }
    }

    // 获取名字
    @Synchronized
    fun getName(): String {
        when (this.type) {
            1 -> return resolveUserName()
            2 -> return buildGroupName()
            4 -> return AppContext.getString(R.string.vst_string_new_farm_tool_notify)
            5 -> return AppContext.getApplication().getString(R.string.vst_string_friends_torvedor_official)
            6 -> return AppContext.getApplication().getString(R.string.vst_string_message_room_notify)
            7 -> return AppContext.getApplication().getString(R.string.vst_string_message_list_system_message)
        }
        return name
    }

    // 从用户信息中获取用户名字
    private fun resolveUserName(): String {
        // With no message there is no user to look up, so the stored name is cleared.
        val msg = message ?: run {
            name = ""
            return name
        }
        val userId = msg.getUserId()
        var sysname: String? = FriendManager.getDisplayNameOr(userId, msg.userName)
        // When the name is unknown, an async lookup starts and an empty name is returned for now;
        // onUserCardLoaded fills in the name later and notifies the listener.
        if (TextUtils.isEmpty(sysname)) {
            UserDisplayUtils.queryUserAndHonor(
                msg.getUserId()
            ) { userCard: UserCard?, userHonor: UserHonor? ->
                onUserCardLoaded(userCard, userHonor)
            }
            return ""
        }
        return sysname!!
    }

    //获取到用户名字
    private fun onUserCardLoaded(userCard: UserCard?, userHonor: UserHonor?) {
        if (userCard != null && !TextUtils.isEmpty(userCard.userName)) {
            val currentMsg = this.message
            // The card is applied only if the message still belongs to that user, because the
            // message may have been replaced while the lookup ran.
            if (currentMsg != null && userCard.getUserId() == currentMsg.getUserId()) {
                currentMsg.setUserName(userCard.userName)
                this.name = userCard.userName
                notifyListener()
            }
        }
    }

    // 获取群组信息的名字
    private fun buildGroupName(): String {
        val noGroupName =
            AppContext.getApplication().getString(R.string.vst_string_group_chat)
        val msg = message ?: run {
            name = noGroupName
            return name
        }
        val group = GroupManager.getGroup((msg as GroupMessage).groupId)
        // An empty group name falls back to the generic group chat label.
        if (group.groupName.isEmpty()) {
            name = noGroupName
            return name
        }
        name = group.groupName
        return name
    }

    // 获取内容
    fun getContent(): CharSequence {
        return resolveContent(false)
    }

    // 获取内容
    @Synchronized
    private fun resolveContent(forceUpdate: Boolean): CharSequence {
        // An empty cache also forces a rebuild, so content that comes out empty is rebuilt on
        // every read.
        val content =
            if (forceUpdate || TextUtils.isEmpty(cachedContent)) buildContent() else cachedContent
        cachedContent = content
        return content
    }

    // 构造内容方法
    private fun buildContent(): CharSequence {
        if (this.type == 2) {
            return buildUnreadContent()
        } else if (this.type == 4) {
            return buildNotifyContent()
        }
        val msg = message ?: return ""
        // getName is called for its side effect of filling name before the description is built
        // from this item.
        if (TextUtils.isEmpty(name)) {
            getName()
        }
        return MessageSummary.getMessageDescription(msg, this)
    }

    // 读取信息
    private fun buildUnreadContent(): CharSequence {
        val currentMsg = message ?: return ""
        //根据消息生成特定的描述信息
        val description: CharSequence = MessageSummary.getMessageSummary(currentMsg)
        val messageDesc = MessageSummary.getMessageDescription(currentMsg, this)
        // 根据条件生成不同的内容
        if (groupUnreadCount > 0 && currentMsg.mediaType != 13 && currentMsg.mediaType != 14 && GroupManager.getGroup(
                (currentMsg as GroupMessage).groupId
            ).indisturb != 0
        ) {
            // This branch is reached only with unread messages, a media type other than 13 or 14,
            // and a nonzero getIndisturb on the group.
            val unreadCount = AppContext.getString(R.string.vst_string_message_list_unread_count)
            // With groupUnreadCount 3, the format argument of the unread-count string becomes 3,
            // and the result is prefixed to the summary.
            val unreadLabel = String.format(Locale.getDefault(), unreadCount, groupUnreadCount)
            return TextUtils.concat(unreadLabel, description, messageDesc ?: "")
        }
        // Media types 8 and 38 show only the description, without the summary prefix.
        if (currentMsg.mediaType == 8 || currentMsg.mediaType == 38) {
            return messageDesc
        }
        return TextUtils.concat(description, messageDesc)
    }

    // 获取系统信息
    private fun buildNotifyContent(): CharSequence {
        // A missing notify gives the empty-notification string rather than empty content.
        if (notify == null) return AppContext.getString(R.string.vst_string_notity_empty)
        val notifyMsg = StringBuilder()
        // 使用可空性 API 简化代码
        val praiseName = notify?.praiseName
        if (!TextUtils.isEmpty(praiseName)) {
            notifyMsg.append(praiseName)
        }
        // Names longer than four characters are cut to four and followed by "..."; for example, a
        // six-character name keeps only its first four characters.
        if (notifyMsg.length > 4) {
            notifyMsg.delete(4, notifyMsg.length)
            notifyMsg.append("...")
        }
        // The notify type chooses the text appended after the name, and any unlisted type falls
        // back to the profile-praise text.
        return when (notify?.notifyType) {
            2 -> notifyMsg.append(
                AppContext.getString(
                    R.string.notity_praise_cp
                )
            )

            4 -> notifyMsg.append(
                AppContext.getString(
                    R.string.notity_user_online
                )
            )

            6 -> notifyMsg.append(
                AppContext.getString(
                    R.string.vst_string_cp_other_leave_message_notity
                )
            )

            8 -> notifyMsg.append(
                AppContext.getString(
                    R.string.vst_string_notity_music_comment_like_an
                )
            )

            7 -> notifyMsg.append(
                AppContext.getString(
                    R.string.vst_string_notity_music_comment_reply
                )
            )

            9 -> notifyMsg.append(
                AppContext.getString(
                    R.string.vst_string_music_comment_system_at_notify_an
                )
            )

            3 -> notifyMsg.append(
                AppContext.getString(
                    R.string.vst_string_notity_room_open
                )
            )

            1 -> notifyMsg.append(
                AppContext.getString(
                    R.string.vst_string_notity_feed_your_pet
                )
            )

            else -> notifyMsg.append(
                AppContext.getString(
                    R.string.vst_string_notity_praise_your_profile
                )
            )
        }
    }

    // 获取离线时间
    @Synchronized
    fun computeLeaveTime(): Long {
        var leaveTime = 0L
        when (this.type) {
            // Type 4 uses the notify time and type 2 uses the message leave time; a missing value
            // gives 0.
            4 -> leaveTime = notify?.praiseDt?.toLong() ?: 0L
            2 -> leaveTime = message?.leaveDT?.toLong() ?: 0L
            else -> {
                // 草稿
                val draft = this.draft
                // 最新的信息
                val lastMessage = message
                // With both a draft and a message, the later time wins; for example, a draft at
                // 200 and a message at 150 give 200.
                if (draft != null && lastMessage != null) {
                    // 先获取草稿时间
                    val lastDraft = draft.lastUpdateTime.toInt()
                    // 如果草稿时间大于上次聊天时间
                    if (lastDraft > lastMessage.leaveDT) {
                        leaveTime = lastDraft.toLong()
                    } else {
                        leaveTime = lastMessage.leaveDT.toLong()
                    }
                }

                // A draft without a message leaves leaveTime at 0.
                if (draft == null && lastMessage != null) {
                    leaveTime = lastMessage.leaveDT.toLong()
                }
            }
        }
        if (!deferring.get()) {
            cachedLeaveTime = leaveTime
        }
        this.leaveTime = leaveTime
        return leaveTime
    }

    // 获取排序时间
    fun getSortTime(): Long {
        return sortTime
    }

    // 设置排序时间
    @Synchronized
    fun setSortTime(sortTime: Long) {
        this.sortTime = sortTime
        if (!deferring.get()) {
            cachedSortTime = sortTime
        }
    }

    // 获取未读数
    @Synchronized
    fun getUnreadCount(): Int {
        when (this.type) {
            // Type 4 without a notify, and other types without a message, report 0; type 3 returns
            // the stored count directly.
            4 -> if (notify == null) return 0
            3 -> return groupUnreadCount
            else -> if (this.message == null) return 0
        }
        return groupUnreadCount
    }

    // 设置未读数
    @Synchronized
    fun setGroupUnreadCount(groupUnreadCount: Int) {
        // Negative counts are stored as 0.
        this.groupUnreadCount = if (groupUnreadCount >= 0) groupUnreadCount else 0
        if (!deferring.get()) {
            displayUnread = groupUnreadCount
        }
    }

    // 获取正常参数
    @Synchronized
    fun getMessage(): Message? {
        return message
    }

    // 获取系统通知
    @Synchronized
    fun getNotify(): InteractionNotify? {
        return notify
    }

    // 获取缓存参数
    fun getCachedLeaveTime(): Long {
        return this.cachedLeaveTime
    }

    fun isCachedTop(): Boolean {
        return this.cachedTop
    }

    fun getCachedSortTime(): Long {
        return this.cachedSortTime
    }

    fun getDisplayUnread(): Int {
        return this.displayUnread
    }

    // 是否置顶
    fun isTop(): Boolean {
        return top
    }

    // 保存草稿
    @Synchronized
    fun saveDraft(data: DraftBoxData) {
        // The item is added back only after the draft is set, so the repository receives it with
        // the new draft.
        ChatRepository.getInstance().saveDraft(data)
        this.draft = data
        ChatRepository.getInstance().addItem(this)
    }

    // 注册观察者
    @Synchronized
    fun setListener(listener: ChatListener) {
        // The listener is held weakly, so this item does not keep it alive.
        listenerRef = WeakReference(listener)
    }

    // 通知监听者
    fun notifyListener() {
        // The check avoids launching a coroutine when no listener exists; the reference is read
        // again on the main thread because it may have been cleared by then.
        if (listenerRef?.get() != null) {
            MainScope().launch(Dispatchers.Main) {
                listenerRef?.get()?.onItemChanged(this@ChatListItem)
            }
        }
    }

    // 重置item
    @Synchronized
    fun reset() {
        // Index becomes -1, while type, top, flagged and the cached time, top and unread fields
        // keep their values.
        this.message = null
        this.notify = null
        this.index = -1
        this.name = ""
        this.cachedContent = ""
        this.listenerRef = null
        this.unreadCount = 0
        this.leaveTime = 0
        this.draft = null
        this.sortTime = 0
        this.groupUnreadCount = 0
    }

    //移除草稿
    fun detach() {
        // The item is removed before the draft is cleared and added again afterwards, so the
        // repository re-inserts it without a draft.
        ChatRepository.getInstance().removeItem(this)
        this.draft = null
        ChatRepository.getInstance().addItem(this)
    }

    // 设置是否暂停更新缓存字段
    @Synchronized
    fun setDeferring(isDeferring: Boolean) {
        // The flag changes before syncing so that computeLeaveTime sees deferring off and
        // refreshes cachedLeaveTime.
        deferring.getAndSet(isDeferring)
        if (!isDeferring) {
            syncCachedFields()
        }
    }

    interface ChatListener {
        // 条目变化回调
        fun onItemChanged(item: ChatListItem?)
    }
}
