/*
 * Shows a room praise-crit notice: onBindContent reads a PraiseCritData payload, formats the tip
 * from the user's display name and praise count, and colors the name when one is known.
 */
package msgui.recylcer.holder

import app.context.AppContext
import app.friend.manager.FriendManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import cn.velmeria.pengpeng.R
import message.model.Message
import message.model.PraiseCritData

class YWChatPraiseCriticalViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_chat_room_praise_crit,
            parent,
            false
        )
    ) {


    private var contentView: TextView? = null

    override fun onInitView() {
        contentView = itemView.findViewById(R.id.contentTv)

    }

    override fun onBindContent(message: Message) {
        val data =
            message.getData(PraiseCritData::class.java) ?: return

        // Unknown users get an empty name, which selects the plain, uncolored branch below.
        var userName = FriendManager.getDisplayNameOr(data.userID, "");
        var praiseCount: Int = data.praiseCnt
        var tipMsg = AppContext.getFormattedString(
            R.string.vst_string_room_praise_crit_tips,
            userName, praiseCount
        );

        if(TextUtils.isEmpty(userName)){
            contentView?.text = tipMsg;
        }else{
            var ssb:SpannableStringBuilder = SpannableStringBuilder(tipMsg);
            // The span starts at 0, so the format string must begin with the name; for "Lin" it
            // covers chars 0 to 3.
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFC21C")),
                0,
                userName.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
            contentView?.text = ssb;
        }
    }



}
