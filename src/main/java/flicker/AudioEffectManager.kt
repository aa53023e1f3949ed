package flicker

import android.util.SparseArray
import chatroom.core.model.MemberGift
import message.model.GiftNotifyData

/**
 * The latest gift each member of the room has received (the gift badge on the seats), kept by
 * receiver id. The server sends the whole list on entering (updateGiftInfo); each gift notice then
 * updates it for its receivers, whether its animation plays, is skipped or comes while the room is
 * in the background.
 */
object AudioEffectManager {

    private val memberGifts = SparseArray<MemberGift>()

    @JvmStatic
    fun getMemberGift(userId: Int): MemberGift? = synchronized(memberGifts) {
        memberGifts.get(userId)
    }

    /**
     * A reconnect list replaces everything kept; otherwise its entries replace those of their
     * receivers.
     */
    @JvmStatic
    fun updateGiftInfo(isReconnect: Boolean, list: List<*>?) {
        synchronized(memberGifts) {
            if (isReconnect) {
                memberGifts.clear()
            }
            list?.forEach { item ->
                if (item is MemberGift) {
                    memberGifts.put(item.receiverId, item)
                }
            }
        }
    }

    /** The gift's text and effect are on screen. */
    @JvmStatic
    fun play(gift: GiftNotifyData?) {
        record(gift)
    }

    /** A notice that came, or was drained from the queue, while the room was not shown. */
    @JvmStatic
    fun cacheGiftNotify(gift: GiftNotifyData?) {
        record(gift)
    }

    /** A notice dropped from the queue because the room could not show it. */
    @JvmStatic
    fun onGiftSkipped(gift: GiftNotifyData?) {
        record(gift)
    }

    /** The member left the room. */
    @JvmStatic
    fun removeEffect(userId: Int) {
        synchronized(memberGifts) {
            memberGifts.remove(userId)
        }
    }

    @JvmStatic
    fun reset() {
        synchronized(memberGifts) {
            memberGifts.clear()
        }
    }

    private fun record(gift: GiftNotifyData?) {
        if (gift == null || gift.productId <= 0) {
            return
        }
        synchronized(memberGifts) {
            memberGifts.put(gift.receiverId, toMemberGift(gift, gift.receiverId, gift.itemId, gift.itemSubId, gift.productType))
            gift.extraGiftUsers?.forEach { user ->
                memberGifts.put(user.userId, toMemberGift(gift, user.userId, user.itemId, user.itemSubId, user.productType))
            }
        }
    }

    private fun toMemberGift(gift: GiftNotifyData, receiverId: Int, itemId: Int, itemSubId: Int, productType: Int): MemberGift {
        val memberGift = MemberGift(gift.productId)
        memberGift.giverId = gift.giverId
        memberGift.receiverId = receiverId
        memberGift.productType = productType
        memberGift.itemId = itemId
        memberGift.itemSubId = itemSubId
        memberGift.productCoin = gift.productCoin
        memberGift.productCharm = gift.productCharm
        memberGift.productPoint = gift.productPoint
        return memberGift
    }
}
