/*
 * Shows a pet-divination chat message: onInitView finds the date, pet icon and content views, and
 * onBindContent reads a PetDivinationData payload, loads the pet avatar by id and sets a fixed
 * content string.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.Message
import pet.model.PetDivinationData
import pet.model.PetInfo

class YWChatPetDivinationHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_message_pet_divination,
            parent,
            false
        )
    ) {
    private var petIconView: WebImageProxyView? = null
    private var contentView: TextView? = null
    override fun onInitView() {
        // dateText is inherited from BaseMessageViewHolder and is assigned from this layout's
        // left_text_date view.
        dateText = itemView.findViewById(R.id.left_text_date)
        petIconView = itemView.findViewById(R.id.item_message_pet_divination_pet_icon)
        contentView = itemView.findViewById(R.id.item_message_pet_divination_content)
    }

    override fun onBindContent(data: Message) {
        val divinationData: PetDivinationData? = data.getData(
            PetDivinationData::class.java
        )
        // With no payload neither the icon nor the content view is touched.
        if (divinationData != null) {
            val petInfo = PetInfo(
                divinationData.getPetId(),
                divinationData.getPetType(),
                divinationData.getPetLevel()
            )
            petIconView?.let {
                ImageLoader2.getPetLoader().displayPetAvatar(petInfo.getPetId(), it)
            }
            if (contentView != null) {
                // The text is a fixed resource; nothing from the payload appears in it.
                contentView!!.setText(R.string.vst_string_chat_pet_divination_message_content)
            }
        }
    }
}
