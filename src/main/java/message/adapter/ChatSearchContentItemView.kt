/*
 * Renders one 64dp row of chat search results. It shows the sender or the current user as avatar
 * and name, the message text with the search keyword highlighted, and the formatted date.
 */
package message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.gift.ImageLoader2
import app.time.format.TimeTextFormatter
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.ItemChatSearchContentBinding
import cn.velmeria.rvadapter.itemview.AbsRVItemView
import highlight.KeywordHighlighter
import message.ChatSearchContentActivity
import message.model.Message
import message.model.TextData

class ChatSearchContentItemView(context: Context) : AbsRVItemView<Message>(context) {

    /**
     * Inflated without a parent; init adds it at width -1 (MATCH_PARENT) and height -2
     * (WRAP_CONTENT).
     */
    private val binding = ItemChatSearchContentBinding.inflate(LayoutInflater.from(context))

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewHelper.dp2px(64f))
        addView(binding.root, -1, -2)
    }

    private fun formatDate(timestamp: Long): String {
        return TimeTextFormatter.forChatSearch().formatTimestamp(timestamp)
    }

    override fun onBindView(position: Int, data: Message) {
        // 1: received message, show the sender; otherwise show the current user
        if (data.ioType == 1) {
            ImageLoader2.getAvatarLoader().displayAvatarDefault(
                    data.userId,
                    binding.ivChatSearchImage
            )
            binding.tvChatSearchName.text = data.userName
        } else {
            ImageLoader2.getAvatarLoader().displayAvatarDefault(
                    MasterManager.getMasterId(),
                    binding.ivChatSearchImage
            )
            binding.tvChatSearchName.text = MasterManager.getMasterName()
        }
        // The highlighted text comes from the message's TextData, matched against the keyword held
        // by ChatSearchContentActivity.
        val textData = data.getData(TextData::class.java)
        binding.tvChatSearchDetail.text =
            KeywordHighlighter.highlight(textData.text, ChatSearchContentActivity.keyword)
        // leaveDT is in seconds; multiplying by 1000L does the math in Long, so 5 becomes 5000 ms
        // without Int overflow.
        binding.tvChatSearchDate.text = formatDate(data.leaveDT * 1000L)
    }

    /**
     * Payload-only updates change nothing; a full rebind goes through the other overload.
     */
    override fun onBindView(payloads: List<Any>) {
    }
}
