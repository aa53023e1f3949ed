/*
 * Binds one right-hand chat text message into a recycler item. getPlaceholderView inflates the
 * text layout into contentRoot and keeps the TextView. onBindContent then takes one of two paths:
 * a long-text attachment (collapsible, read from a local file) or plain/action text with clickable
 * spans. After either path, @-mentions and the quote block are applied. Every text bind ends by
 * attaching gestureHelper, which wraps the two gesture detectors. onBubbleDataChanged loads a
 * nine-patch bubble asynchronously, and BubbleCallbackImpl applies its colors and background only
 * if the holder still shows the same smsId.
 */
package msgui.recylcer.holder

import chatroom.core.model.ReferEntity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import api.web.MessageWebApi
import app.chat.message.BubbleDrawables
import app.chat.message.MessageUtils
import app.chatroom.room.ReferTextHelper
import app.context.AppContext
import app.context.FileUtils
import app.deeplink.DeepLinkRouter
import app.gift.callback.LongCallback
import app.gift.callback.MessageListenerExt
import app.link.GestureHolder
import chat.message2.QuoteMessageData
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import friend.FriendHomeUI
import logging.Logger2
import message.model.ActionData
import message.model.AltData
import message.model.BubbleData
import message.model.LongTextAttachmentData
import message.model.TextData
import message.widget.MessageLayout
import message.widget.MessageQuoteLayout
import ornament.OrnamentNewUI
import shop2.GoodsItem
import toast.ToastUtils

