/*
 * Shows the result of an answer-book gift: a title naming the giver, and also the receiver unless
 * the gift was sent to oneself, above the answer text. Both views are found once in init, which
 * leaves onInitView empty. Names are shortened by abbreviateName, and the filled string resource
 * is rendered as HTML.
 */
package msgui.recylcer.holder

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import chatroom.core.model.AnswerBookResult
import chatroom.daodao.model.AnswerGiftResultData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import home.widget.TextLimitFilter
import app.analytics.UserCardManager
import message.model.Message

class YWChatAnswerGiftViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_daodao_answer_gift, parent, false)
    ) {
    private val titleView: TextView
    private val contentView: TextView
    /**
     * The master's own name comes from MasterManager; any other id goes through UserDisplayUtils
     * with its card from UserCardManager. A null name becomes an empty string.
     */
    private fun getDisplayName(id: Int): String {
        if (id == MasterManager.getMasterId()) {
            return MasterManager.getMasterName() ?: ""
        }
        return UserDisplayUtils.getDisplayName(id, UserCardManager.getCard(id)) ?: ""
    }

    private fun abbreviateName(name: String): String {
        // A name measuring more than 3 by getTextLengthLegacy becomes truncateString(name, 3) plus
        // "..."; otherwise it is returned unchanged.
        if (TextLimitFilter.getTextLengthLegacy(name) > 3) {
            return TextLimitFilter.truncateString(name, 3) + "..."
        }
        return name
    }

    override fun onInitView() {
    }

    override fun onBindContent(message: Message) {
        val answerGiftResultData: AnswerGiftResultData? = message.getData(AnswerGiftResultData::class.java)
        // If the data or its result is missing, both views keep the text of the last message this
        // holder showed.
        if (answerGiftResultData != null) {
            val result: AnswerBookResult? = answerGiftResultData.getResult()
            if (result != null) {
                val giver: String = abbreviateName(getDisplayName(result.getGiverId()))
                val description: String
                if (result.isSendToSelf()) {
                    description = itemView.getContext().getString(R.string.vst_string_answer_gift_content2, giver)
                } else {
                    val receiver: String = abbreviateName(getDisplayName(result.getReceiverId()))
                    description = itemView.getContext().getString(R.string.vst_string_answer_gift_content1, giver, receiver)
                }
                titleView.setText(Html.fromHtml(description))
                contentView.setText(result.getAnswer())
            }
        }
    }

    init {
        titleView = itemView.findViewById<TextView>(R.id.tvAnswerGiftTitle)
        contentView = itemView.findViewById<TextView>(R.id.tvAnswerGiftContent)
    }
}
