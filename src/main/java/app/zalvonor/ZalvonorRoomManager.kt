/*
 * Manages couple-token state for the chat room. It asks the server to highlight the seat of the
 * user's bound couple, and it sends edits to couple and best-friend seat tips as named
 * transactions. It also holds a cache of CoupleRoomSeatBean entries that is locked on every
 * access. The cache is written only while RoomUIManager reports a room activity, and each write is
 * followed by a handler message.
 */
package app.zalvonor

import api.web.HttpResult
import app.apiurl.requestTransaction
import chatroom.core.model.MemberInfo
import chatroom.zalvonor.model.CoupleRoomSeatBean
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import app.coroutine.launchOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject
import app.request.BestFriendRequest
import app.request.ChatRoomRequest
import app.request.CoupleApi
import app.chatroom.room.RoomUIManager
import app.chat.util.CoupleState

/**
 * 房间信物管理
 */
object ZalvonorRoomManager {
    /**
     * Every read, write and remove below holds this map's own monitor.
     */
    private val seatCache = HashMap<Long, CoupleRoomSeatBean>()

    /**
     * 提示房间内唯一CP所在的座位
     * */
    @JvmStatic
    fun notifyCoupleSeatMember(roomId: Long, memberInfoList: List<MemberInfo>) {
        // When roomId equals MasterManager.getMasterId(), no seat tip is requested.
        if (roomId == MasterManager.getMasterId().toLong()) return
        //CP模式-房间信物作用CP房间属性
        // 是否需要提示自己绑定的唯一CP座位
        val couple = CoupleState.getCouple()
        // A null couple gives false. Otherwise a tip needs non-zero coupleID, cpIsShow and
        // cpPrivilegeID, and zalvonorLevel of at least 2.
        val isNeedTips: Boolean =
            couple?.let {
                it.coupleID != 0L && it.cpIsShow!=0 &&
                        it.cpPrivilegeID !=0 && it.zalvonorLevel >= 2 }
                ?: false
        //不需要去提示
        if (!isNeedTips) return
        couple?.let { coupleBean ->
            // 获取房间的座位上对应 信物定义的唯一CP 的目标成员，这就是需要地方提示使用CP信物的座位
            val coupleMember =
                memberInfoList.firstOrNull {
                    // Only the first member whose userId matches peerID is used; if nobody
                    // matches, the method returns without a request.
                    it.userId == coupleBean.peerID
                } ?: return
            ChatRoomRequest.useCoupleSeatTips(roomId, coupleMember.userId)
        }
    }

    /**
     * 修改信物座位提示
     */
    @JvmStatic
    fun updateRoomTips(
        remark: String, seatTips: String,
        callback: (Int) -> Unit
    ) {
        // A null transaction result is replaced by HttpResult(false), so the callback still gets a
        // code from the Main dispatcher.
        GlobalScope.launchOrNull(Dispatchers.Main) {
            val result = requestTransaction("edit_zalvonor") {
                buildTips(remark, seatTips)
            } ?: HttpResult(false)
            callback.invoke(result.code)
        }
    }

    /**
     * Each field is sent only when it differs from its edit hint; if both equal their hints, the
     * body sent is "{}".
     */
    private fun buildTips(seatContent: String, seatTips: String) {
        val json = HashMap<String, String>()
        if (seatContent != ZalvonorConfigManager.getZalvonorEditHint()) {
            json["msgs_remark"] = seatContent
        }
        if (seatTips != ZalvonorConfigManager.getSeatEditHint()) {
            json["seat_tips"] = seatTips
        }
        CoupleApi.modifyCoupleSetting(JSONObject(json).toString())
    }

    @JvmStatic
    fun getRoomCoupleSeat(seatNum: Int): CoupleRoomSeatBean? {
        synchronized(seatCache) {
            // Keys are Long, so the seat number is widened before lookup; a missing key gives
            // null.
            return seatCache[seatNum.toLong()]
        }
    }

    @JvmStatic
    fun removeRoomCoupleSeat(seatNum: Int) {
        synchronized(seatCache) {
            seatCache.remove(seatNum.toLong())
        }
    }

    /**
     * 修改挚友座位提示类型
     * */
    @JvmStatic
    fun updateFriendTips(
        seatNum: Int,
        seatTipsType: Int,
        callback: (Int) -> Unit
    ) {
        // The request runs on IO and only the callback moves to Main; seatTipsType 2 gives the
        // name "edit_friend_tips_type_2".
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction("edit_friend_tips_type_" + seatTipsType) {
                BestFriendRequest.setBestFriendSeatTipsType(seatNum, seatTipsType)
            } ?: HttpResult(false)
            withContext(Dispatchers.Main){
                callback.invoke(result.code)
            }
        }
    }

    @JvmStatic
    fun updateRoomCoupleSeat(coupleRoomSeatBean: CoupleRoomSeatBean) {
        // Outside a room activity the bean is only logged, not cached.
        if (RoomUIManager.isRoomActivity()) {
            synchronized(seatCache) {
                seatCache[coupleRoomSeatBean.userID.toLong()] = coupleRoomSeatBean
                // Sent after the put and still under the lock, so when this message is handled the
                // new entry is already in the cache.
                MessageProxy.sendEmptyMessage(40120391)
            }
        } else {
            //app 在后台
            Logger2.log(
                "ZalvonorRoomManager",
                "updateRoomCoupleSeat is background "
            )
        }
    }
}
