/*
 * Renders a chat-room notice row for two message kinds, chosen in onBindContent by msgType: a
 * magic-use notice and a magic-finger notice. onInitView must run first to find the prefix, suffix
 * and flower views. Each show method then writes a highlighted prefix line, sets or clears the
 * suffix, and fills the flower image. Both run names through truncateName and color them with the
 * same span color, found by fixed offsets in one case and by indexOf in the other.
 */
package msgui.recylcer.holder

import android.graphics.drawable.AnimationDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.context.AppContext
import chatroom.core.model.MagicInfo
import chatroom.daodao.model.CalteZaResultData
import chatroom.daodao.model.MagicResultData
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import app.couple.RankEntry
import logging.Logger2
import magic.MagicAnimLoader
import app.chatroom.room.RoomMagicManager
import app.chatroom.room.RoomHelper
import message.model.Message
import app.analytics.UserCardManager

class YWChatMagicViewHolder(parent: ViewGroup) :
    BaseMessageViewHolder<Message>(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_chat_room_daodao_magic_notify,
            parent,
            false
        )
    ) {
    /**
     * Found in onInitView and null until then; every write to these views is null-guarded.
     */
    private var mPrefix: TextView? = null
    private var mSuffix: TextView? = null
    private var mFlower: ImageView? = null


    fun getFlowerView(): ImageView? {
        return mFlower
    }

    /**
     * Names longer than six characters keep their first five plus an ellipsis, e.g. "Alexander"
     * (9) becomes "Alexa..." (8); names of six or fewer, and empty names, come back unchanged.
     */
    private fun truncateName(name: String): String {
        if (!TextUtils.isEmpty(name) && name.length > 6) {
            return name.substring(0, 5) + "..."
        }
        return name
    }

    // 展示魔法手指使用信息
    private fun showCalteZaNotify(message: Message) {
        val data = message.getData(CalteZaResultData::class.java)
        val rankEntry: RankEntry? = data?.getCalteZaChannelModel()
        // Both the payload and its channel model are required; without either the row is not
        // updated.
        if (data == null || rankEntry == null) {
            return
        }
        // The sender's name is resolved from rankEntry.getScore() and the target's from getRank(),
        // each falling back to what UserCardManager.getUserName4 returns for the same value.
        val sendUserName: String = UserDisplayUtils.getDisplayNameOrDefault(
            rankEntry.getScore(),
            null,
            UserCardManager.getUserName4(rankEntry.getScore())
        )

        val magicUserName: String = UserDisplayUtils.getDisplayNameOrDefault(
            rankEntry.getRank(),
            null,
            UserCardManager.getUserName4(rankEntry.getRank())
        )

        val sendUserSpan =
            ParseIOSEmoji.getContainFaceString(
                AppContext.getApplication(),
                sendUserName,
                ParseIOSEmoji.EmojiType.SMALL
            );
        val magicUserSpan = ParseIOSEmoji.getContainFaceString(
            AppContext.getApplication(),
            magicUserName,
            ParseIOSEmoji.EmojiType.SMALL
        );
        // Truncation works on the plain toString() text of the emoji-parsed names, so any emoji
        // spans are not kept in the notice.
        val sendUserNameStr = truncateName(sendUserSpan.toString())
        val magicUserNameStr = truncateName(magicUserSpan.toString())

        val formatString =
            AppContext.getString(R.string.magic_finger_use_tips)

        val notifyText = String.format(
            formatString,
            sendUserNameStr,
            magicUserNameStr,
            "" // 去除文案
        )
        val spannableStringBuilder = SpannableStringBuilder(notifyText)
        // Offsets assume the format puts the sender name at index 0; for sender "Alexa..." this
        // span covers 0 to 8.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(-236169),
            0,
            sendUserNameStr.length,
            0
        )

        // Starts one char past the sender name, so the format must put exactly one character
        // between the names; with sender length 8 and target "Bob" it covers 9 to 12.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(-236169),
            sendUserNameStr.length + 1,
            sendUserNameStr.length + 1 + magicUserNameStr.length,
            0
        )

        if (mPrefix != null) {
            mPrefix!!.text = spannableStringBuilder
        }
        if (mSuffix != null) {
            // Cleared because this kind has no suffix, while a recycled holder may still show the
            // magic notice's suffix.
            mSuffix!!.text = ""
        }

        mFlower?.setImageResource(RoomHelper.getAccompanyMozhiIcon(rankEntry.totalCount))
    }

    private fun showMagicNotify(message: Message) {
        val data: MagicResultData? = message.getData(
            MagicResultData::class.java
        )
        if (data == null) {
            return
        }
        val prefixFormat =
            AppContext.getString(R.string.chat_room_daodao_magic_notify_prefix_format)
        val suffix =
            AppContext.getString(R.string.vst_string_chat_room_daodao_magic_notify_prefix_suffix)

        var useName: String = truncateName(data.getGiveName())
        var magicalName: String = truncateName(data.getReceiveName())
        // The U+200F marks become part of both names, so the indexOf lookups and span lengths
        // below include them.
        if (RtlUtils.isRTL()) {
            // 在文本前后插入U+200F（rtl），避免rtl语言下ltr内容乱序
            useName = "\u200f" + useName + "\u200f"
            magicalName = "\u200f" + magicalName + "\u200f"
        }
        val notifyText = String.format(
            prefixFormat,
            useName,
            magicalName
        )
        Logger2.log("alu-message", notifyText)
        val spannableStringBuilder = SpannableStringBuilder(notifyText)
        // Names are found by search because the format's word order can vary by language; a name
        // that is not found yields -1 and its span is skipped.
        val startIndex = notifyText.indexOf(useName)
        if (startIndex >= 0) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(-236169),
                startIndex,
                startIndex + useName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The search starts after the sender's name, so if both names are equal the second
        // occurrence is highlighted rather than the first one twice.
        val startIndex2 =
            notifyText.indexOf(magicalName, startIndex + useName.length)
        if (startIndex2 >= 0) {
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(-236169),
                startIndex2,
                startIndex2 + magicalName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (mPrefix != null) {
            mPrefix!!.text = spannableStringBuilder
        }
        if (mSuffix != null) {
            mSuffix!!.text = suffix
        }
        val magicInfo = MagicInfo()
        magicInfo.setMagicId(data.getMagicType())
        // Only the magic id is set; the loader calls back with an AnimationDrawable, which may be
        // null, and start() is needed because it does not play on its own.
        MagicAnimLoader.downloadAndLoad(
            magicInfo,
            object : RoomMagicManager.AnimationCallback {
                override fun onDrawableReady(animationDrawable: AnimationDrawable?) {
                    getFlowerView()?.setImageDrawable(animationDrawable)
                    animationDrawable?.start()
                }
            })


    }


    override fun onInitView() {
        mPrefix =
            itemView.findViewById(R.id.item_chat_room_daodao_magic_notify_prefix)
        mSuffix =
            itemView.findViewById(R.id.item_chat_room_daodao_magic_notify_suffix)
        mFlower =
            itemView.findViewById(R.id.item_chat_room_daodao_magic_notify_flower)
    }

    override fun onBindContent(data: Message) {
        // Only msgType 1005 gets the magic notice; any other type bound here is shown as a
        // magic-finger notice.
        if (data.msgType == 1005) {
            showMagicNotify(data)
        }else{
            showCalteZaNotify(data)
        }
    }

}
