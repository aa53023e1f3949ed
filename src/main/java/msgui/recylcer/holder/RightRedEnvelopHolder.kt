/*
 * Draws a red-envelope message bubble on the right side of a chat list, and receives custom cover
 * images through RedEnvelopManager.CoverCallback. onBindContent stores the message's cover id,
 * fills the postscript and state text, and calls updateBubbleStyle. That method either asks
 * RedEnvelopManager.fetchRightBubble for the cover, with this holder as the callback, or shows a
 * default rounded drawable. onLoaded draws a returned path only if its id still equals coverId, so
 * a late reply meant for an earlier message bound to this recycled holder is dropped. Tapping the
 * bubble records the gift session id and requests grab info.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppContext
import chatroom.daodao2.DaoDaoManager
import app.chat.grouphistory.GroupChatManager
import app.gift.ImageLoader2
import app.gift.WebImageManager
import app.request.GiftRequests
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import envelop.RedEnvelopManager
import image.view.WebImageProxyView
import message.model.DaoDaoMessage
import message.model.GiftSpreadData
import message.model.Message

class RightRedEnvelopHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent),
    RedEnvelopManager.CoverCallback {
    private var giftImage: WebImageProxyView? = null
    private var postscriptView: TextView? = null
    private var clickText: TextView? = null
    private var coverBgImage: WebImageProxyView? = null
    /**
     * Cover id of the message bound most recently, where 0 means no custom cover. onLoaded
     * compares incoming ids against it.
     */
    private var coverId: Int = 0

    override fun getPlaceholderView(): View? {
        return if (itemView.context != null && contentRoot != null) {
            val giftView = View.inflate(
                itemView.context,
                R.layout.item_chat_room_group_chat_red_envelop_right,
                contentRoot
            )
            giftImage = giftView.findViewById(R.id.gift_image_right)
            postscriptView = giftView.findViewById(R.id.postscript_right)
            coverBgImage = giftView.findViewById(R.id.message_gift_packet_bubble_cover_bg)
            clickText = giftView.findViewById(R.id.gift_click_text)
            giftView
        } else {
            null
        }
    }

    /**
     * Unlike the gift-packet holder, a tap always requests grab info, whatever the grab state or
     * gift type.
     */
    override fun onContentClicked() {
        super.onContentClicked()
        val data = message?.getData(
            GiftSpreadData::class.java
        )
        data?.run {
            var sendMessage = this.postscript
            if (sendMessage == "") {
                sendMessage =
                    AppContext.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an)
            }
            // The session id goes to DaoDaoManager for DaoDao messages and to GroupChatManager for
            // all others, before the grab-info request.
            if (this@RightRedEnvelopHolder.message is DaoDaoMessage) {
                DaoDaoManager.setLastRevokedSmsId(this.giftSessionId)
            } else {
                GroupChatManager.setGiftSessionId(this.giftSessionId)
            }
            GiftRequests.getGrabGiftInfo(this.giftSessionId, 0)
        }

    }

    override fun onBindContent(message: Message) {
        super.onBindContent(message)
        val data = message.getData(GiftSpreadData::class.java)
        data?.run {
            // Assigned before updateBubbleStyle starts any cover fetch, so a callback for this
            // message matches coverId.
            coverId = this.getmRedEnvelopCoverId()
            var sendMessage = this.postscript
            if (sendMessage == "") {
                sendMessage =
                    AppContext.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an)
            }
            postscriptView?.text = sendMessage
            contentRoot?.setOnLongClickListener {
                this@RightRedEnvelopHolder.message?.let { current ->
                    actionListener?.onMessageSent(current, itemPosition)
                }
                true
            }
            // Click text, cover and icon are set only for red-envelope gift ids. For other ids
            // those views keep whatever a previous bind left in them.
            if (RedEnvelopManager.isRedEnvelopGift(this.giftId)) {
                clickText?.setText(R.string.vst_string_red_envelop_click_to_get_coin)
                this@RightRedEnvelopHolder.updateBubbleStyle(this)
                // State 3 or isIsGot dims the icon to 0.6. When both hold, the "got" text wins
                // because it is set last. For example, state 3 with isIsGot shows the get text,
                // not the done text.
                if (this.state == 3 || this.isIsGot) {
                    giftImage?.run {
                        alpha = 0.6f
                        WebImageManager.presenter
                            .displayResource(R.drawable.red_envelop_message_cover_ic, this)
                    }
                    if (this.state == 3) {
                        clickText?.setText(R.string.vst_string_red_envelop_state_done)
                    }
                    if (this.isIsGot) {
                        clickText?.setText(R.string.vst_string_red_envelop_state_get)
                    }
                } else if (this.state == 2) {
                    giftImage?.run {
                        alpha = 0.6f
                        WebImageManager.presenter
                            .displayResource(R.drawable.red_envelop_message_cover_ic, this)
                    }
                    clickText?.setText(R.string.vst_string_red_envelop_state_expired)
                } else {
                    // Alpha is set back to 1.0 here because a recycled holder may still carry the
                    // 0.6 from an earlier bind.
                    giftImage?.run {
                        alpha = 1.0F
                        WebImageManager.presenter
                            .displayResource(R.drawable.red_envelop_message_cover_ic, this)
                    }
                }
            }
        }
    }

    /**
     * Sets a 16dp bottom margin on the footer only when its params are LinearLayout params, then
     * dims the cover for states 2 and 3 or when the envelope is already got.
     */
    private fun updateBubbleStyle(data: GiftSpreadData) {
        val layoutParams = footerView?.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.bottomMargin = ViewHelper.dp2px(16f)
            footerView?.layoutParams = layoutParams
        }
        if (data.state == 3 || data.state == 2 || data.isIsGot) {
            coverBgImage?.alpha = 0.6f
        } else {
            coverBgImage?.alpha = 1f
        }
        coverBgImage?.run {
            // A nonzero cover id starts an asynchronous fetch whose result arrives in onLoaded. Id
            // 0 shows the default receiving drawable with the right-bubble rounding options.
            if (data.getmRedEnvelopCoverId() != 0) {
                RedEnvelopManager.fetchRightBubble(data.getmRedEnvelopCoverId(), this@RightRedEnvelopHolder)
            } else {
                ImageLoader2.getPresenter().displayResourceWithRound(
                    R.drawable.red_envelop_message_right_receiving_new,
                    this,
                    RedEnvelopManager.createRightBubbleOptions()
                )
            }
        }
    }

    override fun onLoaded(resourceId: Int, path: Any?) {
        // Ignores results whose path is not a String, or whose id differs from the current
        // coverId.
        if (path is String && resourceId == coverId) {
            coverBgImage?.run {
                ImageLoader2.getPresenter().displayUrlWithRound(
                    path,
                    this,
                    RedEnvelopManager.createRightBubbleOptions()
                )
            }
        }
    }
}
