/*
 * Renders a tip row through MessageTipsView and forwards its reedit click to
 * actionListener.onMessageReceived.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.pengpeng.R
import message.model.Message
import message.widget.MessageTipsView

class YWChatRevokeTipsViewHolder(parent: ViewGroup) :
        BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_tips, parent, false)) {
    private var tipsView: MessageTipsView? = null
    /**
     * Looked up at construction rather than in onInitView; the cast fails if the layout lacks a
     * TextView with this ID.
     */
    override var dateText: TextView? = itemView.findViewById<View>(R.id.text_date) as TextView
    override fun onInitView() {
        tipsView = itemView.findViewById<View>(R.id.item_tips_view) as MessageTipsView
    }

    override fun onBindContent(data: Message) {
        // Replaced on every bind with full width and wrapped height; plain ViewGroup.LayoutParams
        // carry no margins.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tipsView?.setMessage3(data, 5)
        // The click reports the message captured at this bind, not the holder's current one.
        tipsView?.setOnReeditClickListener { actionListener?.onMessageReceived(data, itemPosition) }
    }

    fun getTipsView() = tipsView
}
