/*
 * Shows a chat-room notice that a user's pet used a magic effect. bind records the message, reads
 * its notify payload and asks for the user's card. When the card arrives, the pet avatar animation
 * starts on the UI thread and the pet info is fetched. The pet info then feeds a formatted
 * sentence with both names colored yellow, which is set on the UI thread. Each UI-thread step
 * first checks that the holder still shows the same message, since pending callbacks can outlive a
 * rebind.
 */
package chatroom.daodao.widget

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.gift.ImageLoader2
import app.pet.PetInfoCache
import chatroom.core.model.PetFlirtNotifyData
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import image.view.CircleWebImageProxyView
import message.model.DaoDaoMessage
import pet.model.PetInfo

class ChatPetFlirtViewHolder(parent: ViewGroup, layoutId: Int) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layoutId, parent, false
    )
) {

    private val petNameView: TextView = itemView.findViewById(R.id.item_chat_room_daodao_gift_pet_name)
    private val petAvatarView: CircleWebImageProxyView = itemView.findViewById(R.id.item_chat_room_daodao_gift_pet_avatar)

    // The message this holder is currently showing; callbacks for any other message are ignored.
    private var boundMessage: DaoDaoMessage? = null

    // Names longer than 6 characters are cut to their first 5 followed by "..."
    private fun ellipsizeName(name: String): String {
        return if (!TextUtils.isEmpty(name) && name.length > 6) {
            name.substring(0, 5) + "..."
        } else name
    }

    /**
     * boundMessage is set before the payload check, so even when the payload is missing and bind
     * returns early, late callbacks from the previously bound message are still dropped.
     */
    fun bind(daoDaoMessage: DaoDaoMessage) {
        boundMessage = daoDaoMessage
        val petFlirtNotifyData = daoDaoMessage.getData(
            PetFlirtNotifyData::class.java
        )?: return
        UserDisplayUtils.queryUserCardByType(petFlirtNotifyData.userId, { userCard: UserCard?, _: UserHonor? ->
            if (userCard == null) return@queryUserCardByType
            Dispatcher.runOnUiThread {
                // Compares by identity with !==, so only the exact message object that started
                // this request may touch the views.
                if (boundMessage !== daoDaoMessage) return@runOnUiThread
                ImageLoader2.getPetLoader().applyRoomPetMagicAnim(petFlirtNotifyData.petId, petAvatarView)
                petAvatarView.visibility = View.VISIBLE
            }

            // Shortened here, before the pet info lookup, so the RTL branch below can wrap the
            // already-shortened name.
            var userName = ellipsizeName(userCard.userName)
            PetInfoCache.fetchPetInfo(petFlirtNotifyData.petId, false) { mSelfAttachPetInfo: PetInfo? ->
                if (mSelfAttachPetInfo == null) return@fetchPetInfo
                var string = AppContext.getString2(R.string.vst_string_pet_magic_use)
                var petName = ellipsizeName(mSelfAttachPetInfo.petName)
                if (RtlUtils.isRTL()) {
                    // The right-to-left mark characters become part of both names, so the indexOf
                    // lookups and span ends below include them.
                    petName = "\u200f" + petName + "\u200f"
                    userName = "\u200f" + userName + "\u200f"
                }
                string = String.format(string, petName, userName)
                val petNameIndex = string.indexOf(petName)
                // The search starts after the pet name, so equal names still get two ranges. For
                // example, with pet "Momo" and user "Momo", the second lookup skips the first
                // match.
                val userNameIndex = string.indexOf(userName, petNameIndex + petName.length)
                val style = SpannableStringBuilder(string)
                style.setSpan(
                    ForegroundColorSpan(
                        AppContext.getApplication().resources.getColor(
                            R.color.common_text_yellow
                        )
                    ),
                    petNameIndex,
                    petNameIndex + petName.length,
                    0
                )
                style.setSpan(
                    ForegroundColorSpan(
                        AppContext.getApplication().resources.getColor(
                            R.color.common_text_yellow
                        )
                    ),
                    userNameIndex,
                    userNameIndex + userName.length,
                    0
                )
                // The sentence and spans are built on the callback's thread, and only the finished
                // text is posted to the UI thread.
                Dispatcher.runOnUiThread {
                    if (boundMessage !== daoDaoMessage) return@runOnUiThread
                    petNameView.text = style
                }
            }
        }, 2)
    }
}
