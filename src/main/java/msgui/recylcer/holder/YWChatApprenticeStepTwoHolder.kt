/*
 * Renders the step-two tutor task card: a title, the first list entry's content and reward, footer
 * text, a shard badge, a product image named in the message's exInfo JSON, and a send-flower
 * button. onBindContent parses exInfo, loads the product image and chooses the button's enabled or
 * disabled look from the UserSettings flag for the owner. A click disables the button at once,
 * reports the click, requests a rookie gift through GiftRequests and sends a message through
 * MessageProxy. The help icon opens InvitationManager's master strategy screen, and the getters
 * expose several views.
 */
package msgui.recylcer.holder

import app.analytics.UserCardManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import api.web.CommonWebAPI
import app.context.AppContext
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import app.gift.ImageLoader2
import image.view.WebImageProxyView
import apprentice.ornament.InvitationManager
import message.model.Message
import message.model.TutorMessageData
import org.json.JSONException
import org.json.JSONObject
import app.prefs.UserSettings
import app.request.GiftRequests

/**
 * Inflates the step-two layout against the parent without attaching it.
 */
class YWChatApprenticeStepTwoHolder(parent: ViewGroup): BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_message_apprentice_step_two, parent, false)
) {
    private var titleText: TextView? = null
    private var contentText: TextView? = null
    private var rewardText: TextView? = null
    private var footerText: TextView? = null
    private var sendFlowerButton: Button? = null
    private var sendFlowerImage: ImageView? = null
    private var backgroundView: View? = null
    private var shardContentText: TextView? = null
    private var shardFooterText: TextView? = null
    private var shardContainer: ConstraintLayout? = null
    private var shardCountText: TextView? = null
    private var shardPointImage: ImageView? = null
    private var helpImage: ImageView? = null
    private var flowerImage: WebImageProxyView? = null

    override fun onInitView() {
        dateText = itemView.findViewById<TextView>(R.id.item_text_date)
        helpImage = itemView.findViewById<ImageView>(R.id.item_apprentice_help)
        flowerImage = itemView.findViewById(R.id.item_apprentice_flower)
        titleText = itemView.findViewById(R.id.item_apprentice_title)
        contentText = itemView.findViewById(R.id.item_apprentice_content)
        rewardText = itemView.findViewById(R.id.item_apprentice_reward_content)
        footerText = itemView.findViewById(R.id.item_apprentice_footers)
        sendFlowerButton = itemView.findViewById(R.id.item_apprentice_send_flower_button)
        sendFlowerImage = itemView.findViewById<ImageView>(R.id.item_apprentice_send_flower_imageView)
        this.shardContainer = itemView.findViewById(R.id.container_shard)
        this.shardCountText = itemView.findViewById(R.id.tv_shard_count)
        this.shardPointImage = itemView.findViewById(R.id.iv_shard_point)
        this.backgroundView = itemView.findViewById(R.id.bgView)
        this.shardContentText = itemView.findViewById(R.id.tv_apprentice_shard_content)
        this.shardFooterText = itemView.findViewById(R.id.tv_apprentice_shard_footer)
    }

    override fun onBindContent(data: Message) {
        val messageData = data.getData(TutorMessageData::class.java)
        if (messageData != null) {
            titleText?.text = messageData.title
            val listData = messageData.listData
            // Only index 0 is used, so with three entries only the first is shown, and an empty
            // list leaves both texts untouched.
            for (index in listData.indices) {
                if (index == 0) {
                    contentText?.text = listData[index].content
                    rewardText?.text = listData[index].rewardContent
                }
            }
            footerText?.text = messageData.footers
            shardContainer?.visibility = if (messageData.shard > 0) View.VISIBLE else View.GONE
            shardCountText?.text = messageData.shard.toString()
            // JSONObject throws JSONException for malformed exInfo, and get throws it for a
            // missing product_id; either case only prints the trace and skips the image and the
            // button setup.
            try {
                val ext = JSONObject(messageData.exInfo)
                val productId = ext.get("product_id") as Int
                // The product image is looked up by the numeric product_id from exInfo and drawn
                // into flowerImage.
                ImageLoader2.getProductImageLoader().displayProduct(productId, "m", flowerImage)
                // Flower already sent: show the disabled button state
                if (UserSettings.getBooleanByKey("${ownerUserId}flower", false)) {
                    sendFlowerButton?.setBackgroundResource(R.drawable.bg_apprentice_button_shape)
                    sendFlowerImage?.setImageResource(R.drawable.item_message_apprentice_gold_balloon_gray)
                    // Turning off click and focus and clearing the listener makes the disabled
                    // look inert as well.
                    sendFlowerButton?.isClickable = false
                    sendFlowerButton?.isFocusable = false
                    sendFlowerButton?.setOnClickListener(null)
                } else {
                    // setOnClickListener makes the view clickable again, undoing a disabled state
                    // left on this holder by an earlier bind.
                    sendFlowerButton?.setBackgroundResource(R.drawable.bg_common_dialog_btn)
                    sendFlowerImage?.setImageResource(R.drawable.item_message_apprentice_gold_balloon)
                    sendFlowerButton?.setOnClickListener { onSendFlowerClicked(this, data, it) }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The help listener is set even when the message has no TutorMessageData.
        helpImage?.setOnClickListener { onHelpClicked(it) }
    }

    fun getContentText(): TextView? {
        return contentText
    }

    fun getFooterText(): TextView? {
        return footerText
    }

    fun getShardContentText(): TextView? {
        return shardContentText
    }

    fun getShardFooterText(): TextView? {
        return shardFooterText
    }

    fun getTitleText(): TextView? {
        return titleText
    }

    fun getBackgroundView(): View? {
        return backgroundView
    }

    companion object {
        /**
         * The button is disabled before any request goes out, so a quick second tap finds no
         * listener and cannot send a second gift.
         */
        private fun onSendFlowerClicked(holder: YWChatApprenticeStepTwoHolder, data: Message, view: View?) {
            holder.sendFlowerButton?.setBackgroundResource(R.drawable.bg_apprentice_button_shape)
            holder.sendFlowerImage?.setImageResource(R.drawable.item_message_apprentice_gold_balloon_gray)
            holder.sendFlowerButton?.isClickable = false
            holder.sendFlowerButton?.isFocusable = false
            holder.sendFlowerButton?.setOnClickListener(null)
            // Reports the click with the fixed code 2.
            CommonWebAPI.reportTutorTaskClick(data.userId, 2, null)
            val senderName = UserCardManager.getUserName4(data.userId)
            // The gift request takes the master card's user name first, then the message user's id
            // and that user's display name.
            GiftRequests.tutorGiveRookieGift(UserCardManager.getMasterCard().userName, data.userId, senderName)
            // Sends a localized text through MessageProxy under the fixed id 40620001.
            MessageProxy.sendMessage(40620001, AppContext.getString2(R.string.vst_string_apprentice_send_flower_message))
        }

        private fun onHelpClicked(view: View?) {
            // A view with no context does nothing.
            if (view?.context != null) {
                InvitationManager.openMasterStrategy(view.context)
            }
        }
    }
}
