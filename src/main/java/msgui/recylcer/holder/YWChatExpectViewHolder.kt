/*
 * Binds an expectation message: it prefixes the expectation text with an icon and picks a tip
 * string by whether the author is the master. Nothing changes when the message carries no
 * ExpectData.
 */
package msgui.recylcer.holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import message.model.ExpectData
import message.model.Message

class YWChatExpectViewHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_message_expect, parent, false)
) {


    private var contentText: TextView? = null
    private var tipText: TextView? = null


    override fun onInitView() {
        contentText = itemView.findViewById(R.id.tvExpectContent);
        tipText = itemView.findViewById(R.id.tvExpectTip)
    }

    override fun onBindContent(data: Message) {
        val expectData = data.getData(ExpectData::class.java)
        if (expectData != null) {
            // 首字符占位，替换为图标
            val builder = SpannableStringBuilder("_").append(expectData.expectText)
            val imageSpan = ImageSpan(AppContext.getApplication(), R.drawable.icon_publish_meet)
            // The span covers only index 0, so the drawable replaces the single "_" character.
            // EXCLUSIVE_INCLUSIVE means text inserted right after that character would join the
            // span.
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            contentText?.setText(builder)
            // The master's own expectation gets the first prologue string; anyone else's gets the
            // other one.
            if (expectData.userId == MasterManager.getMasterId()) {
                tipText.let { it?.setText(R.string.vst_string_meet_prologue) }
            } else {
                tipText.let { it?.setText(R.string.vst_string_meet_ta_prologue) }
            }
        }
    }

}
