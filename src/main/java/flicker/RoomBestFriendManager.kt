/*
 * Manages the best-friend seat effects of a chat room whose seats are grouped in pairs. It checks
 * whether a user sits in the pair of a target seat, clears and refreshes pair entries in the
 * shared bestFriendSeats map, and checks a peer's seat effect against server and local relation
 * data. When a seat changes, clearSeatMember picks the neighbouring seat's member and the pair
 * key. updateSeatMember then finds that member's relation in priority order (limit relation,
 * couple, best friend) and passes it to checkSeatEffect, whose callback calls
 * useBestFriendSeatEffects. Network work runs in GlobalScope on Dispatchers.IO, and each map
 * change is followed by message 40120375.
 */
package flicker

import api.web.HttpResult
import app.apiurl.requestTransaction
import app.chat.util.CoupleState
import app.profile.config.IntimateFriendManager
import app.profile.config.TransactionKeyBuilder
import app.request.BestFriendRequest
import chatroom.core.model.CouplePrivilegeState
import chatroom.core.model.MemberInfo
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.Combo2
import couple.model.QueryCoupleBean
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger2
import profile.intimate.IntimateModelCache
import profile.model.BestFriendBondCardBean
import profile.model.BestFriendSeatEffectBean
import profile.model.MemberUseBestFriendSeatBean
import profile.model.RelativeType
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomManagerHub
import callback.SeatEffectCallback

/**
 * 房间最佳好友
 */
object RoomBestFriendManager {
    /**
     * Per-peer seat effect data shared by concurrent checkSeatEffect calls made with cache = true.
     * An entry exists only while a check for that peer is running, because the finally block
     * removes it again.
     */
    private val seatEffectMap = ConcurrentHashMap<Int, SeatEffectHolder>()

    /**
     * Maps a target seat to the two seats of its pair in the layout used when isRoomTypeFour is
     * true. For example, target 3 gives (3, 4). Seats with no entry, such as 6 or 10, can never be
     * targeted.
     */
    private val seatPairsA: Map<Int, List<Int>> = mapOf(
        2 to listOf(1, 2),
        3 to listOf(3, 4),
        4 to listOf(4, 5),
        5 to listOf(5, 6),
        7 to listOf(7, 8),
        8 to listOf(8, 9),
        9 to listOf(9, 10),
        11 to listOf(11, 12),
        12 to listOf(12, 13),
        13 to listOf(13, 14)
    )
    /**
     * Pair layout used by the isRoomTypeZeroOrFour branch. Seat 10 pairs with seat 1, so target 10
     * gives (1, 10). Its keys match the keys that removeSeatEffect drops for roomType 0.
     */
    private val seatPairsB: Map<Int, List<Int>> = mapOf(
        10 to listOf(1, 10),
        2 to listOf(2, 3),
        3 to listOf(3, 4),
        4 to listOf(4, 5),
        6 to listOf(6, 7),
        7 to listOf(7, 8),
        8 to listOf(8, 9)
    )
    /**
     * Pair layout for isRoomTypeOne, covering seats 1 to 18. Seats 6, 12 and 18 only ever appear
     * as the second seat of a pair, never as a key.
     */
    private val seatPairsC: Map<Int, List<Int>> = mapOf(
        1 to listOf(1, 2),
        2 to listOf(2, 3),
        3 to listOf(3, 4),
        4 to listOf(4, 5),
        5 to listOf(5, 6),
        7 to listOf(7, 8),
        8 to listOf(8, 9),
        9 to listOf(9, 10),
        10 to listOf(10, 11),
        11 to listOf(11, 12),
        13 to listOf(13, 14),
        14 to listOf(14, 15),
        15 to listOf(15, 16),
        16 to listOf(16, 17),
        17 to listOf(17, 18)
    )
    /**
     * Both seats of each pair map to the same pair, so 3 and 4 both give (3, 4).
     */
    private val seatPairsD: Map<Int, List<Int>> = mapOf(
        1 to listOf(1, 2),
        2 to listOf(1, 2),
        3 to listOf(3, 4),
        4 to listOf(3, 4),
        5 to listOf(5, 6),
        6 to listOf(5, 6),
        7 to listOf(7, 8),
        8 to listOf(7, 8),
        9 to listOf(9, 10),
        10 to listOf(9, 10)
    )

