/*
 * Shows a chat message about binding a bond card between two users, with a formatted sentence and
 * the card's thumbnail. onBindContent records the card id in bindCardId, starts loadBondCard and
 * picks the send or receive string by ioType. loadBondCard hides and resets the image for ids up
 * to 0, draws at once from a config that BestFriendBondCardManager already holds, and otherwise
 * requests the config with a callback that keeps only a weak reference to the holder.
 * showBondCardImage draws only while bindCardId still matches, so a late reply for a rebound
 * holder is dropped.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.web.HttpResult
import app.context.AppContext
import bestfriend.web.BestFriendWebApi
import app.profile.config.BestFriendBondCardManager
import chatroom.core.model.BindUserBondCardData
import cn.velmeria.pengpeng.R
import app.friend.manager.FriendManager
import app.gift.ImageLoader2
import app.gift.WebImageManager
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import message.model.Message
import msgui.view.MessageContentRootView
import profile.model.BestFriendBondCardConfig

class YWChatBindUserBondCardHolder(parent: ViewGroup): BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_chat_bind_user_bond_card, parent, false)
) {
    private var bondCardText: TextView? = null
    private var cardImage: WebImageProxyView? = null

    /**
     * The card id this holder is currently bound to, with 0 meaning none; showBondCardImage checks
     * it before drawing.
     */
    private var bindCardId = 0

    override fun onInitView() {
        dateText = itemView.findViewById<TextView>(R.id.text_date)
        contentRoot = itemView.findViewById<MessageContentRootView>(R.id.bind_user_bond_card_content_root)
        bondCardText = itemView.findViewById(R.id.bind_user_bond_card_text)
        cardImage = itemView.findViewById(R.id.bind_user_card_image)
    }

    override fun onBindContent(data: Message) {
        // Resetting to 0 first means that, for a message without bond card data, a pending reply
        // for the previous card fails the id check.
        bindCardId = 0
        val msgData = data.getData(BindUserBondCardData::class.java)
        if (msgData != null) {
            // This is set before loadBondCard so that the cached path, which calls
            // showBondCardImage right away, passes the id check.
            bindCardId = msgData.bindCardId
            loadBondCard(msgData.bindCardId)

            // An ioType of 0 selects the send string.
            val isSend = data.ioType == 0
            val friendName = FriendManager.getDisplayNameOr(data.userId, data.userName)
            val nameA = msgData.nameA
            val nameB = msgData.nameB
            val messageText = if (isSend) {
                AppContext.getFormattedString(R.string.vst_string_bind_user_bond_card_send_message, friendName, msgData.title, nameA, nameB)
            } else {
                // The two names swap places: the send string gets (friend, title, nameA, nameB)
                // and the receive string gets (friend, title, nameB, nameA).
                AppContext.getFormattedString(R.string.vst_string_bind_user_bond_card_receive_message, friendName, msgData.title, nameB, nameA)
            }
            bondCardText?.text = messageText
        }
    }

    private fun loadBondCard(cfgId: Int) {
        // For a card id of 0 or below, the image view is hidden and passed to the WebImageManager
        // presenter's reset, so a recycled holder does not keep showing the previous card.
        if (cfgId <= 0) {
            cardImage?.apply {
                visibility = View.GONE
                WebImageManager.getPresenter().reset(this)
            }
            return
        }

        val config = BestFriendBondCardManager.getConfigByCfgId(cfgId)
        if (config != null) {
            showBondCardImage(cfgId, config)
            return
        }

        // Weak reference so a pending request does not keep the holder alive
        val thisRef = WeakReference(this)
        // The callback goes through a companion function, so it captures only the weak reference
        // and cfgId.
        BestFriendBondCardManager.requestConfigByCfgId(cfgId) { result ->
            onBondCardLoaded(thisRef, cfgId, result)
        }
    }

    private fun showBondCardImage(cfgId: Int, config: BestFriendBondCardConfig) {
        // Holder may have been rebound to another card meanwhile
        if (bindCardId != cfgId) {
            // For example, a holder asks for card 5, is rebound to card 8, and then the reply for
            // 5 arrives; since 5 != 8, nothing is drawn.
            return
        }

        val fileUrl = BestFriendWebApi.getBondCardUrl(config.backpackThumbnailFilenameM)
        // An empty URL leaves the image view's visibility and content as they were.
        if (fileUrl.isNotEmpty()) {
            cardImage?.apply {
                visibility = View.VISIBLE
                ImageLoader2.getImageLoader().displayWebImage(fileUrl, this)
            }
        }
    }

    /**
     * The empty override means the base class's user info binding does not run for this item.
     */
    override fun bindUserInfo(data: Message) {
    }

    companion object {
        /**
         * Nothing happens when the request fails, when the holder has already been collected, or
         * when the result carries no config.
         */
        private fun onBondCardLoaded(holderRef: WeakReference<YWChatBindUserBondCardHolder>, cfgId: Int, result: HttpResult) {
            if (result.isSuccess) {
                holderRef.get()?.apply {
                    val config = result.`object` as BestFriendBondCardConfig?
                    if (config != null) {
                        showBondCardImage(cfgId, config)
                    }
                }
            }
        }
    }
}
