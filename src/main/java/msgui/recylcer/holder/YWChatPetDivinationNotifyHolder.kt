/*
 * Shows a chat-room pet-divination notice as two avatars: the pet's, loaded by pet id, and the
 * sending user's, loaded by sender id. Views are found once in onInitView and filled on each bind
 * in onBindContent.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import message.model.Message
import pet.model.PetDivinationData

class YWChatPetDivinationNotifyHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_chat_room_daodao_divination_notify,
            parent,
            false
        )
    ) {
    private var petAvatarView: WebImageProxyView? = null
    private var matchAvatarView: WebImageProxyView? = null

    override fun onInitView() {
        petAvatarView =
            itemView.findViewById(R.id.item_chat_room_daodao_divination_pet_avatar)
        matchAvatarView =
            itemView.findViewById(R.id.item_chat_room_daodao_divination_match_avatar)
    }

    override fun onBindContent(message: Message) {
        val divinationData = message.getData(
            PetDivinationData::class.java
        )
        // A missing payload leaves both avatars unchanged, and each missing view is skipped on its
        // own.
        if (divinationData != null) {
            petAvatarView?.let {
                ImageLoader2.getPetLoader().displayPetAvatar(divinationData.getPetId(), it)
            }
            matchAvatarView?.let {
                // Unlike the pet loader, which takes a pet id, the avatar loader is given the
                // sender's user id.
                ImageLoader2.getAvatarLoader().displayAvatarForUser(
                    divinationData.getSenderId(),
                    it,
                    "xxs"
                )
            }
        }
    }
}
