/*
 * Helpers for the guard feature. One turns a remaining time in seconds into a localized label for
 * days, hours or expiring. The other builds a gift chat message from a gift notification and hands
 * it to the common thread to send to the receiver.
 */
package profile.guard

import android.content.Context
import app.analytics.UserCardManager
import app.chat.message.ChatMessageManager
import cn.velmeria.common.string
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import gift.model.GiftConstants
import gift.model.GiftNotify
import message.model.GiftChatData
import message.model.Message

object GuardUtils {

    /**
     * 格式化用户守护时间
     */
    @JvmStatic
    fun formatGuardLeftTime(ctx: Context, second: Long): String {
        // Seconds are turned into milliseconds to match the day and hour divisors below. For
        // example, 90000 seconds is 90000000 ms, which counts as 1 day.
        val millis = second * 1000L
        val day = millis / 86400000
        if (day >= 1) {
            return ctx.string(R.string.vst_string_left_number_day, day)
        }
        // This is reached only under one whole day. Integer division truncates, so 7199 seconds
        // reports 1 hour, and anything under 3600 seconds falls through to the expiring text.
        val hour = millis / 3600000
        if (hour >= 1) {
            return ctx.string(R.string.vst_string_guard_left_time_hour_an, hour)
        }
        return ctx.string(R.string.vst_string_expiring)
    }

    @JvmStatic
    fun sendGuardGift(giftNotify: GiftNotify) {
        //礼物
        val message = Message()
        message.mediaType = 18
        val gift = GiftChatData()
        gift.receiverId = giftNotify.receiveID
        gift.receiveName = UserCardManager.getUserName4(giftNotify.receiveID)
        // The giver is the logged-in master user, and the receiver id and name come from the
        // notification.
        gift.giverId = MasterManager.getMasterId()
        gift.giverName = MasterManager.getMasterName()
        gift.productId = giftNotify.productId
        gift.productType = giftNotify.productType
        gift.itemId = giftNotify.itemId
        gift.itemSubId = giftNotify.itemSubId
        gift.giveModule = GiftConstants.GiveModule.FROM_GUARD_GIFT.value
        message.addData(gift)
        // The message is built on the caller's thread, but the send itself is passed to the common
        // thread.
        Dispatcher.runOnCommonThread {
            ChatMessageManager.sendMessage(giftNotify.receiveID, message)
        }
    }

}
