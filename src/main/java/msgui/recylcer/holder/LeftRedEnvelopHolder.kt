/*
 * Renders a received red-envelope gift message and lets the user tap it to grab the gift. Binding
 * reads GiftSpreadData from the message and fills in the postscript, using a default tip when it
 * is empty. It then sets the icon opacity and status text from state and isIsGot. refreshBubble
 * styles the bubble cover: it either draws a default drawable at once or asks RedEnvelopManager to
 * fetch a cover by id, and that answer comes back later through onLoaded. The coverId field links
 * the two steps, so only the cover for the message currently bound is drawn.
 */
package msgui.recylcer.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import chatroom.daodao2.DaoDaoManager
import envelop.RedEnvelopManager
import app.request.GiftRequests
import app.chat.grouphistory.GroupChatManager
import image.view.WebImageProxyView
import message.model.DaoDaoMessage
import message.model.GiftSpreadData
import message.model.Message
import app.gift.ImageLoader2
import app.gift.WebImageManager

/**
 * 红包礼物消息页面
 */
class LeftRedEnvelopHolder(parent: ViewGroup) :
    BaseLeftMessageViewHolder<Message>(parent), RedEnvelopManager.CoverCallback {

    private var giftImage // 显示激活红包的图标
            : WebImageProxyView? = null
    private var postscriptText // 显示礼物消息
            : TextView? = null
    private var clickText // 显示点击领取礼物的红包文字
            : TextView? = null
    private var bubbleCover // 聊天气泡挂件
            : WebImageProxyView? = null
    /**
     * Cover id of the message bound last. onLoaded compares against it because a recycled holder
     * may receive the fetch result for an earlier message.
     */
    private var coverId // 聊天气泡挂件 id
            = 0

    /**
     * Inflates the left red-envelope layout into contentRoot and caches its views. With no context
     * or contentRoot it returns null and caches nothing, so every view field stays null; the bind
     * code reaches them only through safe calls.
     */
    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) {
            return null
        }
        val messageLayout = View.inflate(
            itemView.context,
            R.layout.item_chat_room_group_chat_red_envelop_left, contentRoot
        )
        giftImage = messageLayout.findViewById<WebImageProxyView>(R.id.gift_image_left)
        postscriptText = messageLayout.findViewById<TextView>(R.id.postscript_left)
        clickText = messageLayout.findViewById<TextView>(R.id.gift_click_text)
        bubbleCover = messageLayout.findViewById<WebImageProxyView>(R.id.message_gift_packet_bubble_cover_bg)
        return messageLayout
    }

    override fun onContentClicked() {
        super.onContentClicked()
        // Without GiftSpreadData the tap does nothing beyond the super call.
        val giftSpreadData = message?.getData(GiftSpreadData::class.java)
        val postscript: String
        if (giftSpreadData != null) {
            postscript = giftSpreadData.postscript
            if (postscript == "") {
                AppContext.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an)
            }
            // DaoDao messages hand the gift session id to DaoDaoManager and all other messages
            // hand it to GroupChatManager. This happens before the grab-info request for the same
            // session is sent.
            if (message is DaoDaoMessage) {
                DaoDaoManager.setLastRevokedSmsId(giftSpreadData.giftSessionId)
            } else {
                GroupChatManager.setGiftSessionId(giftSpreadData.giftSessionId)
            }
            GiftRequests.getGrabGiftInfo(giftSpreadData.giftSessionId, 0)
        }
    }

    override fun onBindContent(message: Message) {
        var giftSpreadData: GiftSpreadData?
        giftSpreadData = message.getData(GiftSpreadData::class.java)
        if (giftSpreadData != null) {
            // Stored before the red-envelope check, so it is current even for gifts that are not
            // red envelopes.
            coverId = giftSpreadData.getmRedEnvelopCoverId()
            var postscript: String = giftSpreadData.postscript
            if (postscript == "") {
                postscript = AppContext.getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an)
            }
            postscriptText?.text = postscript
            // Only red-envelope gifts get status text, bubble styling and an icon. For any other
            // gift only the postscript is set.
            if (RedEnvelopManager.isRedEnvelopGift(giftSpreadData.giftId)) {
                clickText?.setText(R.string.vst_string_red_envelop_click_to_get_coin)

                refreshBubble(giftSpreadData)

                // 红包已领完或已领取时图标半透明
                if (giftSpreadData.state == 3 || giftSpreadData.isIsGot) {
                    giftImage?.let {
                        it.alpha = 0.6f
                        WebImageManager.presenter.displayResource(R.drawable.red_envelop_message_cover_ic, it)
                    }
                    if (giftSpreadData.state == 3) {
                        clickText?.setText(R.string.vst_string_red_envelop_state_done)
                    }
                    if (giftSpreadData.isIsGot) {
                        clickText?.setText(R.string.vst_string_red_envelop_state_get)
                    }
                } else if (giftSpreadData.state == 2) { // 红包过期显示
                    giftImage?.let {
                        it.alpha = 0.6f
                        WebImageManager.presenter.displayResource(R.drawable.red_envelop_message_cover_ic, it)
                    }
                    clickText?.setText(R.string.vst_string_red_envelop_state_expired)
                } else {
                    giftImage?.let {
                        it.alpha = 1.0f
                        WebImageManager.presenter.displayResource(R.drawable.red_envelop_message_cover_ic, it)
                    }
                }
            }
        }
    }

    /**
     * 更新红包气泡
     */
    private fun refreshBubble(data: GiftSpreadData) {
        // Gives the footer a 16dp bottom margin, but only when its params are LinearLayout params.
        // Assigning layoutParams back makes the view apply the new margin.
        val layoutParams = footerView?.layoutParams
        if (layoutParams is LinearLayout.LayoutParams) {
            layoutParams.bottomMargin = ViewHelper.dp2px(16f)
            footerView?.layoutParams = layoutParams
        }
        // The cover dims in the same cases as the icon: state 3, state 2, or already got.
        if (data.state == 3 || data.state == 2 || data.isIsGot) {
            bubbleCover?.alpha = 0.6f
        } else {
            bubbleCover?.alpha = 1f
        }
        val bubble = bubbleCover
        // A non-zero cover id starts an asynchronous fetch that answers through onLoaded. Id 0
        // draws the default left bubble drawable right away.
        if (null != bubble) {
            //气泡挂件 id
            if (0 != data.getmRedEnvelopCoverId()) {
                //根据 id 获取气泡挂件
                RedEnvelopManager.fetchLeftBubble(data.getmRedEnvelopCoverId(), this)
            } else {
                //设置默认的背景
                ImageLoader2.displayHelper().displayResourceDirect(
                    R.drawable.red_envelop_message_left_receiving_new,
                    bubble,
                    RedEnvelopManager.createLeftBubbleOptions()
                )
            }
        }
    }

    /**
     * Callback from fetchLeftBubble. It draws the result only when it is a String, used as the
     * image URL, and its id still equals coverId. For example, a result for id 7 that arrives
     * after the holder was rebound to id 9 is dropped.
     */
    override fun onLoaded(id: Int, any: Any?) {
        //气泡挂件加载完成
        if (any is String && coverId == id) {
            val bubble = bubbleCover
            if (null != bubble) {
                ImageLoader2.displayHelper().displayUrlWithOptions(
                    any, bubble,
                    RedEnvelopManager.createLeftBubbleOptions()
                )
            }
        }
    }
}
