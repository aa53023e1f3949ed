/*
 * Fills a recycler row for a gift chat message from its GiftChatData payload, taking one of two
 * paths by message media type: 18 or 1011. onInitView looks up the row's views once and keeps them
 * in fields. onBindContent then sets the sentence, gift name, gift icon and count badge, choosing
 * each by whether the master user is the giver, the receiver or neither, and by the product type
 * and count. Each bind also puts a click listener on the rebate text that carries the message and
 * giver id into onGiftClick, which may report a tutor task click and forwards a give-module event
 * to the holder's actionListener.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import api.web.CommonWebAPI
import app.gift.callback.GiftModuleListener
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import app.context.AppContext
import app.chatroom.room.DollCache
import app.friend.manager.FriendManager
import gift.model.GiftConstants
import gift2.GiftCache
import gift2.GiftProductCache
import gift2.GiveGiftCountHelper
import image.view.WebImageProxyView
import app.gift.ImageManagerHolder
import message.model.GiftChatData
import message.model.Message
import app.randommatch.text.RandomMatchTextState

class YWChatGiftV37Holder(private val parent: ViewGroup)
    :BaseMessageViewHolder<Message>(LayoutInflater.from(parent.context).inflate(
    R.layout.item_chat_message_gift_v37, parent, false)) {

    /**
     * Readable from outside but settable only inside this class; contentView, nameView2 and
     * divider are written only by onInitView.
     */
    var contentView:TextView?=null
        private set
    private var giftIcon:WebImageProxyView?=null
    var nameView2:TextView?=null
        private set
    var divider:View?=null
        private set
    private var rebateView:TextView?=null

    private var countLayout:RelativeLayout?=null
    private var countIcon: ImageView?=null
    /**
     * Row background, reachable only through getBackgroundView; binding never changes it.
     */
    private var background:View?=null

    fun getBackgroundView()=background

    /**
     * Binds every view field from the inflated layout, including dateText from the base holder.
     * Until this runs the fields are null, and the null-safe calls in onBindContent then leave
     * those views untouched.
     */
    override fun onInitView() {
        dateText = itemView.findViewById(R.id.text_date)
        contentView= itemView.findViewById(R.id.gift_content)
        giftIcon=itemView.findViewById(R.id.gift_icon)
        nameView2=itemView.findViewById(R.id.gift_name)
        divider=itemView.findViewById(R.id.view_divider)
        rebateView=itemView.findViewById(R.id.tv_gift_rebate)
        countLayout=itemView.findViewById(R.id.gift_cnt_rl)
        countIcon=itemView.findViewById(R.id.gift_cnt_iv)
        background = itemView.findViewById(R.id.bgView)
    }

    override fun onBindContent(data: Message) {
        // Reset first because holders are recycled: a row that last showed a multi-count gift
        // would otherwise keep its badge, and the 1011 path never touches it.
        countLayout?.visibility=View.GONE
        // Stays 0 when the media type is neither 18 nor 1011 or the payload is null; the rebate
        // click handler receives whatever value it ends with.
        var giverId=0
        if (data.mediaType==18){
            val chatData= data.getData(GiftChatData::class.java)
            chatData?.apply {
                giverId=chatData.giverId
                var tempGiver=""
                var tempRece=""
                // Inside the random-match chat screen both names are the literal "Ta" instead of
                // the friend display names looked up by id.
                if(RandomMatchTextState.isInChatActivity()) {
                    tempGiver="Ta"
                    tempRece="Ta"
                }else{
                    tempGiver=FriendManager.getDisplayName(chatData!!.giverId)
                    tempRece=FriendManager.getDisplayName(chatData!!.receiverId)
                }

                // Generic sentence with the giver name then the receiver name, shown only when the
                // master user is neither party.
                val msgGive = java.lang.String.format(
                        AppContext.getString(R.string.message_chat_gift_msg_v37),
                        tempGiver,tempRece)

                // Giver side: the tips string gets the receiver name plus an empty second
                // argument, and divider and rebate are hidden.
                if (chatData.giverId == MasterManager.getMasterId()){
                    contentView?.text= java.lang.String.format(AppContext.getString(R.string.message_chat_gift_giver_tips_v37),
                            tempRece,"")
                    divider?.visibility=View.GONE
                    rebateView?.visibility=View.GONE

                }else{
                    if (chatData.receiverId== MasterManager.getMasterId()){
                        // A guard-module gift received by the master user shows the guard string,
                        // with the giver name passed along with a fixed colour to getColorStringEx
                        // on the builder. Divider and rebate stay hidden in this case.
                        if(chatData.giveModule == GiftConstants.GiveModule.FROM_GUARD_GIFT.value){
                            val strResult = AppContext.getApplication().resources.getString(R.string.vst_string_guard_open_guard_for_you, tempGiver)
                            val spannableStr = SpannableStringBuilder(strResult)
                            ParseIOSEmoji.getColorStringEx(spannableStr, tempGiver, Color.parseColor("#ECBA49"))
                            contentView?.text = spannableStr

                            divider?.visibility=View.GONE
                            rebateView?.visibility=View.GONE

                        } else{
                            // Only an ordinary gift received by the master user shows the divider
                            // and the clickable rebate text.
                            contentView?.text= java.lang.String.format(AppContext.getString(R.string.message_chat_gift_receiver_tips_v37),
                                    tempGiver,"")
                            divider?.visibility=View.VISIBLE
                            rebateView?.visibility=View.VISIBLE

                        }
                    }else{
                        contentView?.text=msgGive
                        divider?.visibility=View.GONE
                        rebateView?.visibility=View.GONE
                    }
                    
                }
                // For product types 3 and 1, a count above 1 names the product by productId. A
                // single item uses itemId for type 3 and DollCache with the item sub id for type
                // 1, and every other type uses GiftCache by productId. Example: type 3 with
                // productCnt 2 shows the productId name; with productCnt 1 it shows the itemId
                // name.
                if (chatData.productType==3){
                    if(chatData.productCnt > 1){
                        nameView2?.apply {
                            text=java.lang.String.format(AppContext.getString(R.string.vst_message_chat_gift_name_v37),
                                    GiftProductCache.getGiftProductName(chatData.productId))
                        }
                    }else{
                        nameView2?.apply {
                            text=java.lang.String.format(AppContext.getString(R.string.vst_message_chat_gift_name_v37),
                                    GiftProductCache.getGiftProductName(chatData.itemId))
                        }
                    }

                }else if (chatData.productType==1){
                    if(chatData.productCnt > 1){
                        nameView2?.apply {
                            text=java.lang.String.format(AppContext.getString(R.string.vst_message_chat_gift_name_v37),
                                    GiftProductCache.getGiftProductName(chatData.productId))
                        }
                    }else{
                        nameView2?.let { DollCache.displayDollName(chatData.getItemSubId(), it, true) }
                    }
                }else{
                    nameView2?.apply {
                        text=java.lang.String.format(AppContext.getString(R.string.vst_message_chat_gift_name_v37),
                                GiftCache.getProductName(chatData.productId))
                    }
                }

                // The icon follows the same split as the name, so text and image refer to the same
                // id; other types load through displayGift by productId.
                when(chatData.productType){
                    3->{
                        if(chatData.productCnt > 1){
                            ImageManagerHolder.getGiftLoader().displayProduct(chatData.productId,"m",GiftProductCache.getGiftProduct(chatData.productId),giftIcon)
                        }else{
                            ImageManagerHolder.getGiftLoader().displayProduct(chatData.itemId,"m",GiftProductCache.getGiftProduct(chatData.itemId),giftIcon)
                        }
                    }
                    1->{
                        if(chatData.productCnt > 1){
                            ImageManagerHolder.getGiftLoader().displayProduct(chatData.productId,"m",GiftProductCache.getGiftProduct(chatData.productId),giftIcon)
                        }else{
                            giftIcon?.let { DollCache.displayDollImage(chatData.getItemSubId(), it, true) }
                        }
                    }
                    else->{
                        ImageManagerHolder.getGiftLoader().displayGift(chatData.productId,"m",giftIcon)
                    }
                }

                // The badge icon comes from GiveGiftCountHelper for the count; a count of 1 or
                // less hides the badge.
                if(chatData.productCnt > 1){
                    countLayout?.visibility=View.VISIBLE
                    countIcon?.setImageResource(GiveGiftCountHelper.getCountIconRes(chatData.productCnt))
                }else{
                    countLayout?.visibility=View.GONE
                }

            }
        }else if (data.mediaType==1011){
            // The 1011 path ignores the random-match screen and the product count: names always
            // come from FriendManager, and the gift name always comes from GiftCache by productId.
            val chatData: GiftChatData = data.getData(GiftChatData::class.java)
            giverId=chatData.giverId
            val tempGiver= FriendManager.getDisplayName(chatData.giverId)
            val tempRece= FriendManager.getDisplayName(chatData.receiverId)

            var msgGive = java.lang.String.format(
                    AppContext.getString(R.string.message_chat_gift_msg_v37),
                    tempGiver,tempRece)

            // Hidden by default, then shown only when the master user is the receiver, who also
            // gets the receiver tips text instead of the generic sentence.
            rebateView?.visibility=View.GONE
            if (chatData.receiverId== MasterManager.getMasterId()){
                msgGive= java.lang.String.format(AppContext.getString(R.string.message_chat_gift_receiver_tips_v37),
                        tempGiver,"")
                rebateView?.visibility=View.VISIBLE
            }

            contentView?.text=msgGive

            nameView2?.apply {
                text=java.lang.String.format(AppContext.getString(R.string.vst_message_chat_gift_name_v37),
                        GiftCache.getProductName(chatData.productId))
            }

            // Type 3 loads the icon by itemId and type 1 loads it through DollCache, with no count
            // check on this path.
            when(chatData.productType){
                3->{
                    ImageManagerHolder.getGiftLoader().displayProduct(chatData.itemId,"m",GiftProductCache.getGiftProduct(chatData.itemId),giftIcon)
                }
                1->{
                    giftIcon?.let { DollCache.displayDollImage(chatData.getItemSubId(), it, true) }
                }
                else->{
                    ImageManagerHolder.getGiftLoader().displayGift(chatData.productId,"m",giftIcon)
                }
            }
        }
        // Set again on every bind so the listener captures this message and giverId rather than
        // those of a previous row.
        rebateView?.setOnClickListener {
            onGiftClick(data,giverId,this,it)
        }
    }

    /**
     * Reports a tutor task click with the giver id and the value 3 only when the media type is
     * 1010. It then forwards FROM_CHAT_GIFT to actionListener if that listener implements
     * GiftModuleListener; any other listener gets no call.
     */
    private fun onGiftClick(
        data: Message,
        giverId: Int,
        holder: YWChatGiftV37Holder,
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
            (holder.actionListener as GiftModuleListener).onGiveModule(GiftConstants.GiveModule.FROM_CHAT_GIFT)
        }
    }

}
