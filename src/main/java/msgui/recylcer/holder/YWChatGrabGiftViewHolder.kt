/*
 * Renders a chat-room notice that a gift or red envelope was grabbed, choosing wording and accent
 * color by how the giver and receiver relate to the current master user. bindGiftData does all the
 * work: it reads GiftGrabData from the message, fills prefixText, flowerText and overText, and
 * decides whether the ended notice shows. When either name is still empty on the first pass, it
 * loads both user cards off the main thread and then binds again through the companion helper with
 * hasNamesResolved set. That flag limits the reload to once per bind. The three TextView fields
 * stay null until onInitView runs, and every write to them is null-safe.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.DataUtils
import cn.velmeria.pengpeng.R
import app.coroutine.launchOrNull
import envelop.RedEnvelopManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import message.model.GiftGrabData
import message.model.Message
import app.analytics.UserCardManager

/**
 * 抢礼物提示
 */

class YWChatGrabGiftViewHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_chat_room_daodao_grab_gift,
        parent,
        false
    )
) {
    /**
     * Leading sentence of the notice; its text comes from a plain or formatted string, depending
     * on the case.
     */
    private var prefixText: TextView? = null
    /**
     * Always shows the gift_flower string; only its color changes between a red envelope and an
     * ordinary gift.
     */
    private var flowerText: TextView? = null
    /**
     * Ended notice, visible only when GiftGrabData.state is 1 and the master user is the giver;
     * GONE otherwise.
     */
    private var overText: TextView? = null

    companion object {
        /**
         * Forwards to bindGiftData on the given holder; the coroutine passes true, so the second
         * pass cannot launch another load.
         */
        private fun rebindGiftHolder(
            holder: YWChatGrabGiftViewHolder,
            data: Message,
            hasNamesResolved: Boolean
        ) {
            holder.bindGiftData(data, hasNamesResolved)
        }
    }

    private fun bindGiftData(data: Message, hasNamesResolved: Boolean) {
        // Messages without GiftGrabData leave the views untouched.
        val giftData = data.getData(GiftGrabData::class.java) ?: return

        // Each name comes from DataUtils.checkStr over the name carried in the gift data and
        // UserCardManager's name for the id; an empty result here is what triggers the card reload
        // below.
        val giverName = DataUtils.checkStr(
            giftData.giverName,
            UserCardManager.getUserName4(
                giftData.giverId
            )
        )
        val receiverName = DataUtils.checkStr(
            giftData.receiverName,
            UserCardManager.getUserName4(giftData.receiverId)
        )
        val flowerName = AppContext.getString2(R.string.gift_flower)

        // The self-grab test must come before the giver-only test, because a self-grab also
        // satisfies giverId == master. With master 7: giver 7 and receiver 7 takes this branch,
        // giver 7 and receiver 9 takes the next, and giver 9 and receiver 7 falls to the last.
        if (giftData.giverId == MasterManager.getMasterId()
            && giftData.receiverId == MasterManager.getMasterId()
        ) {
            //自抢自己礼物
            if (RedEnvelopManager.isRedEnvelopGift(
                    giftData.giftID
                )
            ) {
                // Both placeholders are filled with fixed strings, so no user name appears in the
                // self-grab wording.
                prefixText?.text =
                    AppContext.getFormattedString(
                        R.string.vst_string_chat_room_grab_red_envelope_tip,
                        AppContext.getString2(R.string.vst_string_group_invite_you),
                        AppContext.getString2(R.string.vst_string_localized_self)
                    )
                flowerText?.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_message_postscript))
            } else {
                // A self-grabbed ordinary gift uses an unformatted string with no name argument.
                prefixText?.setText(R.string.chat_room_daodao_grab_gift_notify_prefix_format_3)
                flowerText?.setTextColor(
                    AppContext.getColorOfTop(
                        R.color.chat_room_distribute_gift_header_color
                    )
                )
            }

            //红包已结束
            if (giftData.state == 1) {
                // State 1 marks the end; any other value hides the notice, so a recycled holder
                // does not keep an earlier message's visibility.
                overText?.text =
                    if (RedEnvelopManager.isRedEnvelopGift(giftData.giftID)) AppContext.getString2(
                        R.string.vst_string_grab_red_envelope_end_tips
                    ) else AppContext.getString2(R.string.vst_string_chat_room_daodao_grab_gift_notify_prefix_format_4)
                overText?.visibility = View.VISIBLE
            } else {
                overText?.visibility = View.GONE
            }
        } else if (giftData.giverId == MasterManager.getMasterId()) {
            //赠送者是自己
            if (RedEnvelopManager.isRedEnvelopGift(giftData.giftID)) {
                flowerText?.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_message_postscript))
                // The receiver name, ellipsized by UserCardManager, fills the first placeholder.
                prefixText?.text =
                    AppContext.getFormattedString(
                        R.string.vst_string_chat_room_grab_red_envelope_tip,
                        UserCardManager.ellipsize(receiverName),
                        AppContext.getString2(R.string.vst_string_group_invite_you)
                    )
            } else {
                val prefixStr =
                    AppContext.getString2(R.string.chat_room_daodao_grab_gift_notify_prefix_format_2)
                flowerText?.setTextColor(
                    AppContext.getColorOfTop(
                        R.color.chat_room_distribute_gift_header_color
                    )
                )
                // If the lookup yields null, prefixText keeps whatever text it had before this
                // bind.
                if (prefixStr != null) {
                    prefixText?.text = String.format(prefixStr, UserCardManager.ellipsize(receiverName))
                }
            }

            //红包已结束
            if (giftData.state == 1) {
                overText?.text =
                    if (RedEnvelopManager.isRedEnvelopGift(giftData.giftID)) AppContext.getString2(
                        R.string.vst_string_grab_red_envelope_end_tips
                    ) else AppContext.getString2(R.string.vst_string_chat_room_daodao_grab_gift_notify_prefix_format_4)
                overText?.visibility = View.VISIBLE
            } else {
                overText?.visibility = View.GONE
            }
        } else {
            //被赠送者和其他人
            if (RedEnvelopManager.isRedEnvelopGift(giftData.giftID)) {
                flowerText?.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_message_postscript))
                // For receivers and bystanders, the giver's name fills the second placeholder,
                // after the fixed invite string.
                prefixText?.text =
                    AppContext.getFormattedString(
                        R.string.vst_string_chat_room_grab_red_envelope_tip,
                        AppContext.getString2(R.string.vst_string_group_invite_you),
                        UserCardManager.ellipsize(
                            giverName
                        )
                    )
            } else {
                val prefixStr =
                    AppContext.getString2(R.string.chat_room_daodao_grab_gift_notify_prefix_format_1)
                flowerText?.setTextColor(
                    AppContext.getColorOfTop(
                        R.color.chat_room_distribute_gift_header_color
                    )
                )
                if (prefixStr != null) {
                    prefixText?.text = String.format(prefixStr, UserCardManager.ellipsize(giverName))
                }
            }

            // Outside the branches where the master is the giver, the ended notice is always
            // hidden, whatever the state.
            overText?.visibility = View.GONE
        }
        // Set after the branching so all three cases end with the same label.
        flowerText?.text = flowerName

        // 名字缺失时先加载双方用户资料，再重新绑定一次
        if (!hasNamesResolved && (giverName.isEmpty() || receiverName.isEmpty())) {
            // Guarded by hasNamesResolved, so the rebind with true cannot start another load even
            // if a lookup still leaves a name empty.
            GlobalScope.launchOrNull(Dispatchers.Main) {
                // Both cards load in parallel on the IO dispatcher; awaiting both before rebinding
                // means the second pass sees whatever names UserCardManager now returns.
                val giverCard = async(Dispatchers.IO) {
                    UserCardManager.getCardBlocking(giftData.giverId, 2)
                }
                val receiverCard = async(Dispatchers.IO) {
                    UserCardManager.getCardBlocking(giftData.receiverId, 2)
                }
                giverCard.await()
                receiverCard.await()

                // Rebinds only if the holder still shows the message captured at launch.
                if (message === data) {
                    // Rebinding with true skips the empty-name check on that pass.
                    rebindGiftHolder(this@YWChatGrabGiftViewHolder, data, true)
                }
            }
        }
    }

    /**
     * Must run before any bind; views missing from the layout leave the fields null, and their
     * updates are skipped.
     */
    override fun onInitView() {
        prefixText =
            itemView.findViewById<TextView>(R.id.item_chat_room_daodao_grab_gift_notify_prefix)
        flowerText =
            itemView.findViewById<TextView>(R.id.item_chat_room_daodao_grab_gift_notify_flower)
        overText = itemView.findViewById<TextView>(R.id.item_chat_room_daodao_grab_gift_notify_over)
    }

    override fun onBindContent(data: Message) {
        // The first pass always starts with names unresolved, so a missing name can trigger the
        // card reload.
        bindGiftData(data, false)
    }
}
