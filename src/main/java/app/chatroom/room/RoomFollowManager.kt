/*
 * Drives follow mode in a voice room, where the current user is seated beside their couple
 * partner. Requests run on IO coroutines through ChatRoomRequest. loadFollowMode stores the
 * follower and target ids in two shared fields. syncFollowTarget reads those ids, finds the
 * partner's seat and passes it to handleFollowSeatMove, which picks a neighbouring seat by room
 * layout and hands it to handleEmptySeat. Whenever following cannot proceed, releaseAutoSeat
 * passes any pending auto-seat number to startRecordWithPermission and clears it. Incoming follow
 * requests and state changes show dialogs on the UI thread or post system tips, then reload the
 * mode.
 */
package app.chatroom.room

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.activeaction.ActiveActionManager
import app.apiurl.requestTransaction
import app.chat.util.CoupleState
import app.context.AppContext
import app.coroutine.launchOrNull
import app.request.ChatRoomRequest
import app.chat.message.ChatMessageManager
import chatroom.core.dialog.AutoFollowInviteTipsDialog
import chatroom.core.dialog.AutoFollowTipsDialog
import chatroom.core.model.ChatRoomFollowBean
import chatroom.core.model.MemberInfo
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.lmkit.utils.Combo3
import cn.velmeria.pengpeng.R
import logging.Logger2
import toast.ToastUtils

/**
 * 房间跟随功能管理器，处理语音房间中的跟随模式。
 *
 * 跟随模式下，当前用户会尝试坐到其 CP 所在座位的相邻座位。
 *
 * 管理内容包括：
 * - 跟随模式的查询与操作请求
 * - 跟随邀请/跟随提示框的显示
 * - 跟随状态变化消息的处理
 * - CP 所在座位变化时的座位同步
 */
object RoomFollowManager {

    /** 当前跟随目标用户 ID（0 表示未跟随）。 */
    @JvmStatic
    var followTargetId: Int = 0

    /** 发起跟随者的用户 ID（0 表示未发起）。 */
    @JvmStatic
    var followerId: Int = 0

    /**
     * 在后台协程中发起跟随模式请求。
     */
    @JvmStatic
    fun refreshFollowState() {
        // The outcome of the request is not read here; the ids are only refreshed by
        // loadFollowMode.
        GlobalScope.launchOrNull(Dispatchers.IO) {
            ChatRoomRequest.applyFollowMode()
        }
    }

    /**
     * 若存在自动落座座位号，则处理该座位并将座位号清零。
     */
    private fun releaseAutoSeat() {
        val room = ChatRoomManager.getRoom()
        val autoSeat = room.getAutoSeatNumber()
        // Only a positive number counts as a pending seat. Because it is reset to 0 afterwards, a
        // second call does nothing.
        if (autoSeat > 0) {
            ChatRoomManager.startRecordWithPermission(autoSeat, null)
            ChatRoomManager.getRoom().setAutoSeatNumber(0)
        }
    }

    /**
     * 尝试占据空座位以跟随 CP。
     * @param seatIndex 要占据的座位索引
     * @param releaseOnFailure 未占座时是否处理自动落座座位
     * @return 座位空闲且未锁定并发起占座时返回 true，否则返回 false
     */
    private fun handleEmptySeat(
        seatMember: MemberInfo?,
        roomId: Long,
        seatIndex: Int,
        releaseOnFailure: Boolean
    ): Boolean {
        // A seat qualifies only when no member sits there and getSeatLock returns null for that
        // index.
        if (seatMember == null
            && RoomManagerHub.getZenlaRioManager().getSeatLock(seatIndex) == null
        ) {
            RoomManagerHub.getZenlaRioManager().requestSeat(seatIndex, null)
            // Clearing the auto-seat number after the request means a later releaseAutoSeat will
            // not also act on the old pending seat.
            ChatRoomManager.setSpeakLocked(true)
            ChatRoomManager.getRoom().setAutoSeatNumber(0)
            return true
        }
        // The false return tells the caller to try another seat. When releaseOnFailure is false,
        // the pending auto seat is kept for that next attempt.
        return false.also {
            if (releaseOnFailure) releaseAutoSeat()
        }
    }

