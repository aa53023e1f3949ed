/*
 * Builds a chat-room gift notification row from a GiftNotifyData payload. The giver and receiver
 * names are shortened, wrapped in right-to-left marks on RTL layouts and formatted into a string
 * resource, then found again in the result so each can be coloured. The same bind sets a small
 * count badge, shows the receiver avatar only for pet-module gifts, and picks the gift image by
 * product type. Nothing is bound when the payload is null.
 */
package msgui.recylcer.holder

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import gift.model.GiftConstants
import gift2.GiftProductCache
import gift2.GiveGiftCountHelper
import image.view.CircleWebImageProxyView
import image.view.WebImageProxyView
import app.gift.ImageManagerHolder
import message.model.GiftNotifyData
import message.model.Message
import logging.Logger2
import app.chatroom.room.DollCache

/**
 * description: 刀刀送花通知
 */
class YWChatGiftViewHolder(parent: ViewGroup)
    :BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(
    R.layout.item_chat_room_daodao_gift_notify, parent, false)) {

    private var prefixView:TextView?=null

    private var suffixView:TextView?=null

    private var flowerIcon: WebImageProxyView?=null

    private var petAvatar:CircleWebImageProxyView?=null

    private var countIcon:ImageView?=null

    override fun onInitView() {
        prefixView=itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_prefix)
        suffixView=itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_suffix)
        flowerIcon=itemView.findViewById(R.id.item_chat_room_daodao_gift_notify_flower)
        petAvatar=itemView.findViewById(R.id.item_chat_room_daodao_gift_pet_avatar)
        countIcon=itemView.findViewById(R.id.item_chat_room_daodao_gift_cnt_iv)
    }

    override fun onBindContent(data: Message) {
        val giftNotifyData= data.getData(GiftNotifyData::class.java)

        giftNotifyData?.apply {
            //格式化提示文案
            val formatText=AppContext.getString(R.string.chat_room_daodao_gift_notify_prefix_format)

            var giverName=giftNotifyData.giverName
            var receiveName=giftNotifyData.receiveName

            // Truncation happens before formatting, so the later search looks for exactly the text
            // that went into the sentence.
            giverName = truncateName(giverName)
            receiveName = truncateName(receiveName)

            // On RTL layouts each name is wrapped in U+200F marks; these marks become part of both
            // the searched text and the coloured range.
            if (RtlUtils.isRTL()){
                giverName = "\u200F${giverName}\u200F"
                receiveName = "\u200F${receiveName}\u200F"
            }

            val result=String.format(formatText,giverName,receiveName)

            val flag1=result.indexOf(giverName,0,false)

            // The receiver is searched from the end of the giver's match, so when both names are
            // equal the second span lands on the second occurrence instead of overlapping the
            // first.
            val flag2=result.indexOf(receiveName,flag1+giverName.length,false)

            Logger2.log("alu-message", result)

            val sp = SpannableStringBuilder(result)

            // Each span runs from the match start for the name's length, covering exactly the
            // inserted name.
            sp.setSpan(
                ForegroundColorSpan(
                    AppContext.getApplication().resources
                        .getColor(R.color.common_text_yellow)
                ), flag1, flag1+giverName.length,
                0
            )

            sp.setSpan(
                ForegroundColorSpan(
                    AppContext.getApplication().resources
                        .getColor(R.color.common_text_yellow)
                ), flag2, flag2+receiveName.length,
                0
            )

            prefixView?.text = sp

            // The small badge variant appears only for counts above 1; otherwise it is hidden so a
            // recycled row does not keep an old badge.
            if (productCnt > 1) {
                countIcon?.setImageResource(GiveGiftCountHelper.getSmallCountIconRes(productCnt))
                countIcon?.visibility = View.VISIBLE
            } else {
                countIcon?.visibility = View.GONE
            }
            // Hidden first, then shown only for the FROM_PET module, with the avatar of receiverId
            // loaded into it.
            petAvatar?.visibility = View.GONE
            if (module == GiftConstants.GiveModule.FROM_PET.value) {
                petAvatar?.apply {
                    ImageManagerHolder.getAvatarLoader().displayAvatar(receiverId, this)
                    visibility = View.VISIBLE
                }
            }
            when(productType){
                3 ->{
                    ImageManagerHolder.getGiftLoader().displayProduct(itemId,"m", GiftProductCache.getGiftProduct(itemId),flowerIcon)
                }
                1 ->{
                    flowerIcon?.let { DollCache.displayDollImage(getItemSubId(), it, true) }
                }
                5 ->{
                    // For type 5, a fake notification loads a product image by itemSubId; a real
                    // one uses displayGift by productId, like the default case.
                    if (giftNotifyData.isFake){
                        ImageManagerHolder.getGiftLoader().displayProduct(itemSubId,"m", GiftProductCache.getGiftProduct(itemSubId),flowerIcon)
                    }else{
                        ImageManagerHolder.getGiftLoader().displayGift(productId,"m",flowerIcon)
                    }
                }
                else ->{
                    ImageManagerHolder.getGiftLoader().displayGift(productId,"m",flowerIcon)
                }
            }
        }

    }

    /**
     * Names of up to 6 characters are returned whole, and longer ones keep the first 5 plus "...",
     * so "abcdefg" becomes "abcde...". Empty strings pass through unchanged.
     */
    private fun truncateName(name: String): String {
        if (TextUtils.isEmpty(name)) return name
        return if (name.length > 6) {
            "${name.substring(0, 5)}..."
        } else {
            name
        }
    }
}
