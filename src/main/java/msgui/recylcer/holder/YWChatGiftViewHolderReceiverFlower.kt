/*
 * Fills a recycler row for a received-flower gift message from GiftChatData, with paths for media
 * types 18 and 1010. onInitView caches the row's views. onBindContent writes the sentence by
 * whether the master user is giver, receiver or neither, sets the gift name from GiftCache and
 * picks the icon by product type. Each bind puts a click listener on the rebate text that passes
 * the message and giver id to onGiftClick, which reports a tutor task click for type 1010 and
 * forwards FROM_CHAT_APPRENTICE to a GiftModuleListener.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.web.CommonWebAPI
import app.gift.callback.GiftModuleListener
import app.chatroom.room.DollCache
import app.context.AppContext
import app.friend.manager.FriendManager
import app.gift.ImageManagerHolder
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import gift.model.GiftConstants
import gift2.GiftCache
import image.view.WebImageProxyView
import message.model.GiftChatData
import message.model.Message

class YWChatGiftViewHolderReceiverFlower(private val parent: ViewGroup)
    :BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(
    R.layout.item_chat_apprentice_receive_flower, parent, false)) {

    /**
     * Readable from outside; set only in onInitView.
     */
    var contentView:TextView?=null
        private set
    private var giftIcon:WebImageProxyView?=null
    var nameView3:TextView?=null
        private set
    var divider:View?=null
        private set
    private var rebateView:TextView?=null

    private var background:View?=null

    fun getBackgroundView()=background

    /**
     * The fields start null and onBindContent reaches views only through null-safe calls, so views
     * are updated only after this has run.
     */
    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        contentView= itemView.findViewById(R.id.gift_content)
        giftIcon=itemView.findViewById(R.id.gift_icon)
        nameView3=itemView.findViewById(R.id.gift_name)
        divider=itemView.findViewById(R.id.view_divider)
        rebateView=itemView.findViewById(R.id.tv_gift_rebate)
        background = itemView.findViewById(R.id.bgView)
    }

    override fun onBindContent(data: Message) {
        // Remains 0 if the media type is neither 18 nor 1010 or the payload is null; the click
        // handler gets the final value.
        var giverId=0
        if (data.mediaType==18){
            val chatData= data.getData(GiftChatData::class.java)
            chatData?.apply {
                giverId=chatData.giverId
                // Names always come from FriendManager here, with no random-match screen check.
                val tempGiver= FriendManager.getDisplayName(chatData!!.giverId)
                val tempRece= FriendManager.getDisplayName(chatData!!.receiverId)

                val msgGive = java.lang.String.format(
                        AppContext.getString(R.string.message_chat_gift_msg_v37),
                        tempGiver,tempRece)

                // Giver: the tips text names the receiver with an empty second argument, and
                // divider and rebate are hidden.
                if (chatData.giverId == MasterManager.getMasterId()){
                    contentView?.text= java.lang.String.format(AppContext.getString(R.string.message_chat_gift_giver_tips_v37),
                            tempRece,"")
                    divider?.visibility= View.GONE
                    rebateView?.visibility= View.GONE

                }else{
                    // Receiver: the receiver tips text names the giver, and divider plus rebate
                    // are shown.
                    if (chatData.receiverId== MasterManager.getMasterId()){
                        contentView?.text= java.lang.String.format(AppContext.getString(R.string.message_chat_gift_receiver_tips_v37),
                                tempGiver,"")
                        divider?.visibility= View.VISIBLE
                        rebateView?.visibility= View.VISIBLE

                    }else{
                        contentView?.text=msgGive
                    }
                }

                // The gift name ignores product type and count and always comes from GiftCache by
                // productId.
                nameView3?.apply {
                    text=java.lang.String.format(AppContext.getString(R.string.vst_message_chat_gift_name_v37),
                        GiftCache.getProductName(chatData.productId))
                }

                // Only type 1 uses DollCache with the item sub id; all other types load through
                // displayGift by productId.
                when(chatData.productType){
                    1->{
                        giftIcon?.let { DollCache.displayDollImage(chatData.getItemSubId(), it, true) }
                    }
                    else->{
                        ImageManagerHolder.getGiftLoader().displayGift(chatData.productId,"m",giftIcon)
                    }
                }


            }
        }else if (data.mediaType==1010){
            var chatData= data.getData(GiftChatData::class.java)
            chatData?.apply {
                giverId=chatData.giverId
                val tempGiver= FriendManager.getDisplayName(chatData!!.giverId)
                val tempRece= FriendManager.getDisplayName(chatData!!.receiverId)

                var msgGive = java.lang.String.format(
                        AppContext.getString(R.string.message_chat_gift_msg_v37),
                        tempGiver,tempRece)

                // This path leaves the divider untouched and toggles only the rebate text: it is
                // shown with the receiver tips when the master user receives, and hidden
                // otherwise.
                if (chatData.receiverId== MasterManager.getMasterId()){
                    msgGive= java.lang.String.format(AppContext.getString(R.string.message_chat_gift_receiver_tips_v37),
                            tempGiver,"")
                    rebateView?.visibility= View.VISIBLE
                }else{
                    rebateView?.visibility= View.GONE
                }
                contentView?.text=msgGive

                nameView3?.apply {
                    text=java.lang.String.format(AppContext.getString(R.string.vst_message_chat_gift_name_v37),
                            GiftCache.getProductName(chatData.productId))
                }

                when(chatData.productType){
                    1->{
                        giftIcon?.let { DollCache.displayDollImage(chatData.getItemSubId(), it, true) }
                    }
                    else->{
                        ImageManagerHolder.getGiftLoader().displayGift(chatData.productId,"m",giftIcon)
                    }
                }

            }
        }
        // Set again on each bind so the lambda holds this row's current message and giverId.
        rebateView?.setOnClickListener {
            onGiftClick(data,giverId,this,it)
        }
    }

    /**
     * Only media type 1010 reports a tutor task click, with the giver id and 3. The give-module
     * event is sent for any media type, but only when actionListener is a GiftModuleListener.
     */
    private fun onGiftClick(
        data: Message,
        giverId: Int,
        holder: YWChatGiftViewHolderReceiverFlower,
        it: View?
    ) {
        if(data.mediaType== 1010) {
            CommonWebAPI.reportTutorTaskClick(
                    giverId,
                    3,
                    null
            )
        }
        if(holder.actionListener != null && holder.actionListener is GiftModuleListener){
            (holder.actionListener as GiftModuleListener).onGiveModule(GiftConstants.GiveModule.FROM_CHAT_APPRENTICE)
        }
    }

}
