/*
 * Binds a left-side chat red-envelope command bubble from GiftSpreadData, switching its background
 * and click action by whether it has been grabbed. getPlaceholderView inflates the bubble layout
 * into contentRoot and caches the views; onBindContent then wires listeners that call the
 * companion handlers. The spread button opens the gift-spread screen for the current room, and a
 * long press is reported to the holder's action listener.
 */
package msgui.recylcer.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chatroom.room.ChatRoomManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ActivityHelper
import cn.velmeria.pengpeng.R
import chatroom.daodao2.DaoDaoManager
import gift.spreadgift.SpreadGiftSetUI
import message.model.GiftSpreadData
import message.model.Message
import app.request.GiftRequests

/**
 * 聊天红包
 */
class YWChatLeftCommandHolder(parent: ViewGroup):
    BaseLeftMessageViewHolder<Message>(parent) {

    private var bubbleView: View? = null
    private var commandText: TextView? = null
    private var spreadButton: TextView? = null

    companion object {
        /**
         * A grabbed bubble records the session id with DaoDaoManager and then requests the grab
         * info for that session.
         */
        private fun onGrabbedBubbleClick(data: GiftSpreadData, view: View) {
            DaoDaoManager.setLastRevokedSmsId(data.giftSessionId)
            GiftRequests.getGrabGiftInfo(data.giftSessionId, 0)
        }

        private fun onPostscriptBubbleClick(data: GiftSpreadData, view: View) {
            // An ungrabbed bubble sends its postscript through MessageProxy under a fixed message
            // code.
            MessageProxy.sendMessage(40120322, data.postscript)
        }

        private fun onSpreadButtonClick(holder: YWChatLeftCommandHolder, view: View) {
            // Does nothing unless the holder's context is an Activity that ActivityHelper reports
            // as running.
            val activity = holder.itemView.context as? Activity ?: return
            if (!ActivityHelper.isActivityRunning(activity)) {
                return
            }
            // The room id is narrowed to Int with toInt.
            SpreadGiftSetUI.startActivity(activity, 1, ChatRoomManager.getRoom().id.toInt(), true)
        }

        private fun onBubbleLongClick(holder: YWChatLeftCommandHolder, view: View): Boolean {
            // Returns true in every case, so the long click is consumed even when the holder has
            // no message.
            val msg = holder.message ?: return true
            holder.actionListener?.onMessageSent(msg, holder.itemPosition)
            return true
        }
    }

    override fun getPlaceholderView(): View? {
        // Returns null when the item view has no context or there is no content root to inflate
        // into.
        if (itemView?.context == null || contentRoot == null) {
            return null
        }
        val view = View.inflate(itemView.context, R.layout.item_chat_room_daodao_command_left, contentRoot)
        bubbleView = itemView.findViewById(R.id.message_command_gift_packet_bubble_right)
        commandText = itemView.findViewById(R.id.text_command)
        spreadButton = itemView.findViewById(R.id.myself_send_command_spread_gift)
        return view
    }

    override fun onBindContent(data: Message) {
        val spreadData = data.getData(GiftSpreadData::class.java) ?: return
        // Only type 4 is handled; other types return without touching the views.
        if (spreadData.type != 4) {
            return
        }

        bubbleView?.visibility = View.VISIBLE

        // State 3 and the isGrabed flag both count as grabbed.
        if (spreadData.state == 3 || spreadData.isGrabed) {
            //已被抢
            bubbleView?.setBackgroundResource(R.drawable.message_command_gift_packet_bubble_left_enable)
            bubbleView?.setOnClickListener{ view -> onGrabbedBubbleClick(spreadData, view) }
        } else {
            //未抢
            bubbleView?.setBackgroundResource(R.drawable.message_command_gift_packet_bubble_left)
            bubbleView?.setOnClickListener{ view -> onPostscriptBubbleClick(spreadData, view) }
        }

        commandText?.text = spreadData.postscript

        spreadButton?.setOnClickListener{ view -> onSpreadButtonClick(this, view) }

        bubbleView?.setOnLongClickListener { view -> onBubbleLongClick(this, view) }
    }
}
