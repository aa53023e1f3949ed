/*
 * Binds an AccompanyMessageView in a chat list. When the holder's adapter is an
 * AccompanyMsgAdapterNew, that adapter's dialog state listener is handed to the view, and only a
 * DaoDaoMessage is bound to it. Any other message changes nothing, so the view keeps its earlier
 * content.
 */
package msgui.recylcer.holder

import chatroom.elbelia.adapter.AccompanyMsgAdapterNew
import chatroom.elbelia.widget.AccompanyMessageView
import message.model.DaoDaoMessage
import message.model.Message

/**
 * itemView is the AccompanyMessageView that onInitView keeps.
 */
class YWChatAccompanyMessageHolder(view: AccompanyMessageView) :
    BaseMessageViewHolder<Message>(view) {
    private var messageView: AccompanyMessageView? = null

    override fun onInitView() {
        messageView = itemView as AccompanyMessageView
    }

    override fun onBindContent(message: Message) {
        if ((adapter != null) && adapter is AccompanyMsgAdapterNew) {
            if (messageView != null) {
                messageView!!.setOnDialogStateListener((adapter as AccompanyMsgAdapterNew).getDialogStateListener())
            }
        }
        if (message is DaoDaoMessage) {
            if (messageView != null) {
                messageView!!.bindMessage((message))
            }
        }
    }
}
