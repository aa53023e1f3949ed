/*
 * Binds a family box-opening result: it reads FamilyMsg metadata from the message, builds a reward
 * description from the reward type, shows a matching image and highlights the user name and
 * description inside a formatted notice. Reward type 1 is a coin amount with a fixed coin
 * drawable. Type 2 is a gift looked up in GiftCache; when the gift is not cached, the load
 * callback rebinds the same message once the product arrives. Any other reward type leaves the
 * description empty and the image unchanged.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.pengpeng.R
import family.model.FamilyMsg
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.WebImageProxyView
import logging.Logger2
import message.model.FamilyMessage
import message.model.Message

class YWChatFamilyOpenBoxResultViewHolder(private val parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_message_open_box_result, parent,
        false)
) {

    private var dateText2: TextView? = null
    /**
     * The override routes dateText through the dateText2 field, which onInitView sets to this
     * layout's text_date view.
     */
    override var dateText: TextView?
        get() = dateText2
        set(value) {
            dateText2 = value
        }

    private var contentText: TextView? = null
    private var imageView: WebImageProxyView? = null
    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        contentText = itemView.findViewById(R.id.tv_content)
        imageView = itemView.findViewById(R.id.iv_content)
    }

    override fun onBindContent(data: Message) {

        val familyMessage: FamilyMessage? = data.getData(FamilyMessage::class.java)
        // If the message data or its metadata is missing, the message's leaveDT and sms id are
        // logged and the views are left as they were.
        if (familyMessage?.metadata() == null) {
            Logger2.log(
                "dataBindingFamilyOpenBoxViewHolder  messageLeaveDt = ${data.leaveDT}" +
                        "  messageID = ${data.getSmsId()}"
            )
            return
        }
        val familyMsg: FamilyMsg = familyMessage.metadata()
        val userName = familyMsg.userName
        val rewardType = familyMsg.rewardType
        val rewardCnt = familyMsg.rewardCnt
        val rewardID = familyMsg.rewardID

        var desc = ""
        if (rewardType == 1) {
            desc = AppContext.getFormattedString(
                R.string.vst_string_common_s_xx_d,
                AppContext.getString2(R.string.vst_string_my_wallet_coin_gold_num), rewardCnt.toString()
            )
            imageView?.let {
                ImageLoader2.commonLoader().displayRes(R.drawable.ic_family_coin_big, it)
            }
        } else if (rewardType == 2) {
            // While the product is uncached, desc stays empty, so the notice first appears without
            // a reward description.
            val product = GiftCache.getProduct(rewardID)
            if (product == null) {
                // An uncached product is loaded, and the message is bound again on the UI thread
                // only when the load succeeds and this holder still shows the same message.
                GiftCache.loadProduct(
                    rewardID,
                    CallbackCache.Callback<GiftProduct> { result, product ->
                        if (result && product != null) {
                            Dispatcher.runOnUiThread {
                                if (message === data && GiftCache.getProduct(rewardID) != null) {
                                    onBindContent(data)
                                }
                            }
                        }
                    }
                )
            } else {
                desc = AppContext.getFormattedString(
                    R.string.vst_string_common_s_xx_d,
                    product.getProductName(), rewardCnt.toString()
                )
            }
            // The gift image is requested by reward id with size "m" whether or not the product
            // was cached.
            ImageLoader2.giftLoader()
                .displayGift(rewardID, "m", imageView)
        }
        val familyBoxOpenResult = AppContext.getFormattedString(
            R.string.vst_string_notify_family_box_open_result,
            userName, desc
        )
        val spannableStringBox = SpannableStringBuilder(familyBoxOpenResult)
        // If userName is not found, indexOf gives -1 and setSpan throws. The catch then skips both
        // highlights, but the plain text is still set below.
        val index = familyBoxOpenResult.indexOf(userName)
        try {
            spannableStringBox.setSpan(
                ForegroundColorSpan(Color.parseColor("#F37749")),
                index,
                index + userName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val indexDesc = familyBoxOpenResult.indexOf(desc)
            spannableStringBox.setSpan(
                ForegroundColorSpan(Color.parseColor("#F37749")),
                indexDesc,
                indexDesc + desc.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (ignored: Exception) {
        }

        contentText?.text = spannableStringBox

    }
}
