/*
 * Binds a row whose button takes the user into the room of the current group chat. Each bind
 * enables the button again and sets its click action. The click reads the holder's current message
 * as a GroupMessage and passes its groupId and the item's context to ObvaNorManager.createRoom
 * with false.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.pengpeng.R
import app.obvanor.ObvaNorManager
import group.chat.model.GroupMessage
import message.model.Message

class YWChatObvaNorInvitationRoomViewHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_message_family_war_invitation_room,
        parent,
        false
    )
) {
    private var joinRoomButton: TextView? = null

    override var dateText: TextView? = null

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        joinRoomButton = itemView.findViewById(R.id.tv_open_family_war_join_room)
    }

    override fun onBindContent(data: Message) {


        joinRoomButton?.isEnabled = true

        joinRoomButton?.setOnClickListener {
            joinObvaNorRoom(it)
        }

    }

    private fun joinObvaNorRoom(view: View) {
        //进入当前聊天群所在的房间。
        ObvaNorManager
            .createRoom((message as GroupMessage).groupId, itemView.context, false)
    }

}
