/*
 * Shows a chat-room pet-flirt notice as a pet avatar and a line naming the pet and a user, built
 * from two chained async lookups. onBindContent records the payload in boundNotify and queries the
 * user card. onUserCardLoaded then shows the pet avatar and fetches pet info, and onPetInfoLoaded
 * builds the highlighted text for setFlirtText. Each step first checks that boundNotify is still
 * the same object, so results that arrive after the holder is rebound are dropped.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import app.context.AppContext
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.pet.PetInfoCache
import chatroom.core.model.PetFlirtNotifyData
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import image.view.CircleWebImageProxyView
import message.model.Message
import pet.model.PetInfo

class YWChatPetFlirtViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_chat_room_daodao_pet_flirt_notify,
            parent,
            false
        )
    ) {
    private var petNameView: TextView? = null
    private var petAvatarView: CircleWebImageProxyView? = null
    @Volatile
    private var boundNotify: PetFlirtNotifyData? = null


    private fun truncateName(name: String): String? {
        if (!TextUtils.isEmpty(name) && name.length > 6) {
            return name.substring(0, 5) + "..."
        }
        return name
    }

    override fun onInitView() {
        petNameView =
            itemView.findViewById(R.id.item_chat_room_daodao_gift_pet_name)
        petAvatarView =
            itemView.findViewById(R.id.item_chat_room_daodao_gift_pet_avatar)
    }

    override fun onBindContent(data: Message) {
        // Both views are required; if either is missing no lookup starts and boundNotify keeps its
        // old value.
        if (petNameView != null && petAvatarView != null) {
            val notifyData = data.getData(
                PetFlirtNotifyData::class.java
            )
            // Set even when the payload is null, so every pending callback for the previous
            // payload fails its identity check.
            boundNotify = notifyData
            notifyData?.let {
                UserDisplayUtils.queryUserCardByType(
                    notifyData.userId,
                    { card, userHonor ->
                        onUserCardLoaded(this, it, card, userHonor)
                    },
                    2
                )
            }
        }
    }
    private fun onUserCardLoaded(
        holder: YWChatPetFlirtViewHolder,
        notify: PetFlirtNotifyData,
        card: UserCard?,
        userHonor: UserHonor?
    ) {
        // A null card ends the chain, and neither the avatar nor the text is shown for this bind.
        if (card != null) {
            Dispatcher.runOnUiThread(Runnable {
                if (holder.boundNotify === notify) showPetAvatar(holder, notify)
            })
            val nickname: String =
                holder.truncateName(card.getUserName()) ?: ""
            // The nickname is captured before the fetch so the text can be built when the pet info
            // arrives, and it is used only if the holder still shows this notify.
            PetInfoCache.fetchPetInfo(
                notify.petId,
                false
            ) { info ->
                if (holder.boundNotify === notify) onPetInfoLoaded(
                    holder,
                    nickname,
                    info
                )
            }
        }
    }

    private fun showPetAvatar(holder: YWChatPetFlirtViewHolder, notify: PetFlirtNotifyData) {
        holder.petAvatarView?.let {
            ImageLoader2.getPetLoader().displayPetAvatar(notify.petId, it)
            it.setVisibility(View.VISIBLE)
        }
    }

    private fun onPetInfoLoaded(
        holder: YWChatPetFlirtViewHolder,
        userName: String,
        info: PetInfo?
    ) {
        if (info != null) {
            // Captured before building the text, so the UI post below drops the result if another
            // bind happened meanwhile.
            val bound = holder.boundNotify
            val notifyStr: String =
                AppContext.getString(R.string.vst_string_pet_magic_use)
            var petName: String = holder.truncateName(info.getPetName()) ?: ""
            // 在文本前后插入U+200F（rtl），避免rtl语言下ltr内容乱序
            var userName = userName
            if (RtlUtils.isRTL()) {
                userName = "\u200f" + userName + "\u200f"
                petName = "\u200f" + petName + "\u200f"
            }
            val msg = String.format(notifyStr, petName, userName)
            val nameStartIndex =
                msg.indexOf(petName)
            // The search starts after the pet name's end, so equal names get separate spans; with
            // pet "Mimi" at index 0 the user search begins at 4.
            val userStartIndex =
                msg.indexOf(userName, nameStartIndex + petName.length)
            val notifyBuilder = SpannableStringBuilder(msg)
            notifyBuilder.setSpan(
                ForegroundColorSpan(AppContext.getApplication().resources.getColor(R.color.common_text_yellow)),
                nameStartIndex,
                nameStartIndex + petName.length,
                0
            )
            notifyBuilder.setSpan(
                ForegroundColorSpan(AppContext.getApplication().resources.getColor(R.color.common_text_yellow)),
                userStartIndex,
                userStartIndex + userName.length,
                0
            )

            Dispatcher.runOnUiThread(Runnable {
                if (holder.boundNotify === bound) setFlirtText(holder,notifyBuilder)
            })

        }
    }
    private fun setFlirtText(holder: YWChatPetFlirtViewHolder, builder: SpannableStringBuilder) {
        if (holder.petNameView != null) {
            holder.petNameView!!.text = builder
        }
    }
}
