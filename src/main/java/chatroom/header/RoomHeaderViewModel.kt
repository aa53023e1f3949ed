/*
 * Feeds a chat room header through LiveData. Each value (members, ready flag, owner gold, focus
 * info, mic state, rank, room name, counts, limit type and tips) sits in a private MutableLiveData
 * and is exposed read-only by a getter. Updates arrive two ways. Android Message objects whose ids
 * are bound in createItems pass through companion forwarders to private handlers. Public refresh
 * methods pull current numbers from ChatRoomManager. Every write goes through LiveData.value,
 * which must run on the main thread, so the online-info callback moves its work to the UI thread
 * first.
 */
package chatroom.header

import android.app.Activity
import android.os.Message
import android.text.SpannableStringBuilder
import android.view.WindowManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.context.AppContext
import chatroom.core.model.MemberInfo
import chatroom.core.model.Room
import chatroom.core.model.RoomOnlineInfo
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import common.audio.AudioSingletonProvider
import common.ui.BaseViewModel
import common.ui.MessageHandlerList
import flicker.FlickerCache
import friend.model.FocusInfo
import app.request.UserProfileRequest
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomManagerHub
import chatroom.list.RoomListManager
import app.chatroom.video.VideoManager

class RoomHeaderViewModel : BaseViewModel() {

    private val members = MutableLiveData<List<MemberInfo>>()
    private val ready = MutableLiveData<Boolean>()
    private val ownerGold = MutableLiveData<Int>()
    private val focusInfo = MutableLiveData<FocusInfo>()
    private val micState = MutableLiveData<Boolean>()
    private val rankValue = MutableLiveData<Int>()
    private val roomName = MutableLiveData<SpannableStringBuilder>()
    private val coinBalance = MutableLiveData<Int>()
    private val walletCount = MutableLiveData<Int>()
    private val ticketCount = MutableLiveData<Int>()
    private val limitType = MutableLiveData<Int>()
    private val tips = MutableLiveData<String>()

    fun getFocusInfo(): LiveData<FocusInfo> {
        return focusInfo
    }

    /**
     * Each bound id gets a lambda that forwards this model to a companion handler. The refresh,
     * status, ready and members-refresh handlers ignore the Message. The others read arg1, arg2 or
     * obj and need a non-null Message because they apply !!.
     */
    override fun createItems(builder: MessageHandlerList): List<*> {
        return builder.bind(
            40120225
        ) { message ->
            onRefreshMessage(this, message as Message?)
        }.bind(
            40120062
        ) { message ->
            onStatusMessage(this, message as Message?)
        }.bind(
            40120274
        ) { message ->
            onRankMessage(this, message as Message?)
        }.bind(
            40120354
        ) { message ->
            onMicMessage(this, message as Message?)
        }.bind(
            40030034
        ) { message ->
            onFocusMessage(this, message as Message?)
        }.bind(
            40030035
        ) { message ->
            onOwnerGoldMessage(this, message as Message?)
        }.bind(
            40120343
        ) { message ->
            onReadyMessage(this, message as Message?)
        }.bind(
            40120419
        ) { message ->
            onMembersMessage(this, message as Message?)
        }.bind(
            40120297
        ) { message ->
            onMembersRefreshMessage(this, message as Message?)
        }.bind(
            40120117
        ) { message ->
            onLimitTypeMessage(this, message as Message?)
        }.getBindings()
    }

    fun getWalletCount(): LiveData<Int> {
        return walletCount
    }

    fun getLimitType(): LiveData<Int> {
        return limitType
    }

    /**
     * The reply goes to onOnlineInfo, which posts to the UI thread before it touches the room or
     * any LiveData.
     */
    fun fetchOnlineInfo(room: Room) {
        RoomListManager.requestOnlineInfo(
            room.id,
            true
        ) { success, onlineInfo -> onOnlineInfo(this, success, onlineInfo as RoomOnlineInfo?) }
    }

    private fun showLimitType(limitType: Int) {
        this.limitType.value = limitType
    }

    /**
     * Nothing happens when the current room is not valid, so the last posted name stays on screen.
     */
    fun refreshRoomName() {
        val room = ChatRoomManager.getRoom()
        if (!room.isValid) return
        showRoomName(room)
    }

    private fun showWalletCount(heatNum: Int) {
        walletCount.value = heatNum
    }

    fun getMembers(): LiveData<List<MemberInfo>> {
        return members
    }

    private fun showTicketCount(likeNum: Int) {
        ticketCount.value = likeNum
    }

    fun getCoinBalance(): LiveData<Int> {
        return coinBalance
    }

