/*
 * Shows a random-match welcome item from a fixed layout. No views are looked up and nothing is
 * bound per message, so every such item looks the same whatever message it is bound to.
 */
package msgui.recylcer.holder.randommatch

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.velmeria.pengpeng.R
import message.model.Message
import msgui.recylcer.holder.BaseMessageViewHolder

/**
 * 消息列表
 */
class RandomMatchWelcomeHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message_random_match_welcome, parent, false)) {

    override fun onInitView() {
    }

    override fun onBindContent(data: Message) {
    }
}
