/*
 * Renders the sender-side bubble for a message whose payload is a GiftSpreadData of type 4.
 * getPlaceholderView inflates the layout into contentRoot and caches the bubble, text and
 * spread-gift views. onBindContent then picks the bubble background and tap action from the
 * payload's state, shows the postscript, and wires the spread-gift label and the long press. If
 * the payload is missing or has another type, nothing beyond the base binding is done.
 */
package msgui.recylcer.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import chatroom.daodao2.DaoDaoManager
import gift.spreadgift.SpreadGiftSetUI
import message.model.GiftSpreadData
import message.model.Message
import app.request.GiftRequests
import app.chatroom.room.ChatRoomManager

//发送者的红包信息
class YWChatRightCommandHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {

    private var giftPacketBubble: View? = null
    private var commandText: TextView? = null
    private var spreadGiftView: TextView? = null

    private fun openGiftSession(data: GiftSpreadData, v: View) {
        // The session id is stored on DaoDaoManager before the grab-info request for that same
        // session is sent; the 0 is passed through unchanged.
        DaoDaoManager.setGiftSessionId(data.giftSessionId)
        GiftRequests.getGrabGiftInfo(data.giftSessionId, 0)
    }

    private fun sendPostscript(data: GiftSpreadData, v: View) {
        MessageProxy.sendMessage(40120322, data.postscript)
    }

    private fun openSpreadGiftPage(holder: YWChatRightCommandHolder, v: View) {
        // The page opens only when the item's context is an Activity that ActivityHelper reports
        // as running; any other context makes the tap a no-op.
        holder.itemView.context?.let { view ->
            if (view is Activity) {
                if (ActivityHelper.isActivityRunning(view)) {
                    // The room id comes from ChatRoomManager's current room and is narrowed to Int
                    // for SpreadGiftSetUI.
                    SpreadGiftSetUI.startActivity(holder.itemView.context, 1, ChatRoomManager.getRoom().id.toInt(), true)
                }
            }
        }
    }

    private fun onBubbleLongClick(holder: YWChatRightCommandHolder, v: View): Boolean {
        holder.message?.let {
            holder.actionListener?.onMessageSent(it, holder.itemPosition)
        }
        // Returning true consumes the long press, so no click is delivered after it.
        return true
    }
    override fun getPlaceholderView(): View? {
        // Without a context or contentRoot nothing is inflated and null is returned, so the cached
        // views stay null and every later ?. call on them does nothing.
        return if (itemView.context != null && contentRoot != null) {
            // With a root given, View.inflate attaches the layout to contentRoot; the children are
            // then looked up through itemView, which contains it.
            val view = View.inflate(itemView.context, R.layout.item_chat_room_daodao_command_right, contentRoot)
            giftPacketBubble = itemView.findViewById(R.id.message_command_gift_packet_bubble_right)
            commandText = itemView.findViewById(R.id.text_command)
            spreadGiftView = itemView.findViewById(R.id.myself_send_command_spread_gift)
            view
        } else {
            null
        }
    }

    public override fun onBindContent(data: Message) {
        super.onBindContent(data)
        val giftFreebie = data.getData(GiftSpreadData::class.java)
        // Only type 4 payloads change the bubble; a null payload or any other type skips all of
        // this block.
        if (giftFreebie != null && giftFreebie.type == 4) {
            giftPacketBubble?.visibility = View.VISIBLE
            // Either state 3 or an already grabbed packet selects the enabled background and the
            // open-session action; every other case sends the postscript instead.
            if (giftFreebie.state == 3 || giftFreebie.isGrabed) {
                giftPacketBubble?.setBackgroundResource(R.drawable.message_command_gift_packet_bubble_right_enable)
                giftPacketBubble?.setOnClickListener {
                    openGiftSession(giftFreebie,it)
                }
            } else {
                giftPacketBubble?.setBackgroundResource(R.drawable.message_command_gift_packet_bubble_right)
                giftPacketBubble?.setOnClickListener {
                    sendPostscript(giftFreebie,it)
                }
            }
            commandText?.text = giftFreebie.postscript
            // Listeners are set again on every bind so each lambda captures the payload of the
            // message currently shown.
            spreadGiftView?.setOnClickListener {
                openSpreadGiftPage(this,it)
            }
            giftPacketBubble?.setOnLongClickListener {
                onBubbleLongClick(this, it)
            }
        }
    }
}
