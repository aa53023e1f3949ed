/*
 * Shows a chat-room notice that a user patted a pet, with the pet avatar loaded by pet id and both
 * names highlighted in one color. onBindContent inserts the shortened names into a string resource
 * and colors them with spans.
 */
package msgui.recylcer.holder

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.pengpeng.R
import image.view.CircleWebImageProxyView
import app.gift.ImageLoader2
import message.model.HitPetData
import message.model.Message

/**
 * 拍宠物提示
 */
class YWChatHitPetViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_room_daodao_hit_pet, parent, false)) {

    private var messageText: TextView? = null
    private var avatar: CircleWebImageProxyView? = null

    override fun onInitView() {
        messageText = itemView.findViewById(R.id.item_chat_room_daodao_hit_pet_msg)
        avatar = itemView.findViewById(R.id.item_chat_room_daodao_hit_pet_avatar)
    }

    override fun onBindContent(data: Message) {
        data.getData(HitPetData::class.java)?.let {
            avatar?.apply {
                visibility = View.VISIBLE
                ImageLoader2.ImageManagerHolder.getManager().loadPetAvatar(it.petId, this)
            }

            // Truncation happens before formatting so the span lengths below match the text
            // actually inserted.
            val userName = truncateName(it.userName)
            val petName = truncateName(it.petName)

            val text = AppContext.getApplication().getString(
                    R.string.vst_string_chat_room_daodao_hit_pet_format_an,
                    userName, petName
            )
            // Searching from userName.length skips an occurrence of the pet name inside the user
            // name, which the first span assumes starts at index 0.
            val start = text.indexOf(
                petName,
                userName.length
            )
            val style = SpannableStringBuilder(text)
                .apply {
                    setSpan(ForegroundColorSpan(-15844), 0, userName.length, 0)
                    setSpan(ForegroundColorSpan(-15844), start, start + petName.length, 0)
                }
            messageText?.text = style
        }
    }

    /**
     * Names over 6 characters become their first 5 plus "...", so "Bartholomew" becomes
     * "Barth..."; a 6-character or empty name is returned unchanged.
     */
    private fun truncateName(name: String) : String {
        return if (!TextUtils.isEmpty(name) && name.length > 6) {
            "${name.substring(0, 5)}..."
        } else name
    }
}