    /**
     * 是否能上麦
     */
    @JvmStatic
    fun isSeatAllowed(targetSeat: Int, uid: Int): Boolean {
        // Seat of uid, which may be null. Every branch below treats null as "not seated", so the
        // result is then false.
        val seatIndex = RoomManagerHub.getZenlaRioManager().getUserSeat(uid)
        val room = ChatRoomManager.getRoom()
        if (!room.isValid()) {
            return false
        }
        // Scene rooms pair seats as (1,2), (3,4) and so on, with no table. An odd target pairs
        // with the next seat and an even target with the previous one. For example, target 4 gives
        // (3, 4), so a user on seat 3 or 4 passes.
        if (room.sceneId > 0) {
            when (targetSeat % 2) {
                1 -> {

                    val seatPair = listOf(targetSeat, targetSeat + 1)
                    val (first, second) = seatPair

                    val isFirstSeatOccupied =
                        seatIndex != null && seatIndex.toInt() == first

                    val isSecondSeatOccupied =
                        seatIndex != null && seatIndex.toInt() == second

                    return isFirstSeatOccupied || isSecondSeatOccupied
                }

                else -> {
                    val seatPair = listOf(targetSeat - 1, targetSeat)
                    val (first, second) = seatPair

                    val isFirstSeatOccupied =
                        seatIndex != null && seatIndex.toInt() == first

                    val isSecondSeatOccupied =
                        seatIndex != null && seatIndex.toInt() == second

                    return isFirstSeatOccupied || isSecondSeatOccupied
                }
            }
        } else if (ChatRoomManager.isRoomTypeFour()) {
            // A target with no table entry returns false. With target 3, the destructured pair is
            // (3, 4), so true means uid sits on seat 3 or 4.
            seatPairsA[targetSeat]?.let { (first, second) ->
                return seatIndex != null && seatIndex.toInt() == first || seatIndex != null && seatIndex.toInt() == second
            }
            return false
        } else if (ChatRoomManager.isRoomTypeZeroOrFour()) {
            seatPairsB[targetSeat]?.let { (first, second) ->
                return seatIndex != null && seatIndex.toInt() == first || seatIndex != null && seatIndex.toInt() == second
            }
            return false
        } else if (ChatRoomManager.isRoomTypeOne()) {
            seatPairsC[targetSeat]?.let { (first, second) ->
                return seatIndex != null && seatIndex.toInt() == first || seatIndex != null && seatIndex.toInt() == second
            }
            return false
        } else if (ChatRoomManager.isRoomTypeTwo()) {
            // This layout has one pair, (1, 2), and it can only be targeted through seat 1.
            if (targetSeat == 1) {
                return seatIndex != null && seatIndex.toInt() == 1 || seatIndex != null && seatIndex.toInt() == 2
            }
            return false
        }
        // Any room type not matched above refuses every seat.
        return false
    }


