/*
 * Shows a room notice message as text with emoji rendered at the BIG size, and wires the inherited
 * dateText to the layout's date view.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import message.model.Message
import message.model.TextData

class YWChatLeftRoomNoticeHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_room_room_notice_msg, parent, false)) {

    private var tvContent: TextView? = null

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.tvDatetime)

        tvContent = itemView.findViewById(R.id.tvContent)

    }

    override fun onBindContent(data: Message) {
        // Messages without TextData leave the previous content in place.
        val textData = data.getData(TextData::class.java) ?: return
        tvContent?.text = ParseIOSEmoji.getContainFaceString(
                AppContext.getApplication(),
                textData.text,
                ParseIOSEmoji.EmojiType.BIG
        )
    }

}
