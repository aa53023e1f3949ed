/*
 * Draws a gift-packet message bubble on the right side of a chat list and handles taps on it.
 * getPlaceholderView inflates the layout into contentRoot and keeps the image, postscript and
 * click-text views. onBindContent then reads GiftSpreadData from the message and fills those
 * views, choosing red-envelope or plain-gift styling from the gift id and the grab state.
 * onContentClicked reads the same data again. It either opens the spread-gift result screen, or
 * records the gift session id and requests grab info.
 */
package msgui.recylcer.holder

import app.context.AppContext
import chatroom.daodao2.DaoDaoManager
import envelop.RedEnvelopManager
import gift.spreadgift.SpreadGiftResultUI
import gift2.GiftCache
import app.chat.grouphistory.GroupChatManager
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.request.GiftRequests
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.DaoDaoMessage
import message.model.GiftSpreadData
import message.model.Message

class RightGiftPacketHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {
    /**
     * Set only by getPlaceholderView, and null until it inflates the layout, so every later use
     * goes through a safe call.
     */
    private var giftImage: WebImageProxyView? = null
    private var postscriptView: TextView? = null
    private var clickText: TextView? = null

    /**
     * Returns null when either the context or contentRoot is null, which leaves all three view
     * fields null so binding does nothing visible.
     */
    override fun getPlaceholderView(): View? {
        return if (itemView.context != null && contentRoot != null) {
            val gifView = View.inflate(
                itemView.context,
                R.layout.item_chat_room_group_chat_gift_packet_right,
                contentRoot
            )
            giftImage = gifView.findViewById(R.id.gift_image_right)
            postscriptView = gifView.findViewById(R.id.postscript_right)
            clickText = gifView.findViewById(R.id.gift_click_text)
            gifView
        } else {
            null
        }
    }

    override fun onContentClicked() {
        super.onContentClicked()
        var postscript: String
        val giftSpreadData = message?.getData(
            GiftSpreadData::class.java
        )
        if (giftSpreadData != null) {
            postscript = giftSpreadData.postscript
            // An empty postscript falls back to the default tip string, matching onBindContent, so
            // the result screen gets the same text the bubble shows.
            if (postscript == "") {
                postscript =
                    AppContext.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an)
            }
            // For a grabbed red-envelope gift whose giftStateType is 2 or 3, the result screen is
            // skipped. The session id is stored and grab info is requested, then the method
            // returns early. Every other grabbed gift opens the result screen.
            if (giftSpreadData.isGrabed) {
                if (RedEnvelopManager.isRedEnvelopGift(giftSpreadData.giftId)) {
                    if (giftSpreadData.giftStateType == 2 || giftSpreadData.giftStateType == 3) {
                        DaoDaoManager.setLastRevokedSmsId(giftSpreadData.giftSessionId)
                        GiftRequests.getGrabGiftInfo(giftSpreadData.giftSessionId, 0)
                        return
                    }
                }
                SpreadGiftResultUI.startActivity(
                    itemView.context,
                    giftSpreadData.giftGiverId,
                    giftSpreadData.giftSessionId,
                    postscript,
                    giftSpreadData.giftId,
                    giftSpreadData.getmRedEnvelopCoverId()
                )
            } else {
                // For a gift not yet grabbed, the session id is stored in DaoDaoManager for DaoDao
                // messages and in GroupChatManager for all others. Grab info for that session is
                // requested afterwards.
                if (message is DaoDaoMessage) {
                    DaoDaoManager.setLastRevokedSmsId(giftSpreadData.giftSessionId)
                } else {
                    GroupChatManager.setGiftSessionId(giftSpreadData.giftSessionId)
                }
                GiftRequests.getGrabGiftInfo(giftSpreadData.giftSessionId, 0)
            }
        }
    }

    override fun onBindContent(message: Message) {
        var postscript: String
        super.onBindContent(message)
        val giftSpreadData = message.getData(GiftSpreadData::class.java)
        if (giftSpreadData != null) {
            GiftCache.getGiftBean(giftSpreadData.giftId)
            // Both branches below load another image into the same view afterward.
            giftImage?.run {
                ImageLoader2.getGiftLoader().displayGiftImage(
                    giftSpreadData.giftId,
                    "m",
                    this
                )
            }
            postscript = giftSpreadData.postscript
            if (postscript == "") {
                postscript =
                    AppContext.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an)
            }
            postscriptView?.text = postscript
            // The listener reads the holder's current message when the press happens, not the
            // message passed to this bind, and returning true consumes the long press.
            contentRoot?.setOnLongClickListener {
                this@RightGiftPacketHolder.message?.let { current ->
                    actionListener?.onMessageSent(current, itemPosition)
                }
                true
            }
            if (RedEnvelopManager.isRedEnvelopGift(giftSpreadData.giftId)) {
                clickText?.setText(R.string.vst_string_red_envelop_click_to_get_coin)
                // State 3 or a grabbed flag counts as received. It gets the received background,
                // the clicked-coin icon and the red text colour; anything else gets the receiving
                // background, the plain coin icon and white text.
                if (giftSpreadData.state == 3 || giftSpreadData.isGrabed) {
                    contentRoot?.setBackgroundResource(R.drawable.red_envelop_message_right_received)
                } else {
                    contentRoot?.setBackgroundResource(R.drawable.red_envelop_message_right_receiving)
                }
                if (giftSpreadData.state == 3 || giftSpreadData.isGrabed) {
                    giftImage?.run {
                        WebImageManager.presenter
                            .displayResource(R.drawable.coin_room_message_clicked, this)
                    }
                    postscriptView?.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_send_text))
                } else {
                    giftImage?.run {
                        WebImageManager.presenter
                            .displayResource(R.drawable.coin_room_message, this)
                    }
                    postscriptView?.setTextColor(AppContext.getColorOfTop(R.color.white))
                }
            } else {
                clickText?.setText(R.string.vst_string_chat_room_distribute_gift_click_to_grab)
                val giftBean2 = GiftCache.getGiftBean(giftSpreadData.giftId)
                // The gift's own image is shown only when its bean is cached and giftSessionId is
                // zero or negative. For example, a cached bean with session id 5 still shows
                // send_gift_point_icon.
                if (giftBean2 != null && giftSpreadData.giftSessionId <= 0) {
                    giftImage?.run {
                        ImageLoader2.getGiftLoader().displayGiftImageWithBean(
                            giftSpreadData.giftId,
                            "m",
                            GiftCache.getProduct(giftSpreadData.giftId),
                            this
                        )
                    }
                } else {
                    giftImage?.run {
                        WebImageManager.presenter
                            .displayResource(R.drawable.send_gift_point_icon, this)
                    }

                }
                contentRoot?.setBackgroundResource(R.drawable.message_gift_packet_bubble_right)
                postscriptView?.setTextColor(AppContext.getColorOfTop(R.color.white))
            }
        }
    }
}
