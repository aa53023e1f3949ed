/*
 * Shows a full-width tip line in a message list, together with the date label that the base class
 * manages. The group type given at construction only decides whether the tips view is told it is
 * in a family group. bindDateLabel lets the base class set up the date and then hides it in two
 * cases.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import group.model.GroupType
import message.model.Message
import message.model.TipsData
import message.widget.MessageTipsView

/**
 * 消息列表
 * 文本消息显示控件
 */

class YWTipsViewHolder(private val groupType: GroupType, parent: ViewGroup) : BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_message_tips, parent, false)) {

    var tipsView: MessageTipsView? = null
        private set
    override var dateText: TextView? = null

    init {
        // The date view is looked up here in init, while the tips view is looked up in onInitView.
        dateText = itemView.findViewById<View>(R.id.text_date) as TextView
    }

    override fun onInitView() {
        this.tipsView = itemView.findViewById<View>(R.id.item_tips_view) as MessageTipsView
    }

    override fun onBindContent(data: Message) {
        // let the item fill the parent's width
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The layout params are replaced on every bind, so the item always matches the parent's
        // width whatever params it had before.
        this.itemView.layoutParams = params
        tipsView?.bindMessage(groupType == GroupType.FAMILY ,data,428)
    }

    override fun bindDateLabel(data: Message) {
        super.bindDateLabel(data)

        /** 设置Tips的消息如果是第一条不显示时间  */
        if (itemPosition == 0) {
            dateText?.visibility = View.GONE
        }
        // The date is hidden only when the tip text exactly equals the localized sensitive-words
        // string. If the payload is missing, the left side is null and never matches.
        if (data.getData(TipsData::class.java)?.text == AppContext.getString(R.string.vst_string_message_sensitive_words_tip)) {
            dateText?.visibility = View.GONE
        }
    }

}