    /**
     * 清除麦位专属角标
     */
    @JvmStatic
    fun removeSeatEffect(seatNum: Int) {
        // An invalid room changes nothing and sends no refresh message.
        val room = ChatRoomManager.getRoom()
        if (!room.isValid()) {
            return
        }
        val roomType = room.roomType
        // The map is keyed by the first seat of a pair, or by the table key for the fixed layouts.
        // Removing one key drops the effect of the whole pair.
        val bestFriendSeats: MutableMap<Int, MemberUseBestFriendSeatBean?> =
            RoomManagerHub.getZenlaRioManager().bestFriendSeats
        if (room.sceneId > 0) {
            // The selector is seatNum % 2 for positive seats and seatNum itself otherwise. For
            // example, seat 6 gives 0 and removes key 5, and seat 7 gives 1 and removes key 7.
            // Seat 0 or a negative seat removes nothing.
            when (if (seatNum > 0) seatNum % 2 else seatNum) {
                1 -> {
                    if (seatNum > 0) {
                        bestFriendSeats.remove(seatNum)
                    }
                }

                0 -> if (seatNum > 0) {
                    bestFriendSeats.remove(seatNum - 1)
                }

                else -> {}
            }

            // The refresh message is sent even when no key was removed.
            MessageProxy.sendEmptyMessage(40120375)
            return
        }
        // Seats in the middle of a run belong to two pairs, so the else branches drop both
        // neighbouring keys. For example, roomType 0 seat 4 removes keys 3 and 4. Edge seats drop
        // only their own pair.
        when (roomType) {
            0 -> when (seatNum) {
                10 -> bestFriendSeats.remove(seatNum)
                // Seat 1 belongs only to the pair stored under key 10, which is seats (1, 10).
                1 -> bestFriendSeats.remove(10)
                2, 6 -> bestFriendSeats.remove(seatNum)
                5, 9 -> bestFriendSeats.remove(seatNum - 1)
                else -> {
                    bestFriendSeats.remove(seatNum - 1)
                    bestFriendSeats.remove(seatNum)
                }
            }

            1 -> when (seatNum) {
                1 -> bestFriendSeats.remove(seatNum)
                7 -> bestFriendSeats.remove(seatNum)
                12 -> bestFriendSeats.remove(seatNum - 1)
                13 -> bestFriendSeats.remove(seatNum)
                6, 18 -> bestFriendSeats.remove(seatNum - 1)
                else -> {
                    bestFriendSeats.remove(seatNum - 1)
                    bestFriendSeats.remove(seatNum)
                }
            }

            2 -> when (seatNum) {
                1 -> bestFriendSeats.remove(seatNum)
                2 -> bestFriendSeats.remove(seatNum - 1)
            }

            // Seats 1 and 2 share key 2, the same key as seatPairsA uses for (1, 2). Seat 5 falls
            // to else and removes keys 4 and 5. Other room types remove nothing but still send the
            // message.
            4 -> when (seatNum) {
                1, 2 -> bestFriendSeats.remove(2)
                3 -> bestFriendSeats.remove(seatNum)
                6, 10, 14 -> bestFriendSeats.remove(seatNum - 1)
                7, 11 -> bestFriendSeats.remove(seatNum)
                else -> {
                    bestFriendSeats.remove(seatNum - 1)
                    bestFriendSeats.remove(seatNum)
                }
            }
        }
        MessageProxy.sendEmptyMessage(40120375)
    }