class RightChatTextHolder(
    private val viewType: Int,
    parent: ViewGroup,
) : BaseRightMessageViewHolder<message.model.Message>(parent) {

    /**
     * Set only in getPlaceholderView, and every bind step null-checks it, so binding before
     * inflation leaves the view untouched.
     */
    private var messageTextView: TextView? = null
    /**
     * Replaced on each onBubbleDataChanged, so only the newest callback is held here.
     */
    private var bubbleCallback4: LongCallback? = null

    private var quoteLayout: MessageQuoteLayout? = null

    /**
     * A long press notifies a MessageListenerExt listener and re-enables touch on gestureHelper;
     * returning true from onSingleTapUp consumes the tap.
     */
    private val touchDetector = GestureDetectorCompat(
        AppContext.getApplication(),
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(event: MotionEvent) {
                (actionListener as? MessageListenerExt)?.onRefresh()
                // gestureHelper is declared below, but this body only runs on a touch event after
                // construction, so it is initialised by then.
                gestureHelper.setTouchEnabled(true)
                super.onLongPress(event)
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean = true
        }
    )

    /**
     * A long press reports the currently bound message and adapter position through onMessageSent;
     * nothing is reported if no message is bound.
     */
    private val contentTouchDetector = GestureDetectorCompat(
        AppContext.getApplication(),
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(event: MotionEvent) {
                val data = message
                if (data != null) {
                    actionListener?.onMessageSent(data, position)
                }
                super.onLongPress(event)
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                return super.onSingleTapUp(event)
            }
        }
    )

    /**
     * Combines both detectors; bindText and bindLongText pass it to
     * MessageUtils.applyMessageStyleWithListener after setting the text.
     */
    private val gestureHelper: GestureHolder = GestureHolder(contentTouchDetector, touchDetector)

    /**
     * Acts only for tid 2; highlight must be an integer string, because String.toInt throws
     * NumberFormatException otherwise.
     */
    private fun openFriendHome(data: ActionData?) {
        if (data == null || messageTextView?.context == null) return
        if (data.tid == 2) {
            val highlight = data.highlight
            val uid = highlight.toInt()
            FriendHomeUI.startActivity(messageTextView!!.context, uid, 19, 2, messageTextView!!.context.javaClass.simpleName)
        }
    }

    /**
     * altColor is overwritten by BubbleCallbackImpl with the bubble's subtitle color, so mention
     * coloring follows the loaded bubble.
     */
    private val themeColor: Int
        get() = altColor

    /**
     * Makes a fixed resource string a link to the ornament screen. If the text contains it, the
     * first occurrence is spanned; otherwise the string is appended and spanned. Example: a 5-char
     * text and a 4-char link text not found give a 9-char result with the span over 5..9.
     */
    private fun buildTextSpan(data: TextData?): SpannableString {
        if (data == null) return SpannableString("")
        var builder = SpannableString(data.text)
        val linkColor = AppContext.getColorOfTop(R.color.v5_theme_color_light)
        val linkText = AppContext.getString2(R.string.vst_string_vip_buy_sys_msg_str)
        val text = data.text
        val matchIndex = text.indexOf(linkText)

        val link = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openOrnamentUi()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }
        if (matchIndex != -1) {
            builder.setSpan(link, matchIndex, matchIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val combined = "${data.text}$linkText"
            builder = SpannableString(combined)
            val combinedIndex = combined.indexOf(linkText)
            builder.setSpan(link, combinedIndex, combinedIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan.onClick.
        messageTextView?.movementMethod = LinkMovementMethod.getInstance()
        return builder
    }

    /**
     * Same first-match-or-append rule as buildTextSpan, but the link text and color come from
     * ActionData. An empty highlight returns the plain text and leaves movementMethod unchanged.
     */
    private fun buildActionSpan(action: ActionData?, data: TextData?): SpannableString {
        if (data == null) return SpannableString("")
        var builder = SpannableString(data.text)
        val linkColor = if (!action?.highlightColor.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException on a malformed color string; it is
            // not caught here.
            Color.parseColor(action?.highlightColor)
        } else {
            AppContext.getColorOfTop(R.color.v5_theme_color_light)
        }
        val linkText = action?.highlight
        if (!linkText.isNullOrEmpty()) {
            val text = data.text
            val matchIndex = text.indexOf(linkText!!)
            val link = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val ctx = messageTextView?.context ?: return
                    val link1 = action ?: return
                    // The deep link router gets the first chance; only an unhandled targetUrl
                    // falls back to openFriendHome.
                    val handled = DeepLinkRouter.handleUrl(ctx, link1.targetUrl)
                    if (!handled) {
                        openFriendHome(link1)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }
            if (matchIndex != -1) {
                builder.setSpan(link, matchIndex, matchIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val combined = "${data.text}$linkText"
                builder = SpannableString(combined)
                val combinedIndex = combined.indexOf(linkText)
                builder.setSpan(link, combinedIndex, combinedIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            messageTextView?.movementMethod = LinkMovementMethod.getInstance()
        }
        return builder
    }

    /**
     * When expanded, shows the full text from cachedLongText, or else reads it from localPath.
     * When collapsed, shows shortText plus "...\n" and a view-more label. In danmaku mode,
     * shortText over 20 chars is cut, e.g. 25 chars become the first 20 plus "..." (23 chars).
     */
    private fun bindLongText(data: LongTextAttachmentData, message: message.model.Message) {
        val finalText = if (data.isExpand) {
            var text: String?
           if (!TextUtils.isEmpty(data.cachedLongText)){
               text = data.cachedLongText
           }else {
               // On a missing file: toast, reset to collapsed, schedule removeLongText on the HTTP
               // thread, and return without changing the TextView.
               if (!FileUtils.exists(data.localPath)){
                   ToastUtils.showResourceDefault(R.string.group_attachment_not_exist)
                   data.isExpand = false
                   Dispatcher.runOnHttpThread { removeLongText(message,data) }
                   return
               }
               // Caching means later expand toggles do not read the file again.
               data.cachedLongText = FileUtils.readText(data.localPath)
               text = data.cachedLongText
           }
            text
        } else {
            if (!message.isShowDanmakuView) data.shortText.plus("...\n").plus(
                AppContext.getString2(R.string.vst_string_group_chat_long_text_view_more)
            )
            else {
                val shortText = data.shortText
                if ("" != shortText && shortText.length > 20) {
                    shortText.substring(0, 20)+"..."
                }else{
                    shortText
                }
            }
        }
        // Mentions are applied after the text is set, because bindAltUsers reads the TextView's
        // current text.
        messageTextView?.text = ParseIOSEmoji.getContainFaceString(messageTextView?.context, finalText,ParseIOSEmoji.EmojiType.BIG)
        bindAltUsers(message)
        MessageUtils.applyMessageStyleWithListener(messageTextView, gestureHelper)
    }

    /**
     * Called from bindLongText on the HTTP thread; passes the message smsId and the attachment
     * data to MessageWebApi.downloadAttachIfNeed.
     */
    private fun removeLongText(message: message.model.Message, longTextData: LongTextAttachmentData) {
        MessageWebApi.downloadAttachIfNeed(message.smsId, longTextData)
    }

    /**
     * Rebinds the content first, so text and mention spans are rebuilt with the altColor just set
     * by BubbleCallbackImpl; the drawable is then set as the text background, and a null drawable
     * clears it.
     */
    private fun applyBubbleBackground(combo: Combo2<*, *>) {
        val drawable = combo.v2 as Drawable?
        message?.let { onBindContent(it) }
        messageTextView?.background = drawable
    }

    private fun openOrnamentUi() {
        val ctx = messageTextView?.context ?: return
        ctx.startActivity(Intent(ctx, OrnamentNewUI::class.java))
    }

    /**
     * Calls onContentClicked, then onMessageDeleted with the message and the holder position, in
     * that order.
     */
    private fun onItemClick(holder: RightChatTextHolder, message: message.model.Message, v: View) {
        holder.onContentClicked()
        holder.actionListener?.onMessageDeleted(message, holder.position)
    }

    private fun bindAltUsers(message: message.model.Message) {
        val data = message.getData(AltData::class.java) ?: return
        val altUsers = data.altUsers
        val altText = MessageUtils.buildAtUsersText(
            messageTextView?.context,
            altUsers,
            themeColor
        )
        // Captured before any change, so the Editable check below sees the TextView's original
        // text object.
        val editable = messageTextView?.text ?: ""
        val startWithRefer = altUsers.isNotEmpty() && altUsers[0].altType == 0
        val referNames = ArrayList<String>()
        var selfKey: String? = null
        for (altUser in altUsers) {
            if (altUser.userId == MasterManager.getMasterId()) {
                // Only the first entry matching the master id sets selfKey; later duplicates are
                // ignored.
                if (selfKey == null) {
                    selfKey = "@${altUser.userName} "
                }
            } else {
                referNames.add(altUser.userName)
            }
        }
        // toString drops existing spans; span is rebuilt from plain text, and emoji are parsed
        // again when it is set.
        var raw = messageTextView?.text.toString()
        if (startWithRefer) {
            raw = "$altText$raw"
        }
        // "Me" is added to referNames so the replaced self mention also gets colored; if
        // replaceAll throws, raw keeps the unreplaced name.
        if (selfKey != null && viewType != 2) {
            referNames.add(AppContext.getString2(R.string.vst_string_me))
            try {
                raw = MessageLayout.replaceAll(raw, selfKey, "@${AppContext.getString2(R.string.vst_string_me)} ")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        val span = SpannableString(raw)
        // Only ReferEntity results give start/end ranges to color; any other parse results are
        // skipped.
        for (refer in ReferTextHelper.parseReferEntities(raw, referNames).filterIsInstance<ReferEntity>()) {
            span.setSpan(
                ForegroundColorSpan(themeColor),
                refer.start,
                refer.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // An Editable gets only the prefix inserted in place; span is used just for non-editable
        // text.
        if (editable is Editable) {
            editable.insert(0, altText)
        } else {
            messageTextView?.text = ParseIOSEmoji.getContainFaceString(messageTextView?.context, span,ParseIOSEmoji.EmojiType.BIG)
        }
    }

    /**
     * Clears compound drawables left from a previous bind. In danmaku mode no expand-toggle click
     * is installed on contentRoot.
     */
    private fun bindLongTextAttachment(data: LongTextAttachmentData, message: message.model.Message) {
        messageTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        bindLongText(data, message)
        if (!message.isShowDanmakuView) {
            contentRoot?.setOnClickListener { view ->
                toggleExpand(data, this, message, view)
            }
        }
    }
    /**
     * Flips isExpand and rebinds; if the file is missing, bindLongText sets it back to false.
     */
    private fun toggleExpand(
        longTextData: LongTextAttachmentData,
        holder: RightChatTextHolder,
        message: message.model.Message,
        view: View
    ) {
        longTextData.isExpand = !longTextData.isExpand
        holder.bindLongText(longTextData, message)
    }

    /**
     * mediaType 1301 forces white text. msgType 14 uses the fixed ornament link; every other type
     * uses ActionData's highlight link.
     */
    private fun bindText(message: message.model.Message) {
        val textData: TextData? = message.getData(TextData::class.java)
        val actionData: ActionData? = message.getData(ActionData::class.java)
        if (message.mediaType == 1301){
            messageTextView?.setTextColor(Color.WHITE)
        }
        val displayText = if (message.msgType == 14)
            buildTextSpan(textData)
        else
            buildActionSpan(actionData, textData)

        messageTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        messageTextView?.text = ParseIOSEmoji.getContainFaceString(messageTextView?.context, displayText, ParseIOSEmoji.EmojiType.BIG)
        bindAltUsers(message)
        MessageUtils.applyMessageStyleWithListener(messageTextView, gestureHelper)
    }

    /**
     * When there is no quote, the layout is hidden and its listener cleared, so a recycled holder
     * does not keep the previous quote's handler.
     */
    private fun bindQuote(message: message.model.Message) {
        val quote = message.getData(QuoteMessageData::class.java)
        if (quote != null) {
            quoteLayout?.visibility = View.VISIBLE
            quoteLayout?.bindQuote(quote, message)
            quoteLayout?.setContentClickListener { v ->
                onQuoteClick(this, quote, v)
            }
        } else {
            quoteLayout?.visibility = View.GONE
            quoteLayout?.setContentClickListener(null)
        }
    }

    /**
     * Forwards to the base holder's bubbleCallback with the quote and the current position.
     */
    private fun onQuoteClick(holder: RightChatTextHolder, quote: QuoteMessageData, v: View) {
        holder.bubbleCallback?.onQuoteClick(quote, holder.position)
    }

    /**
     * Returns null when there is no context or contentRoot, leaving messageTextView null.
     * View.inflate with a root attaches the layout and returns that root, so the lookup searches
     * contentRoot. Width is capped unless viewType is 3.
     */
    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) return null
        val contentView = View.inflate(itemView.context, R.layout.message_layout_right_text, contentRoot)
        messageTextView = contentView.findViewById(R.id.message_layout_text)
        if (viewType != 3) {
            val maxWidth = AppContext.getApplication().resources.getDimensionPixelSize(R.dimen.text_message_item_max_width)
            messageTextView?.maxWidth = maxWidth
        }
        messageTextView?.let { contentRoot?.bindTextView(it) }
        return contentView
    }

    override fun onInitView() {
        super.onInitView()
        quoteLayout = itemView.findViewById(R.id.fl_right_quote_parent)
    }

    /**
     * Disables clipping on contentRoot so children can draw outside its bounds. Without an
     * inflated TextView it returns before any text or quote binding.
     */
    override fun onBindContent(data: message.model.Message) {
        super.onBindContent(data)
        contentRoot?.clipToPadding = false
        contentRoot?.clipChildren = false
        messageTextView ?: return
        val longTextData = data.getData(LongTextAttachmentData::class.java)
        if (longTextData != null) {
            bindLongTextAttachment(longTextData, data)
        } else {
            bindText(data)
        }
        bindQuote(data)
    }

    override fun bindContentClicks(data: message.model.Message) {
        contentRoot?.setOnClickListener { view ->
            onItemClick(this, data, view)
        }
    }

    /**
     * Returns the currently shown text, spans included, or an empty string before inflation.
     */
    fun getDisplayText(): CharSequence {
        return messageTextView?.text ?: ""
    }

    /**
     * ioType picks the bubble variant, and viewType 3 forces 2. The new callback records the
     * current smsId so a late result for a recycled holder is dropped; with no bound message it
     * keeps 0. A null ioType skips the load.
     */
    override fun onBubbleDataChanged(bubbleData: BubbleData) {
        var type = message?.ioType
        if (viewType ==3)type =2
        bubbleCallback4 = BubbleCallbackImpl(bubbleData,this)
        message?.let { bubbleCallback4?.onResult(it.smsId) }
        type?.let {
             BubbleDrawables.loadNinePatchBubble(bubbleData.bubbleId, it, bubbleCallback4)
        }
    }

    /**
     * Restores the default bubble and text color before binding, so a recycled holder does not
     * show the previous message's bubble styling while the new one loads.
     */
    override fun onPreBind() {
        super.onPreBind()
        messageTextView?.setBackgroundResource(R.drawable.message_normal_bubble_right_selector)
        messageTextView?.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color))
    }

    /**
     * Carries one bubble request. smsId is recorded before the load starts and checked against the
     * holder's message when the result arrives.
     */
    private class BubbleCallbackImpl(
        private val bubbleData: BubbleData,
        private val holder: RightChatTextHolder
    ) : LongCallback {
        private var smsId: Long = 0

        override fun onResult(smsId: Long) {
            this.smsId = smsId
        }

        /**
         * Expects result to be a Combo2 of GoodsItem and Drawable. It returns early when the
         * holder has no context or now shows a different message.
         */
        override fun onCallback(what: Int, extra: Int, result: Any?) {
            val combo = result as Combo2<*, *>
            if (holder.itemView.context == null || holder.message?.smsId != smsId) return
            val goodsItem = combo.v1 as GoodsItem
            val drawable = combo.v2 as Drawable?
            try {
                Logger2.debug("bubble", "onCallback $goodsItem")
                Logger2.debug("bubble", "onCallback drawable ${drawable != null}")
                // Bubble colors come as hex without the leading '#'
                val color = Color.parseColor("#${goodsItem.color?.trim { it <= ' ' }}")
                // Example: a subtitle of " 1A2B3C" trims to "#1A2B3C". A parse failure jumps to
                // the catch, and nothing below runs.
                val altColor = Color.parseColor("#${goodsItem.subtitle?.trim { it <= ' ' }}")
                holder.messageTextView?.setTextColor(color)
                holder.altColor = altColor
                // Runs after altColor is set, because applyBubbleBackground rebinds content and
                // the mention spans read themeColor.
                holder.applyBubbleBackground(combo)
                holder.applyBubbleAnimation(combo as Combo2<GoodsItem, Drawable?>, holder.messageTextView)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.exception(e, "bubble", true)
            }
        }

        /**
         * A timeout is only logged, so the default bubble from onPreBind stays in place.
         */
        override fun onTimeout(what: Int) {
            Logger2.debug("bubble", "onTimeout ${bubbleData.bubbleId}")
        }
    }
}