    /**
     * CP 位于指定座位时，按房间类型尝试占据其相邻座位。
     * @param fromIndex CP 所在的座位索引
     */
    private fun handleFollowSeatMove(fromIndex: Int) {
        // A positive scene id takes precedence over the room type. With no scene id, a room type
        // outside 0 to 4 does nothing at all, not even release the auto seat.
        val room = ChatRoomManager.getRoom()
        val roomId = room.getId()
        val type = room.getRoomType()

        if (room.getSceneId() > 0) {
            // 奇数座位取右侧座位，偶数座位取左侧座位
            if (fromIndex % 2 == 1 && fromIndex > 0) {
                handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
            } else if (fromIndex % 2 == 0 && fromIndex > 0) {
                handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1),
                    roomId, fromIndex - 1, true
                )
            }
        } else if (type == 0) {
            // In layout 0 the ends wrap: 1 tries 10 and 10 tries 1. Seats 2 and 6 look right, and
            // 5 and 9 look left. Any other seat, for example 3, tries 2 and then 4.
            when (fromIndex) {
                1 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(10),
                    roomId, 10, true
                )
                2 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
                5 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1),
                    roomId, fromIndex - 1, true
                )
                9 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1),
                    roomId, fromIndex - 1, true
                )
                6 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
                10 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(1),
                    roomId, 1, true
                )
                else -> {
                    val leftMember = RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1)
                    val rightMember = RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1)
                    // If the current user already sits on either side of the partner, nothing
                    // changes. Otherwise the left seat is tried without releasing the auto seat.
                    // Only when it cannot be taken is the right seat tried, this time releasing on
                    // failure.
                    if ((leftMember?.userId == MasterManager.getMasterId())
                        || (rightMember?.userId == MasterManager.getMasterId())
                        || handleEmptySeat(leftMember, roomId, fromIndex - 1, false)
                    ) return
                    handleEmptySeat(rightMember, roomId, fromIndex + 1, true)
                }
            }
        } else if (type == 1) {
            // In layout 1, seats 1, 7 and 13 look right and 6, 12 and 18 look left. Other seats,
            // for example 8, try 7 and then 9 in the same way as layout 0.
            when (fromIndex) {
                1 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
                6, 18 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1),
                    roomId, fromIndex - 1, true
                )
                7 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
                12 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1),
                    roomId, fromIndex - 1, true
                )
                13 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
                else -> {
                    val leftMember = RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1)
                    val rightMember = RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1)
                    if ((leftMember?.userId == MasterManager.getMasterId())
                        || (rightMember?.userId == MasterManager.getMasterId())
                        || handleEmptySeat(leftMember, roomId, fromIndex - 1, false)
                    ) return
                    handleEmptySeat(rightMember, roomId, fromIndex + 1, true)
                }
            }
        } else if (type == 2) {
            // Layout 2 never seats the user next to the partner; it only settles the pending auto
            // seat.
            releaseAutoSeat()
        } else if (type == 3) {
            when {
                // In layout 3, seat 1 looks right and seat 8 looks left. Any other seat, for
                // example 4, tries 3 and then 5.
                fromIndex == 1 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
                fromIndex == 8 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1),
                    roomId, fromIndex - 1, true
                )
                else -> {
                    val leftMember = RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1)
                    val rightMember = RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1)
                    if ((leftMember?.userId == MasterManager.getMasterId())
                        || (rightMember?.userId == MasterManager.getMasterId())
                        || handleEmptySeat(leftMember, roomId, fromIndex - 1, false)
                    ) return
                    handleEmptySeat(rightMember, roomId, fromIndex + 1, true)
                }
            }
        } else if (type == 4) {
            // In layout 4, seats 1 and 2 swap with each other. Seats 3, 7 and 11 look right, and
            // 6, 10 and 14 look left. Other seats, for example 4, try 3 and then 5.
            when (fromIndex) {
                1 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(2),
                    roomId, 2, true
                )
                2 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(1),
                    roomId, 1, true
                )
                3, 11 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
                6, 14 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1),
                    roomId, fromIndex - 1, true
                )
                7 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1),
                    roomId, fromIndex + 1, true
                )
                10 -> handleEmptySeat(
                    RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1),
                    roomId, fromIndex - 1, true
                )
                else -> {
                    val leftMember = RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex - 1)
                    val rightMember = RoomManagerHub.getZenlaRioManager().getSeatMember(fromIndex + 1)
                    if ((leftMember?.userId == MasterManager.getMasterId())
                        || (rightMember?.userId == MasterManager.getMasterId())
                        || handleEmptySeat(leftMember, roomId, fromIndex - 1, false)
                    ) return
                    handleEmptySeat(rightMember, roomId, fromIndex + 1, true)
                }
            }
        }
    }

    /**
     * 发送跟随模式操作请求，并根据结果弹出提示。
     */
    @JvmStatic
    fun startFollowModeRequest(relationId: Int, type: Int) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            // The request runs under the transaction key handle_follow_mode. A null result is
            // treated the same as a failure.
            val result = requestTransaction<Combo3<Int?, *, Int?>>("handle_follow_mode") {
                ChatRoomRequest.handleFollowMode(relationId, type)
            }
            // Only a v1 of 0 counts as success. A v3 of 1 then shows the success toast and 2 the
            // refuse toast; any other value shows nothing.
            if (result != null && result.v1 == 0) {
                when (result.v3) {
                    1 -> ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_follow_success))
                    2 -> ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_follow_refuse))
                }
            }
        }
    }

    /**
     * 在主线程显示跟随邀请提示框（需存在 CP 关系）。
     * @param relationId 用户 ID
     */
    @JvmStatic
    fun postShowInviteTips(relationId: Int) {
        // Android dialogs need the UI thread, so both the couple check and the dialog run there.
        Dispatcher.runOnUiThread { showInviteTips(relationId) }
    }

    private fun showInviteTips(relationId: Int) {
        if (CoupleState.getCouple() == null) return
        AutoFollowInviteTipsDialog.show(relationId)
    }

    /**
     * 收到跟随请求时处理。
     * 参数均非 0、当前在房间内且不在后台时，在主线程显示跟随提示框。
     */
    @JvmStatic
    fun handleFollowRequest(userId: Int, targetUserId: Int, relationId: Int) {
        // All three ids must be non-zero. The user must also be active in a room and not in the
        // background. Each rejected case is logged and returns without showing anything.
        if (userId == 0 || targetUserId == 0 || relationId == 0) {
            Logger2.log("RoomFollowManager", "数据异常 $userId $targetUserId $relationId")
            return
        }
        if (!ChatRoomManager.isInRoomActive()) {
            Logger2.log("RoomFollowManager", "不在房间不跟随")
            return
        }
        if (ActiveActionManager.isInBackground()) {
            Logger2.log("RoomFollowManager", "后台模式下不跟随")
            return
        }
        // The arguments are reordered here: targetUserId is passed first as the follow target, and
        // userId second as the follower.
        Dispatcher.runOnUiThread { showFollowTips(targetUserId, userId, relationId) }
    }

    private fun showFollowTips(followTargetId: Int, followerId: Int, relation: Int) {
        AutoFollowTipsDialog.show(followTargetId, followerId, relation)
    }

    /**
     * 处理跟随状态变化的回调。
     * 显示系统提示消息并重新加载跟随模式数据。
     * @param bean 跟随数据
     */
    @JvmStatic
    fun onFollowBeanReceived(bean: ChatRoomFollowBean?) {
        if (bean == null) return
        // The opType selects which tip is posted at bean.sendDT. For opType 1, the extra success
        // toast appears only when peerID is the current user. For opType 2, nothing is shown when
        // peerID is the current user.
        if (bean.opType == 0) {
            ChatMessageManager.sendSystemTipWithTime(
                AppContext.getString2(R.string.vst_string_chat_room_follow_mode_tip4),
                bean.sendDT
            )
        } else if (bean.opType == 1) {
            if (bean.peerID == MasterManager.getMasterId()) {
                ChatMessageManager.sendSystemTipWithTime(
                    AppContext.getString2(R.string.vst_string_chat_room_follow_mode_tip1),
                    bean.sendDT
                )
                ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_follow_success))
            } else {
                ChatMessageManager.sendSystemTipWithTime(
                    AppContext.getString2(R.string.vst_string_chat_room_follow_mode_tip2),
                    bean.sendDT
                )
            }
        } else if (bean.opType == 2 && bean.peerID != MasterManager.getMasterId()) {
            ChatMessageManager.sendSystemTipWithTime(
                AppContext.getString2(R.string.vst_string_chat_room_follow_mode_tip3),
                bean.sendDT
            )
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_follow_mode_tip3))
        }
        // Every non-null bean, including one with an unknown opType, triggers a reload with
        // notifyUpdate true. Listeners therefore get the update message after the ids have been
        // refreshed.
        loadFollowMode(true)
    }

    @JvmStatic
    fun reloadFollowMode() {
        loadFollowMode(false)
    }

    /**
     * 查询当前跟随模式配置。
     * @param notifyUpdate 查询完成后是否发送跟随模式更新消息
     */
    @JvmStatic
    fun loadFollowMode(notifyUpdate: Boolean = false) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            // v1 becomes followerId and v2 becomes followTargetId, each converted from Number with
            // toInt. A null result leaves both ids unchanged, but the update message is still sent
            // when notifyUpdate is true.
            val result = requestTransaction<Combo2<Number, Number>>("query_follow_mode") {
                ChatRoomRequest.queryFollowMode()
            }
            result?.let {
                followerId = it.v1.toInt()
                followTargetId = it.v2.toInt()
            }
            if (notifyUpdate) {
                MessageProxy.sendMessage(40120379)
            }
        }
    }

    /**
     * 同步跟随目标的座位。
     * 当 CP 移动座位时，更新跟随位置。
     */
    @JvmStatic
    fun syncFollowTarget() {
        // When either id is 0 there is nothing to follow, so the pending auto seat is settled
        // instead.
        if (followerId == 0 || followTargetId == 0) {
            releaseAutoSeat()
            return
        }
        // When another user is the follower, this user does not move.
        if (followerId != MasterManager.getMasterId()) {
            Logger2.log("RoomFollowManager", "follower is not master")
            releaseAutoSeat()
            return
        }
        // The room owner never follows, and unlike the other exits this one leaves the pending
        // auto seat untouched.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) return
        if (!ChatRoomManager.isInRoomActive()) {
            Logger2.log("RoomFollowManager", "is not in chat room by cache")
            releaseAutoSeat()
            return
        }

        val couple = CoupleState.getCouple()
        if (couple == null) {
            releaseAutoSeat()
            return
        }

        // The partner is whichever of peerID and beQueryID is not the current user. For example,
        // with current user 7, peerID 7 and beQueryID 9, the partner is 9.
        val peerId = if (couple.peerID != MasterManager.getMasterId()) couple.peerID else couple.beQueryID
        val seatMembers = RoomManagerHub.getZenlaRioManager().getSeatMembers()
        // Only the partner's first seat entry is used. If the partner is not seated, nothing
        // happens and the auto seat is left as it is.
        for (member in seatMembers) {
            if (member.userId == peerId) {
                handleFollowSeatMove(member.userSeat)
                return
            }
        }
    }
}
