/*
 * Binds a box-opening result row, built from the opener's userName and a reward with its count.
 * Reward type 1 shows a coin count and a local coin image. Type 2 takes its name from GiftCache
 * and its image from the gift loader. After loading a product that was not cached, it binds again.
 * Both the user name and the reward name get the same foreground color in the formatted result
 * string.
 */
package msgui.recylcer.holder

import app.gift.ImageLoader2
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext.getFormattedString
import app.context.AppContext.getString
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.WebImageProxyView
import logging.Logger2
import message.model.FamilyMessage
import message.model.Message

class YWChatObvaNorOpenBoxResultViewHolder(private val parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_message_open_box_result,
            parent,
            false
        )
    ) {

    private var contentView: TextView? = null
    private var giftImageView: WebImageProxyView? = null

    override var dateText: TextView? = null

    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        contentView = itemView.findViewById(R.id.tv_content)
        giftImageView = itemView.findViewById(R.id.iv_content)
    }

    override fun onBindContent(data: Message) {
        val familyMSg = data.getData(FamilyMessage::class.java)

        // A message without metadata is logged and shown with empty content.
        if (familyMSg == null || familyMSg.metadata() == null) {
            contentView?.text = ""
            giftImageView?.visibility = View.INVISIBLE
            Logger2.info(
                "dataBindingFamilyOpenBoxViewHolder  messageLeaveDt = " +
                        data.leaveDT +
                        "  messageID = " +
                        data.smsId
            )
            return
        }
        // This undoes the INVISIBLE set by the empty-metadata branch when the view is reused.
        giftImageView?.visibility = View.VISIBLE
        val openBoxMsg = familyMSg.metadata()

        val openBoxUserName = openBoxMsg.userName
        val productType = openBoxMsg.rewardType
        val productCnt = openBoxMsg.rewardCnt
        val productId = openBoxMsg.rewardID


        // Any reward type other than 1 or 2 keeps this empty name, and the image view keeps
        // whatever it showed before.
        var productName = ""
        //1:金币 2:道具
        when (productType) {
            1 -> {
                // Example: type 1 with rewardCnt 50 fills the common two-part format with the coin
                // label and "50".
                productName = getFormattedString(
                    R.string.vst_string_common_s_xx_d,
                    getString(R.string.vst_string_my_wallet_coin_gold_num),
                    productCnt.toString()
                )
                giftImageView?.let {
                    ImageLoader2.getResourceLoader().displayResource(
                        R.drawable.ic_family_coin_big,
                        it
                    )
                }
            }
            2 -> {
                // A cached product gives its name at once; on a cache miss the product is loaded,
                // and the holder is bound again on the UI thread once the load has cached it, if it
                // still shows this message.
                val product = GiftCache.getProduct(productId)
                if (product == null) {
                    GiftCache.loadProduct(productId) { isSucceed: Boolean, loaded: Any? ->
                        val productN = loaded as GiftProduct?
                        if (isSucceed && productN != null) {
                            Dispatcher.runOnUiThread {
                                // The identity check skips the rebind when the holder was reused
                                // for another message while the load ran. On this first pass
                                // productName stays empty.
                                if (message === data && GiftCache.getProduct(productId) != null) {
                                    onBindContent(data)
                                }
                            }
                        }
                    }
                } else {
                    productName =
                        getFormattedString(
                            R.string.vst_string_common_s_xx_d,
                            product.productName,
                            productCnt.toString()
                        )
                }

                giftImageView?.let {
                    // The gift image is requested by productId whether or not the product was
                    // cached.
                    ImageLoader2.getGiftLoader().displayNamedAvatar(productId, "m", it)
                }

            }
        }


        val resultMsg = getFormattedString(
            R.string.vst_string_notify_family_war_box_open_result,
            openBoxUserName,
            productName
        )

        val builder = SpannableStringBuilder(resultMsg)


        // indexOf finds the first match. If the name is not in the formatted string it returns -1,
        // setSpan then throws, and the catch below leaves the text uncolored.
        val index = resultMsg!!.indexOf(openBoxUserName)

        try {
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#F37749")),
                index,
                index + openBoxUserName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // With an empty productName, indexOf returns 0 and the span would have zero length,
            // which SpannableStringBuilder rejects for exclusive spans. The catch then leaves only
            // the user name colored.
            val giftIndex = resultMsg.indexOf(productName)

            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#F37749")),
                giftIndex,
                giftIndex + productName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        } catch (e: Exception) {
        }


        contentView?.let {
            it.text = builder
        }


    }

}