    fun getOwnerGold(): LiveData<Int> {
        return ownerGold
    }

    fun getRankValue(): LiveData<Int> {
        return rankValue
    }

    fun getMicState(): LiveData<Boolean> {
        return micState
    }

    private fun showFocusInfo(flickerInfo: FocusInfo) {
        focusInfo.value = flickerInfo
    }

    fun getRoomName(): LiveData<SpannableStringBuilder> {
        return roomName
    }

    fun getTips(): LiveData<String> {
        return tips
    }

    /**
     * 显示房间名称
     */
    fun showRoomName(room: Room) {
        // Builds a spannable from room.name with ParseIOSEmoji at EmojiType.SMALL, and observers
        // of getRoomName receive that spannable rather than the plain string.
        val roomName = ParseIOSEmoji.getContainFaceString(
            AppContext.getApplication(),
            room.name, ParseIOSEmoji.EmojiType.SMALL
        )
        this.roomName.value = roomName
    }

    private fun markReady() {
        ready.value = true
    }

    fun getReady(): LiveData<Boolean> {
        return ready
    }

    fun updateTips(activity: Activity, room: Room) {
        val topTip = StringBuilder()
        // The video tip applies only while video is active and the room's limitType is non-zero.
        // In that case FLAG_SECURE is added for everyone but the owner, which keeps the window out
        // of screenshots and screen recordings.
        if (VideoManager.isVideoActive() && room.limitType != 0) {
            topTip.append(
                AppContext.getApplication().getString(R.string.vst_string_video_sms_tips)
            )
            // 非房主时禁止截屏
            if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        } else {
            // Every other case clears FLAG_SECURE, so the block lifts once video stops or the
            // limit drops to 0. An owner in the limited video case gets neither call, so the
            // window keeps whatever flag it already had.
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // This tip is appended after the video tip, so both texts end up joined in one string with
        // no separator.
        if (AudioSingletonProvider.getNormalRoomAudio().isInterrupted()) {
            topTip.append(
                AppContext.getApplication().getString(R.string.audio_has_interrupted)
            )
        }
        // When neither condition holds, an empty string is posted, which clears the tip for
        // observers.
        tips.value = topTip.toString()
    }

    /**
     * ready is only ever set to true. Nothing in this class sets it back to false.
     */
    private fun markReadyAgain() {
        markReady()
    }

    private fun refreshRoom() {
        refreshRoomName()
    }

    private fun handleMembersMessage(message: Message) {
        // obj must be a non-null List. The cast checks only that it is a List, not the type of its
        // elements.
        showMembers(message.obj as List<MemberInfo>)
    }

    private fun handleRankMessage(message: Message) {
        showRankValue(message.arg1)
    }

    private fun handleMicMessage(message: Message) {
        // Only arg1 equal to 1 gives true. Any other value, such as 0 or 2, posts false.
        showMicState(message.arg1 == 1)
    }

    private fun showRankValue(rankValue: Int) {
        this.rankValue.value = rankValue
    }

    private fun showMicState(micState: Boolean) {
        this.micState.value = micState
    }

    private fun handleLimitTypeMessage(message: Message) {
        val room = ChatRoomManager.getRoom()
        // The new limit type is written onto the shared Room object first. Online info is then
        // requested again, and its reply overwrites the room's value with the one it carries and
        // updates getLimitType observers.
        room.limitType = message.arg1
        fetchOnlineInfo(room)
    }

    private fun refreshMembers() {
        // Falls back to an empty list when no members have been posted yet. Running showMembers
        // again on the already trimmed value re-emits it, so observers are notified again.
        val members =
            if (this.members.value != null) this.members.value else emptyList()
        showMembers(members!!)
    }

    private fun showMembers(members: List<MemberInfo>) {
        val showList: MutableList<MemberInfo> =
            ArrayList()
        // 超过 3 人时只取前 2 个
        if (members.size > 3) {
            // Lists of 0 to 3 members pass through unchanged. For example, 5 members post
            // members[0] and members[1]. A fresh ArrayList is posted each time, so later changes
            // to the incoming list do not alter the posted value.
            showList.addAll(members.subList(0, 2))
        } else {
            showList.addAll(members)
        }
        this.members.value = showList
    }

    private fun refreshStatus() {
        refreshCoins()
    }

    private fun handleOwnerGoldMessage(message: Message) {
        // Nothing happens when the current user owns the room. Otherwise arg1 is read as a user id
        // and arg2 as gold, and only the owner's gold is shown. Example: arg1 equal to
        // room.ownerId with arg2 = 500 posts 500, and any other arg1 is dropped.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) return
        val userId = message.arg1
        val gold = message.arg2
        val room = ChatRoomManager.getRoom()
        if (userId == room.ownerId) {
            showOwnerGold(gold)
        }
    }

    private fun showOwnerGold(gold: Int) {
        ownerGold.value = gold
    }

    private fun handleFocusMessage(message: Message) {
        // Uses the same owner check as the gold handler. Because of the safe cast, a null or
        // non-FocusInfo obj is ignored instead of throwing.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) return
        val flickerInfo = message.obj as? FocusInfo
        if (flickerInfo != null) {
            showFocusInfo(flickerInfo)
        }
    }

    fun notifyOwner() {
        // Only fires the request and returns. Nothing in this method updates focusInfo.
        UserProfileRequest.queryFocusInfo(ChatRoomManager.getRoom().ownerId)
    }

    fun refreshWalletCount() {
        showWalletCount(ChatRoomManager.getHeatNum())
    }

    fun refreshTicketCount() {
        showTicketCount(ChatRoomManager.getLikeNum())
    }

    fun reloadOnlineInfo() {
        val room = ChatRoomManager.getRoom()
        if (!room.isValid) return
        fetchOnlineInfo(room)
    }

    private companion object {
        private fun onRefreshMessage(
            model: RoomHeaderViewModel,
            message: Message?
        ) {
            model.refreshRoom()
        }

        private fun onStatusMessage(
            model: RoomHeaderViewModel,
            message: Message?
        ) {
            model.refreshStatus()
        }

        private fun onRankMessage(
            model: RoomHeaderViewModel,
            message: Message?
        ) {
            model.handleRankMessage(message!!)
        }

        private fun onMicMessage(
            model: RoomHeaderViewModel, message: Message?
        ) {
            model.handleMicMessage(message!!)
        }

        private fun onFocusMessage(
            model: RoomHeaderViewModel,
            message: Message?
        ) {
            model.handleFocusMessage(message!!)
        }

        private fun onOwnerGoldMessage(
            model: RoomHeaderViewModel, message: Message?
        ) {
            model.handleOwnerGoldMessage(message!!)
        }

        private fun onReadyMessage(
            model: RoomHeaderViewModel, message: Message?
        ) {
            model.markReadyAgain()
        }

        private fun onMembersMessage(
            model: RoomHeaderViewModel, message: Message?
        ) {
            model.handleMembersMessage(message!!)
        }

        private fun onMembersRefreshMessage(
            model: RoomHeaderViewModel, message: Message?
        ) {
            model.refreshMembers()
        }

        private fun onLimitTypeMessage(
            model: RoomHeaderViewModel, message: Message?
        ) {
            model.handleLimitTypeMessage(message!!)
        }

        private fun onOnlineInfo(
            model: RoomHeaderViewModel,
            success: Boolean,
            onlineInfo: RoomOnlineInfo?
        ) {
            // LiveData.value may only be set on the main thread, so all handling of the reply is
            // posted there. A null onlineInfo does nothing. Otherwise the limit type is copied
            // onto the room only if the room is still valid, it is posted to observers even when
            // the room is invalid, and an empty message is sent afterwards.
            Dispatcher.runOnUiThread(Runnable {
                if (onlineInfo != null) {
                    val room = ChatRoomManager.getRoom()
                    if (room.isValid) {
                        room.limitType = onlineInfo.limitType
                    }
                    model.showLimitType(onlineInfo.limitType)
                    MessageProxy.sendEmptyMessage(40120059)
                }
            })
        }
    }

    fun refreshCoinBalance() {
        showCoinBalance(ChatRoomManager.getOnlineNum())
    }

    fun refreshCoins() {
        val room = ChatRoomManager.getRoom()
        // Outside a room none of the three counts is refreshed; they keep their previous values.
        if (room == null || !room.isValid) return
        refreshCoinBalance()
        refreshTicketCount()
        refreshWalletCount()
    }

    fun refreshMembersFromCache() {
        // The cast to the cache's list is unchecked, and entries may be null. The same trimming as
        // in showMembers applies (more than three entries keep the first two) before the list is
        // posted as MemberInfo.
        val members = FlickerCache.getDataList() as List<MemberInfo?>
        val showList: MutableList<MemberInfo?> =
            ArrayList()
        if (members.size > 3) {
            showList.addAll(members.subList(0, 2))
        } else {
            showList.addAll(members)
        }
        this.members.value = showList as MutableList<MemberInfo>?
    }

    private fun showCoinBalance(onlineNum: Int) {
        coinBalance.value = onlineNum
    }
}
