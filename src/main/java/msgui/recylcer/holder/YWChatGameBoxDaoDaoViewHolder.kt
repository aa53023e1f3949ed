/*
 * Renders a chat row announcing a game box reward. Binding casts the message to DaoDaoMessage and
 * asks UserDisplayUtils for the sender's card. The callback formats the user name and reward name
 * into one sentence and tints both yellow. Nothing is drawn until a card arrives, and a null card
 * leaves the text as it was.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import app.context.SpanBuilder
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import gift2.GiftCache
import message.model.DaoDaoMessage
import message.model.Message

class YWChatGameBoxDaoDaoViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context)
        .inflate(R.layout.item_chat_room_game_box_open_msg, parent, false)) {
    private var contentView: TextView? = null
    override fun onInitView() {
        contentView = itemView.findViewById(R.id.tvContent)

    }

    override fun onBindContent(message: Message) {
        // Only DaoDaoMessage instances may be routed here; any other Message type throws
        // ClassCastException at this cast.
        message as DaoDaoMessage
        contentView = itemView.findViewById(R.id.tvContent)
        UserDisplayUtils.queryUserCardByType(message.userId, { userCard, userHonor ->
            showGameBoxMessage(message, userCard, userHonor)
        }, 2)
    }

    private fun showGameBoxMessage(
        message: Message, userCard: UserCard?, userHonor: UserHonor?
    ) {
        userCard?.let {
            val userName = it.userName
            // A rewardType of 1 shows the VIP coin string without a gift lookup; every other value
            // reads the name for productID from GiftCache.
            val productName = if ((message as DaoDaoMessage).rewardType == 1) {
                AppContext.getString2(R.string.vst_string_vip_coin)
            } else {
                GiftCache.getProductName(message.productID)
            }
            val msg = AppContext.getFormattedString(R.string.vst_string_room_game_box_message,
                userName, productName)
            contentView?.text = SpanBuilder.makeColorSpans(Color.parseColor("#FFE248"),
                msg, userName, productName)
        }
    }


}
