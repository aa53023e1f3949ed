/*
 * Maps each message view holder class to a text color binder and runs that binder for a given
 * holder. A caller first sets the shared viewType with setViewType, then calls dispatchBind. The
 * registry hands that stored viewType and the holder to the binder's applyTextColorChecked. Lookup
 * is an exact match on the Class key, so a subclass of a listed holder, or any class not in the
 * map, finds no binder and nothing happens. The map and its binder instances are built once per
 * registry instance.
 */
package chat.bind

import chat.binding.ReceiverFlowerBinder
import chat.binding.RightTextBinder
import chat.binding.RevokeTipsBinder
import chat.binding.TipsBinder
import chat.bubble.style.ApprenticeRookieStyle
import chat.bubble.style.ApprenticeStepFourStyle
import chat.bubble.style.ApprenticeStepOneStyle
import chat.bubble.style.ApprenticeStepOverStyle
import chat.bubble.style.ApprenticeStepSixStyle
import chat.bubble.style.ApprenticeStepThreeStyle
import chat.bubble.style.ApprenticeStepTwoStyle
import chat.bubble.style.CPInviteStyle
import chat.bubble.style.GiftMessageBinder
import chat.bubble.style.LeftPhoneMessageBinder
import chat.bubble.style.LeftShareLinkMessageBinder
import chat.bubble.style.LeftTextMessageBinder
import chat.bubble.style.LeftVoiceMessageBinder
import chat.bubble.style.RecvBestFriendInviteMessageBinder
import chat.bubble.style.RecvInviteMessageBinder
import chat.bubble.style.RecvOrnamentMessageBinder
import chat.bubble.style.RecvUserCardMessageBinder
import chat.bubble.style.RightShareLinkMessageBinder
import chat.bubble.style.SendBestFriendMessageBinder
import chat.bubble.style.SendInviteMessageBinder
import chat.bubble.style.SendOrnamentMessageBinder
import chat.bubble.style.SendUserCardMessageBinder
import msgui.recylcer.holder.BaseMessageViewHolder
import msgui.recylcer.holder.LeftChatPhoneHolder
import msgui.recylcer.holder.LeftChatTextHolder
import msgui.recylcer.holder.LeftChatVoiceHolder
import msgui.recylcer.holder.LeftShareLinkHolder
import msgui.recylcer.holder.RightChatTextHolder
import msgui.recylcer.holder.RightShareLinkHolder
import msgui.recylcer.holder.YWChatApprenticeRookieHolder
import msgui.recylcer.holder.YWChatApprenticeStepFourHolder
import msgui.recylcer.holder.YWChatApprenticeStepOneHolder
import msgui.recylcer.holder.YWChatApprenticeStepOverHolder
import msgui.recylcer.holder.YWChatApprenticeStepSixHolder
import msgui.recylcer.holder.YWChatApprenticeStepThreeHolder
import msgui.recylcer.holder.YWChatApprenticeStepTwoHolder
import msgui.recylcer.holder.YWChatCPInviteHolder
import msgui.recylcer.holder.YWChatGiftV37Holder
import msgui.recylcer.holder.YWChatGiftViewHolderReceiverFlower
import msgui.recylcer.holder.YWChatRecvBestFriendInviteHolder
import msgui.recylcer.holder.YWChatRecvInviteViewHolder
import msgui.recylcer.holder.YWChatRecvOrnamentHolder
import msgui.recylcer.holder.YWChatRecvUserCardViewHolder
import msgui.recylcer.holder.YWChatRevokeTipsViewHolder
import msgui.recylcer.holder.YWChatSendBestFriendInviteHolder
import msgui.recylcer.holder.YWChatSendInviteViewHolder
import msgui.recylcer.holder.YWChatSendOrnamentHolder
import msgui.recylcer.holder.YWChatSendUserCardViewHolder
import msgui.recylcer.holder.YWTipsViewHolder

/**
 * 消息绑定器注册表.
 *
 * 以 ViewHolder 类为键，统一调度各类型消息的文本颜色设置.
 */
class MessageBinderRegistry {
    /**
     * Starts at 0, so a dispatch made before any setViewType call takes the type 0 branch of the
     * base color logic. The value is shared by every later dispatch until it is set again.
     */
    private var viewType: Int = 0

    /**
     * 设置当前消息类型（用于颜色策略）.
     */
    fun setViewType(type: Int) {
        // There is no range check, so any Int is stored. In the base binder's applyTextColor, a
        // value other than 0 to 3 matches no branch and leaves the date color unchanged.
        viewType = type
    }

    /**
     * 文本颜色绑定器映射表.
     */
    private val binders: Map<Class<*>, MessageTextColorBinder> = mapOf(
        YWTipsViewHolder::class.java to TipsBinder(),
        YWChatRevokeTipsViewHolder::class.java to RevokeTipsBinder(),
        YWChatApprenticeRookieHolder::class.java to ApprenticeRookieStyle(),
        YWChatApprenticeStepSixHolder::class.java to ApprenticeStepSixStyle(),
        YWChatApprenticeStepOneHolder::class.java to ApprenticeStepOneStyle(),
        YWChatApprenticeStepTwoHolder::class.java to ApprenticeStepTwoStyle(),
        YWChatApprenticeStepThreeHolder::class.java to ApprenticeStepThreeStyle(),
        YWChatApprenticeStepFourHolder::class.java to ApprenticeStepFourStyle(),
        YWChatApprenticeStepOverHolder::class.java to ApprenticeStepOverStyle(),
        YWChatCPInviteHolder::class.java to CPInviteStyle(),
        YWChatGiftV37Holder::class.java to GiftMessageBinder(),
        YWChatGiftViewHolderReceiverFlower::class.java to ReceiverFlowerBinder(),
        YWChatRecvInviteViewHolder::class.java to RecvInviteMessageBinder(),
        YWChatSendInviteViewHolder::class.java to SendInviteMessageBinder(),
        YWChatRecvOrnamentHolder::class.java to RecvOrnamentMessageBinder(),
        YWChatSendOrnamentHolder::class.java to SendOrnamentMessageBinder(),
        LeftChatTextHolder::class.java to LeftTextMessageBinder(),
        RightChatTextHolder::class.java to RightTextBinder(),
        LeftChatPhoneHolder::class.java to LeftPhoneMessageBinder(),
        LeftChatVoiceHolder::class.java to LeftVoiceMessageBinder(),
        YWChatRecvUserCardViewHolder::class.java to RecvUserCardMessageBinder(),
        YWChatSendUserCardViewHolder::class.java to SendUserCardMessageBinder(),
        LeftShareLinkHolder::class.java to LeftShareLinkMessageBinder(),
        RightShareLinkHolder::class.java to RightShareLinkMessageBinder(),
        YWChatRecvBestFriendInviteHolder::class.java to RecvBestFriendInviteMessageBinder(),
        YWChatSendBestFriendInviteHolder::class.java to SendBestFriendMessageBinder(),
    )

    /**
     * 派发颜色设置，按 ViewHolder 类获取绑定器并执行.
     */
    fun dispatchBind(clazz: Class<*>, viewHolder: BaseMessageViewHolder<*>) {
        // The key comes from clazz, not from viewHolder, so the two need not match. For example,
        // passing LeftChatTextHolder::class.java selects LeftTextMessageBinder whatever holder is
        // passed. A missing key makes the safe call skip silently, with no log. Because viewHolder
        // is non-null here, the null branch of applyTextColorChecked is never reached through this
        // path.
        binders[clazz]?.applyTextColorChecked(viewType, viewHolder)
    }
}
