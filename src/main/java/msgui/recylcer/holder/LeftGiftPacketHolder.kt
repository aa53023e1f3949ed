/*
 * Shows a received gift or red-envelope packet and starts the grab flow when it is tapped. Binding
 * picks the image, prompt text, postscript colour and background. These depend on whether the gift
 * is a red envelope and whether it was already grabbed or is in state 3. Tapping a grabbed packet
 * either opens the result screen or requests the grab info again. Tapping an ungrabbed one first
 * stores the session id in DaoDaoManager or GroupChatManager, depending on the message type, and
 * then requests grab info.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import chatroom.daodao2.DaoDaoManager
import envelop.RedEnvelopManager
import gift.model.GiftBean
import gift.spreadgift.SpreadGiftResultUI
import gift2.GiftCache
import app.chat.grouphistory.GroupChatManager
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import app.gift.WebImageManager
import message.model.DaoDaoMessage
import message.model.GiftSpreadData
import message.model.Message
import app.request.GiftRequests

/**
 * 收到礼物红包消息 UI item(left).
 */
class LeftGiftPacketHolder(parent: ViewGroup) : BaseLeftMessageViewHolder<Message>(parent) {
    private var giftImage: WebImageProxyView? = null
    private var postscriptView: TextView? = null
    private var clickTextView: TextView? = null
    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) return null
        val view = View.inflate(itemView.context, R.layout.item_chat_room_group_chat_gift_packet_left, contentRoot)
        giftImage = view.findViewById<View>(R.id.gift_image_left) as WebImageProxyView?
        postscriptView = view.findViewById<View>(R.id.postscript_left) as TextView?
        clickTextView = view.findViewById<View>(R.id.gift_click_text) as TextView?
        return view
    }

    override fun onContentClicked() {
        super.onContentClicked()
        if (message == null) return
        val spreadData = message!!.getData(GiftSpreadData::class.java)
        if (spreadData != null) {
            // An empty postscript falls back to the default distribute-gift tip, both here and in
            // onBindContent.
            val remark: String = spreadData.getPostscript()
            val postscript = if (remark == "") AppContext.getString2(R.string.vst_string_chat_room_distribute_gift_default_tip_an) else remark
            // For an already grabbed packet, a red envelope with giftStateType 2 or 3 records the
            // session id and requests the grab info again. Any other gift opens the result screen
            // with the giver, session, postscript, gift and cover ids.
            if (spreadData.isGrabed) {
                if (RedEnvelopManager.isRedEnvelopGift(spreadData.giftId) && (spreadData.giftStateType == 2 || spreadData.giftStateType == 3)) {
                    DaoDaoManager.setLastRevokedSmsId(spreadData.getGiftSessionId())
                    GiftRequests.getGrabGiftInfo(spreadData.giftSessionId, 0)
                } else {
                    SpreadGiftResultUI.startActivity(
                        itemView.context,
                        spreadData.giftGiverId,
                        spreadData.getGiftSessionId(),
                        postscript,
                        spreadData.giftId,
                        spreadData.getmRedEnvelopCoverId(),
                    )
                }
            } else {
                // For a packet not yet grabbed, the session id is stored in DaoDaoManager for
                // DaoDao messages and in GroupChatManager otherwise, and then grab info is
                // requested for it.
                if (message is DaoDaoMessage) {
                    DaoDaoManager.setLastRevokedSmsId(spreadData.giftSessionId)
                } else {
                    GroupChatManager.setGiftSessionId(spreadData.giftSessionId)
                }
                GiftRequests.getGrabGiftInfo(spreadData.giftSessionId, 0)
            }
        }
    }

    override fun onBindContent(message: Message) {
        val spreadData = message.getData(GiftSpreadData::class.java)
        if (spreadData != null) {
            GiftCache.getGiftBean(spreadData.giftId)
            giftImage?.apply {
                ImageLoader2.getGiftProvider().loadGiftImage(spreadData.giftId, "m", this)
            }

            var postscript: String = spreadData.postscript
            if ("".equals(postscript, ignoreCase = true)) {
                postscript = AppContext.getString2(R.string.vst_string_chat_room_distribute_gift_default_tip_an)
            }
            postscriptView?.text = postscript
            // Red envelopes use coin artwork. State 3 or isGrabed selects the received background,
            // the clicked coin and the red-envelope text colour. Otherwise the packet gets the
            // receiving background, the plain coin and white text.
            if (RedEnvelopManager.isRedEnvelopGift(spreadData.giftId)) {
                clickTextView?.setText(R.string.vst_string_red_envelop_click_to_get_coin)
                if (spreadData.state == 3 || spreadData.isGrabed) {
                    contentRoot?.setBackgroundResource(R.drawable.red_envelop_message_left_received)
                } else {
                    contentRoot?.setBackgroundResource(R.drawable.red_envelop_message_left_receiving)
                }
                if (spreadData.state == 3 || spreadData.isGrabed) {
                    giftImage?.apply {
                        WebImageManager.presenter.displayResource(R.drawable.coin_room_message_clicked, this)
                    }
                    postscriptView?.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_send_text))
                } else {
                    giftImage?.apply {
                        WebImageManager.presenter.displayResource(R.drawable.coin_room_message, this)
                    }
                    postscriptView?.setTextColor(AppContext.getColorOfTop(R.color.white))
                }
            } else {
                clickTextView?.setText(R.string.vst_string_chat_room_distribute_gift_click_to_grab)
                val giftBean: GiftBean? = GiftCache.getGiftBean(spreadData.giftId)
                // Other gifts show their own image only when the gift bean is cached and the
                // session id is 0 or negative. Otherwise a fixed send-gift icon is shown, always
                // on the standard packet bubble with white text.
                if (giftBean != null && spreadData.getGiftSessionId() <= 0) {
                    giftImage?.apply {
                        ImageLoader2.getGiftProvider().loadGiftImageWithBean(spreadData.giftId, "m", GiftCache.getProduct(spreadData.giftId), this)
                    }
                } else {
                    giftImage?.apply {
                        WebImageManager.presenter.displayResource(R.drawable.send_gift_point_icon, this)
                    }
                }
                contentRoot?.setBackgroundResource(R.drawable.message_gift_packet_bubble_left)
                postscriptView?.setTextColor(AppContext.getColorOfTop(R.color.white))
            }
        }
    }
}