    /**
     * Decides whether the current user and peerId have a seat effect that is still valid, and
     * reports it through listener on the IO coroutine. exp is compared against a level computed
     * from experience, not against raw experience. With the default of 1, a couple must be at
     * level 2 or higher. When cache is true, couple data is read locally and the effect data can
     * be shared through seatEffectMap. If no effect data is obtained, the listener is never
     * called.
     */
    @JvmStatic
    fun checkSeatEffect(
        peerId: Int,
        listener: SeatEffectCallback,
        exp: Int = 1,
        cache: Boolean = false,
        requestLink: Boolean = false,
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            var data: BestFriendSeatEffectBean? = null
            if (cache) {
                // Data is only reused if it belongs to the same peer. Without cache, every call
                // goes through requestTransaction.
                data = seatEffectMap[peerId]?.data?.takeIf { it.peerID == peerId }
            }
            if (data == null) {
                val key = BestFriendRequest.seatEffectTransactionKey(peerId)
                data = requestTransaction(key) {
                    BestFriendRequest.getBestFriendSeatEffect(peerId)
                }
            }
            // When cache is true, the locally held couple is used instead of querying the couple
            // honor for the master user. The value is the couple bean, not a flag.
            val isMaster: QueryCoupleBean? = if (cache) {
                CoupleState.getCouple()
            } else {
                val resp: Combo2<*, *>? = requestTransaction("TRANSACTION_KEY_CP_HOUSE_MAIN_QUERY_COUPLE") {
                    CoupleState.queryHonorWithPeer(MasterManager.getMasterId(), 0)
                }
                // The couple bean travels in v2 of the combined response. A null response or a
                // null v2 leaves this null.
                resp?.v2 as QueryCoupleBean?
            }

            // Bond cards are only queried when asked for, or when the effect itself is a bond
            // card. Otherwise bondRespD is null and listeners get null bondCards.
            val bondRespD: HttpResult? = if (requestLink || (data?.type == RelativeType.BONDCARD.type)) {
                val key = TransactionKeyBuilder.bondCardTransactionKey(peerId)
                requestTransaction(key) {
                    BestFriendRequest.queryBestFriendBondCard(MasterManager.getMasterId(), peerId)
                }
            } else {
                null
            }
            val resultLog = data?.let { "type=${it.type},id=${it.limitRelationID}" }
            val bondSuccess = bondRespD?.isSuccess
            // Builds only a log string. The list passed to listeners is read again below as an
            // untyped list.
            val bondCards = bondRespD ?.let {
                val list = it.`object` as List<BestFriendBondCardBean>?
                list ?.let { cards ->
                    cards.joinToString { card ->
                        "id=${card.bondCardID},level=${card.bondCardLevel},seat=${card.seatLinkDuration}"
                    }
                }
            }
            Logger2.log("RoomBestFriendManager", "checkSeatEffectIsRight peer=$peerId result=$resultLog bondSuccess=$bondSuccess bondCards=$bondCards")
            if (data != null) {
                // Copied into a val so the branches can use it as non-null and change its
                // joinChatRoomBestFriendType.
                val currentData = data
                val bondCards = bondRespD ?.`object` as List<*>?
                var holder: SeatEffectHolder? = null
                // The holder lets parallel cached checks for the same peer reuse this data while
                // the evaluation runs.
                if (cache) {
                    holder = SeatEffectHolder(currentData)
                    seatEffectMap[peerId] = holder
                }
                try {
                    when (currentData.type) {
                        // Couple effect: the couple must be this peer, be shown, and have a level
                        // above exp. For example, with exp 1, a couple at level 2 passes and gets
                        // joinChatRoomBestFriendType 1.
                        0 -> {
                            if (isMaster != null) {
                                if (isMaster.peerID == peerId && isMaster.cpIsShow == 1) {
                                    if (IntimateFriendManager.getLevelByExp(isMaster.currentExp) > exp) {
                                        currentData.joinChatRoomBestFriendType = 1
                                        listener.onResult(true, currentData, bondCards)
                                        return@launch
                                    }
                                }
                            } else {
                                // isMaster can only be null here after a failed or empty query, or
                                // when no local couple exists. The local couple is then tried as a
                                // fallback.
                                val couple = CoupleState.getCouple()
                                if (couple != null && couple.peerID == peerId && couple.cpIsShow == 1) {
                                    if (IntimateFriendManager.getLevelByExp(couple.currentExp) > exp) {
                                        currentData.joinChatRoomBestFriendType = 1
                                        listener.onResult(true, currentData, bondCards)
                                        return@launch
                                    }
                                }
                            }
                        }
                        // Limit relation effect: it is accepted only if a locally cached relation
                        // with this peer has the same limitRelationID as the server data.
                        1 -> {
                            val limitRelationModels = IntimateModelCache.findLimitRelations(peerId)
                            if (limitRelationModels.isNotEmpty()) {
                                val relation = limitRelationModels.firstOrNull { it.limitRelationID == currentData.limitRelationID }
                                Logger2.log("RoomBestFriendManager", "seat effect type=1 peer=$peerId limitRelationID=${currentData.limitRelationID} localRelations=${limitRelationModels.joinToString { "id=${it.limitRelationID},duration=${it.duration}" }} matched=${relation != null}")
                                if (relation != null) {
                                    listener.onResult(true, currentData, bondCards)
                                    return@launch
                                }
                            }
                        }
                        // Best-friend effect: a best friend above exp that is not hidden publicly.
                        // The join type is the friend's type plus 1, so type 0 gives 1.
                        2 -> {
                            val bestFriend = IntimateModelCache.findBestFriendAboveExp(peerId, exp)
                            Logger2.log("RoomBestFriendManager", "seat effect type=2 peer=$peerId level=$exp bestFriend=$bestFriend")
                            if (bestFriend != null && bestFriend.isPublicHidden == 0) {
                                currentData.joinChatRoomBestFriendType = bestFriend.type + 1
                                listener.onResult(true, currentData, bondCards)
                                return@launch
                            }
                        }
                        // Bond card effect: the bond query must have succeeded and contain a card
                        // whose id equals limitRelationID. A visible best friend must also exist,
                        // with no experience threshold (0).
                        RelativeType.BONDCARD.type -> {
                            if (bondRespD != null && bondRespD.isSuccess) {
                                val res = bondRespD.`object` as List<BestFriendBondCardBean>?
                                val card = res ?.firstOrNull { it.bondCardID == currentData.limitRelationID }
                                val bestFriend = IntimateModelCache.findBestFriendAboveExp(peerId, 0)
                                Logger2.log("RoomBestFriendManager", "seat effect type=3 peer=$peerId cardId=${currentData.limitRelationID} cardMatched=${card != null} bestFriend=$bestFriend")
                                if (card != null && bestFriend != null && bestFriend.isPublicHidden == 0) {
                                    listener.onResult(true, currentData, bondCards)
                                    return@launch
                                }
                            }
                        }
                    }
                    // Every case that did not return early ends here, so the listener gets exactly
                    // one result: false, with null data.
                    Logger2.log("RoomBestFriendManager", "seat effect rejected peer=$peerId type=${currentData.type} id=${currentData.limitRelationID}")
                    listener.onResult(false, null, bondCards)
                } finally {
                    // The two-argument remove only deletes the entry if it is still this holder.
                    // SeatEffectHolder does not override equals, so the comparison is by identity,
                    // and a newer call's holder for the same peer is kept.
                    if (holder != null) {
                        seatEffectMap.remove(peerId, holder)
                    }
                }
            } else {
                // No listener call here, so callers waiting for a result get none.
                Logger2.log("RoomBestFriendManager", "seat effect response is null peer=$peerId")
            }
        }
    }

    /**
     * Queries the effect with seatNum as the argument, under its own transaction key. A non-null
     * result is always reported with hasEffect false and no bond cards, and a null result is not
     * reported.
     */
    @JvmStatic
    fun fetchSeatEffect(seatNum: Int, listener: SeatEffectCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            val key2 = BestFriendRequest.seatEffect2TransactionKey(seatNum)
            val bean: BestFriendSeatEffectBean? = requestTransaction(key2) {
                BestFriendRequest.getBestFriendSeatEffect(seatNum)
            }
            if (bean != null) {
                listener.onResult(false, bean, null)
            }
        }
    }

    /**
     * 更新麦位专属亲密关系，刷新角标
     */
    @JvmStatic
    fun clearSeatMember(seatNum: Int) {
        // Shadowed as a var so the scene branch can move an even seat to the first seat of its
        // pair.
        var seatNum = seatNum
        if (seatNum == 0) {
            return
        }
        val room = ChatRoomManager.getRoom()
        if (!room.isValid()) {
            return
        }
        val roomType = room.roomType
        val roomId: Long = room.id
        if (room.sceneId > 0) {
            // Works like removeSeatEffect's selector. For odd seat 5, the member on seat 6 is
            // checked under key 5. For even seat 6, the member on seat 5 is checked under key 5.
            when (if (seatNum > 0) seatNum % 2 else seatNum) {
                1 -> if (seatNum > 0) {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                    updateSeatMember(member, roomId, seatNum)
                    return
                }

                0 -> if (seatNum > 0) {
                    seatNum -= 1
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum)
                    updateSeatMember(member, roomId, seatNum)
                    return
                }

                else -> {}
            }
            return
        }
        // For the fixed layouts, the changed seat's neighbours are checked. The member on the
        // previous seat is stored under key seatNum - 1, and the member on the next seat under key
        // seatNum. For example, roomType 0 seat 3 checks seat 2 under key 2 and seat 4 under key
        // 3. Other room types do nothing.
        when (roomType) {
            0 -> when (seatNum) {
                // Seats 1 and 10 form one pair stored under key 10, so a change on either seat
                // checks the other seat's member.
                10 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(1)
                    updateSeatMember(member, roomId, 10)
                }

                1 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(10)
                    updateSeatMember(member, roomId, 10)
                }

                2, 6 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                    updateSeatMember(member, roomId, seatNum)
                }

                5, 9 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum - 1)
                    updateSeatMember(member, roomId, seatNum - 1)
                }

                else -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum - 1)
                    updateSeatMember(member, roomId, seatNum - 1)
                    member = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                    updateSeatMember(member, roomId, seatNum)
                }
            }

            1 -> when (seatNum) {
                1 -> {
                    run {
                        val member = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                        updateSeatMember(member, roomId, seatNum)
                    }
                }

                7 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                    updateSeatMember(member, roomId, seatNum)
                }

                13 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                    updateSeatMember(member, roomId, seatNum)
                }

                // Seats 6, 12 and 18 end their runs, so only the previous seat is checked.
                18, 12, 6 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum - 1)
                    updateSeatMember(member, roomId, seatNum - 1)
                }

                else -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum - 1)
                    updateSeatMember(member, roomId, seatNum - 1)
                    member = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                    updateSeatMember(member, roomId, seatNum)
                }
            }

            // The only pair is (1, 2), stored under key 1, whichever seat changed.
            2 -> if (seatNum == 1) {
                var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                updateSeatMember(member, roomId, seatNum)
            } else if (seatNum == 2) {
                var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum - 1)
                updateSeatMember(member, roomId, seatNum - 1)
            }

            // Seats 1 and 2 are stored under key 2, as in seatPairsA. Seats 3, 7 and 11 start runs
            // and 6, 10 and 14 end them. Any other seat checks both neighbours.
            4 -> when (seatNum) {
                1 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(2)
                    updateSeatMember(member, roomId, 2)
                }

                2 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(1)
                    updateSeatMember(member, roomId, 2)
                }

                3, 7, 11 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                    updateSeatMember(member, roomId, seatNum)
                }

                6, 10, 14 -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum - 1)
                    updateSeatMember(member, roomId, seatNum - 1)
                }

                else -> {
                    var member: MemberInfo? = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum - 1)
                    updateSeatMember(member, roomId, seatNum - 1)
                    member = RoomManagerHub.getZenlaRioManager().getSeatMember(seatNum + 1)
                    updateSeatMember(member, roomId, seatNum)
                }
            }
        }
    }

    @JvmStatic
    fun getSeatBean(seatNum: Int): MemberUseBestFriendSeatBean? {
        // Returns the stored effect for the pair key, or null when the map is null or empty.
        val bestFriendSeats = RoomManagerHub.getZenlaRioManager().bestFriendSeats
        if (bestFriendSeats != null && bestFriendSeats.size > 0) {
            return bestFriendSeats[seatNum]
        }
        return null
    }

    /**
     * Works out on the IO dispatcher how member relates to the current user. If a relation is
     * found, checkSeatEffect confirms it, and the callback announces the effect for the pair key
     * seatNum in room premiseId. A null member does nothing.
     */
    private fun updateSeatMember(member: MemberInfo?, premiseId: Long, seatNum: Int) {
        if (member != null) {
            GlobalScope.launch(Dispatchers.IO) {
                // -1 means no relation found yet. Each step below only runs while it is still -1,
                // which gives the priority order: limit relation, couple, best friend.
                val types = Ref.IntRef()
                types.element = -1
                val peerId = Ref.IntRef()
                val id = Ref.IntRef()
                val ringMutual = Ref.IntRef()
                var bondCard = 0
                val bestFriend = IntimateModelCache.findBestFriend(member.userId)
                // bondCard is used as a flag: it becomes 1 when the best friend is hidden from
                // public view.
                if (bestFriend != null && bestFriend.isPublicHidden == 1) {
                    bondCard = 1
                }
                if (IntimateModelCache.limitRelationModels.size > 0) {
                    val limitRelationModel = IntimateModelCache.findLimitRelation(member.userId)
                    if (limitRelationModel != null) {
                        types.element = 1
                        peerId.element = limitRelationModel.peerID
                        id.element = limitRelationModel.limitRelationID
                    }
                }
                if (types.element == -1) {
                    // The couple is queried from the server first. Only when the response or its
                    // v2 is null is the locally held couple used instead.
                    val resp: Combo2<*, *>? = requestTransaction("TRANSACTION_KEY_CP_HOUSE_MAIN_QUERY_COUPLE") {
                        CoupleState.queryHonorWithPeer(MasterManager.getMasterId(), 0)
                    }
                    if (resp?.v2 != null) {
                        val data = resp.v2 as QueryCoupleBean?
                        if (data != null) {
                            if (member.userId == data.peerID && data.cpIsShow == 1) {
                                // The couple counts only above level 1. ringMutual is additionally
                                // set for a mutual ring at a level above 6.
                                if (IntimateFriendManager.getLevelByExp(data.currentExp) > 1) {
                                    if (data.cpState == CouplePrivilegeState.RING_MUTUAL && IntimateFriendManager.getLevelByExp(data.currentExp) > 6) {
                                        types.element = 0
                                        peerId.element = member.userId
                                        ringMutual.element = 1
                                    } else {
                                        types.element = 0
                                        peerId.element = member.userId
                                    }
                                }
                            }
                        }
                    } else {
                        val couple = CoupleState.getCouple()
                        if (couple != null && member.userId == couple.peerID && couple.cpIsShow == 1) {
                            if (IntimateFriendManager.getLevelByExp(couple.currentExp) > 1) {
                                if (couple.cpState == CouplePrivilegeState.RING_MUTUAL && IntimateFriendManager.getLevelByExp(couple.currentExp) > 6) {
                                    types.element = 0
                                    peerId.element = member.userId
                                    ringMutual.element = 1
                                } else {
                                    types.element = 0
                                    peerId.element = member.userId
                                }
                            }
                        }
                    }
                }
                // A hidden best friend sets no type, so a member who is only a hidden best friend
                // gets no effect.
                if (types.element == -1 && bestFriend != null) {
                    if (bondCard == 0) {//设置了隐身不显示
                        types.element = 2
                        peerId.element = bestFriend.peerID
                    }
                }
                if (types.element != -1) {
                    val hidden = bondCard != 0
                    val typesVal = types.element
                    val idVal = id.element
                    // On a confirmed effect, the server's type and limitRelationID are sent.
                    // Otherwise, the locally derived typesVal and idVal are sent. In both cases, a
                    // hidden best-friend type is skipped.
                    val callback = object : SeatEffectCallback {
                        override fun onResult(
                            hasEffect: Boolean,
                            data: BestFriendSeatEffectBean?,
                            bondCards: List<*>?
                        ) {
                            if (hasEffect && data != null) {
                                if (data.type != RelativeType.BestFriend.type || !hidden) {
                                    BestFriendRequest.useBestFriendSeatEffects(
                                        premiseId,
                                        peerId.element,
                                        data.type,
                                        seatNum,
                                        data.limitRelationID
                                    )
                                    return
                                }
                            } else if (typesVal != RelativeType.BestFriend.type || !hidden) {
                                BestFriendRequest.useBestFriendSeatEffects(
                                    premiseId,
                                    peerId.element,
                                    typesVal,
                                    seatNum,
                                    idVal
                                )
                                return
                            }
                        }
                    }
                    // cache = true makes checkSeatEffect use the local couple and default exp 1.
                    // If it gets no effect data, this callback is never called and nothing is
                    // sent.
                    checkSeatEffect(peerId.element, callback, cache = true)
                }
            }
        }
    }

    @JvmStatic
    fun saveSeatMembers(seatList: kotlin.collections.ArrayList<*>, seat: Int) {
        // The list elements are cast without a check, so any other element type only fails when an
        // element is read.
        @Suppress("UNCHECKED_CAST")
        RoomManagerHub.getZenlaRioManager().putBestFriendSeats(seatList as List<MemberUseBestFriendSeatBean>, seat)
        // The same refresh message as removeSeatEffect, sent after the map is replaced.
        MessageProxy.sendEmptyMessage(40120375)
    }

    /**
     * A regular class with default identity equals, so seatEffectMap.remove(peerId, holder) only
     * removes the instance that the same call stored.
     */
    private class SeatEffectHolder(val data: BestFriendSeatEffectBean)
}
