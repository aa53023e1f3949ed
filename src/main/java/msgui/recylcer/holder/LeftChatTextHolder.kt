/*
 * Renders an incoming chat message as text in a list row. The text can be a moment-push tip, an
 * expandable long-text attachment, a VIP notice or a text with an action link, and it can carry
 * @-mentions and a quoted message. onBindContent picks one of these branches from the media type
 * and the data attached to the message, then binds the quote. Two gesture detectors are wrapped in
 * one GestureHolder, which MessageUtils attaches to the text view after each text bind. Bubble
 * skins load asynchronously through LeftChatBubbleCallback, which recolors and rebinds the row
 * only while it still shows the same smsId. getPlaceholderView must inflate the text view before
 * any binding has an effect.
 */
package msgui.recylcer.holder

import chatroom.core.model.ReferEntity
import app.context.AppContext
import app.context.FileUtils
import app.chat.message.BubbleDrawables
import app.chat.message.MessageUtils
import app.chatroom.room.ReferTextHelper
import app.deeplink.DeepLinkRouter
import app.gift.callback.LongCallback
import app.gift.callback.MessageListenerExt
import app.link.GestureHolder
import chat.message2.QuoteMessageData
import api.web.MomentApi
import api.web.MessageWebApi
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
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import friend.FriendHomeUI
import shop2.GoodsItem
import message.model.ActionData
import message.model.AltData
import message.model.BubbleData
import message.model.LongTextAttachmentData
import message.model.Message
import message.model.MomentPushData
import message.model.TextData
import message.model.TipsData
import message.widget.MessageQuoteLayout
import moment.model.MomentInfo
import moment.ui.MomentDetailsNewUI
import ornament.OrnamentNewUI
import theme.ThemeHelper
import toast.ToastUtils
import logging.Logger2

/**
 * When layoutType is 3, the text view gets no maximum width and bubble loading always uses io type
 * 2 instead of the message's own ioType.
 */
class LeftChatTextHolder(private val layoutType: Int, parent: ViewGroup) : BaseLeftMessageViewHolder<Message>(parent) {

    /**
     * Stays null until getPlaceholderView inflates the layout, so every use of it is null-safe and
     * onBindContent returns early without it.
     */
    private var messageTextView: TextView? = null
    /**
     * Replaced on every onBubbleDataChanged. Older callbacks can still fire, but their smsId check
     * keeps them from touching a rebound row.
     */
    private var bubbleCallback2: LongCallback? = null
    private var quoteLayout: MessageQuoteLayout? = null

    private val bubbleGestureDetector: GestureDetectorCompat
    private val contentGestureDetector: GestureDetectorCompat

    /**
     * Built once in init from both detectors and handed to
     * MessageUtils.applyMessageStyleWithListener after each text or long-text bind.
     */
    private var gestureRouter: GestureHolder? = null

    init {
        bubbleGestureDetector = GestureDetectorCompat(
            AppContext.getApplication(),
            object : GestureDetector.SimpleOnGestureListener() {
                // A long press here calls onRefresh only when the listener is a
                // MessageListenerExt, and it turns touch back on in the router even when there is
                // no listener.
                override fun onLongPress(e: MotionEvent) {
                    val listener = actionListener
                    if (listener != null && listener is MessageListenerExt) {
                        listener.onRefresh()
                    }
                    val router = gestureRouter
                    if (router != null) {
                        router.setTouchEnabled(true)
                    }
                    super.onLongPress(e)
                }

                override
                // Returning true reports every single tap on this detector as handled to whatever
                // feeds it events.
                fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }
            },
        )
        contentGestureDetector = GestureDetectorCompat(
            AppContext.getApplication(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    // The local copy of the holder's message gives the null check and the callback
                    // the same snapshot.
                    val message = message
                    if (message != null) {
                        val listener = actionListener
                        if (listener != null) {
                            // Reports the long press through onMessageSent with the message and
                            // the holder's current adapter position.
                            listener.onMessageSent(message, position)
                        }
                    }
                    super.onLongPress(e)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return super.onSingleTapUp(e)
                }
            },
        )
        gestureRouter = GestureHolder(contentGestureDetector, bubbleGestureDetector)
    }

    /**
     * Acts only when tid is 2. In that case highlight must hold a decimal user id, because toInt
     * throws for any other string.
     */
    private fun openFriendHome(data: ActionData?) {
        if (data != null && messageTextView != null && messageTextView!!.context != null) {
            if (data.tid == 2) {
                val highlight = data.highlight
                val friendUserId: Int = highlight.toInt()
                val activity = if (messageTextView != null) messageTextView!!.context else null
                if (activity != null) {
                    // Passes the simple class name of the view's context along with the fixed
                    // arguments 19 and 2.
                    FriendHomeUI.startActivity(
                        activity,
                        friendUserId,
                        19,
                        2,
                        activity.javaClass.simpleName,
                    )
                }
            }
        }
    }

    /**
     * Reads the base textColor, which handleBubble overwrites with the bubble's subtitle color.
     * The @-mention spans in bindAltUsers take their color from here.
     */
    private val textColor2: Int
        get() = textColor

    private fun openOrnamentPage() {
        val context = if (messageTextView != null) messageTextView!!.context else null
        if (context != null) {
            context.startActivity(Intent(context, OrnamentNewUI::class.java))
        }
    }

    /**
     * Marks the resource link text as clickable where it appears in the text, or appends it when
     * it is absent. For example, "Expired." with link text "Renew" becomes "Expired.Renew" with
     * the span covering 8 to 13. A null data value yields an empty string.
     */
    private fun buildVipSpannable(data: TextData?): SpannableString {
        if (data == null) {
            return SpannableString("")
        }
        var spannable = SpannableString(data.text)
        // Falls back to 0, which is a fully transparent color, when the view or its resources are
        // missing.
        val highlightColor = messageTextView?.resources?.getColor(R.color.v5_theme_color_light) ?: 0
        val clickableText =
            messageTextView?.resources?.getString(R.string.vst_string_vip_buy_sys_msg_str) ?: ""
        val text = data.text
        val clickableStart = text.indexOf(clickableText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openOrnamentPage()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = highlightColor
                ds.isUnderlineText = false
            }
        }
        if (clickableStart != -1) {
            spannable.setSpan(clickableSpan, clickableStart, clickableStart + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            val stringVip = data.text + clickableText
            spannable = SpannableString(stringVip)
            val position = stringVip.indexOf(clickableText)
            spannable.setSpan(clickableSpan, position, position + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Clickable spans receive taps only when the TextView uses LinkMovementMethod.
        messageTextView?.movementMethod = LinkMovementMethod.getInstance()
        return spannable
    }

    /**
     * Builds the same search-or-append span as buildVipSpannable, but takes the link text and its
     * color from ActionData. Without a highlight, the plain text is returned with no span and the
     * movement method is left unchanged.
     */
    private fun buildActionSpannable(actionData: ActionData?, textData: TextData?): SpannableString? {
        if (textData == null) {
            return SpannableString("")
        }
        var spannable = SpannableString(textData.text)
        val highlightColor = if (!TextUtils.isEmpty(actionData?.highlightColor)) {
            // Color.parseColor throws IllegalArgumentException when highlightColor isn't a valid
            // color string such as "#RRGGBB".
            Color.parseColor(actionData?.highlightColor!!)
        } else {
            AppContext.getColorOfTop(R.color.v5_theme_color_light)
        }
        val clickableText = actionData?.highlight
        if (!TextUtils.isEmpty(clickableText)) {
            val text = textData.text
            val clickableStart = text.indexOf(clickableText!!)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val context = if (messageTextView != null) messageTextView!!.context else null
                    if (context != null) {
                        // The deep-link router gets the first chance at targetUrl. Only when it
                        // reports the URL as unhandled does the click fall back to opening the
                        // friend's home page.
                        val clickHandled = DeepLinkRouter.handleUrl(context, actionData!!.targetUrl)
                        if (!clickHandled) {
                            openFriendHome(actionData)
                        }
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = highlightColor
                    ds.isUnderlineText = false
                }
            }
            if (clickableStart != -1) {
                spannable.setSpan(clickableSpan, clickableStart, clickableStart + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val stringVip = textData.text + clickableText
                spannable = SpannableString(stringVip)
                val position = stringVip.indexOf(clickableText)
                spannable.setSpan(clickableSpan, position, position + clickableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            messageTextView?.movementMethod = LinkMovementMethod.getInstance()
        }
        return spannable
    }

    /**
     * When expanded, shows the full text, taken from cachedLongText or read once from localPath
     * and then cached so later expands skip the file read. When collapsed, shows a preview. If the
     * file is missing, it shows a toast, collapses the data, starts a download on the HTTP thread
     * and returns without changing the view.
     */
    private fun bindLongText(data: LongTextAttachmentData, message: Message) {
        val text: String?
        if (data.isExpand) {
            text = if (!TextUtils.isEmpty(data.cachedLongText)) {
                data.cachedLongText!!
            } else {
                if (!FileUtils.fileExists(data.localPath)) {
                    ToastUtils.showResourceDefault(R.string.group_attachment_not_exist)
                    data.isExpand = false
                    Dispatcher.runOnHttpThread {
                        MessageWebApi.downloadAttachIfNeed(message.smsId, data)
                    }
                    return
                } else {
                    data.cachedLongText = FileUtils.readFileText(data.localPath)
                    data.cachedLongText
                }
            }
            messageTextView?.text = ParseIOSEmoji.getContainFaceString(messageTextView?.context, text, ParseIOSEmoji.EmojiType.BIG)
        } else {
            text = if (!message.isShowDanmakuView) {
                // Outside the danmaku view the preview is the short text, then "...", then a line
                // break and the "view more" string.
                data.shortText + "..." + "\n" + AppContext.getString2(R.string.vst_string_group_chat_long_text_view_more)
            } else {
                val strLittle = data.shortText
                // In the danmaku view the short text is cut to 20 characters: a 25-character text
                // shows its first 20 characters followed by "...", and a 20-character text is
                // shown whole.
                if (("" != strLittle) && (strLittle.length > 20)) {
                    strLittle.substring(0, 20) + "..."
                } else {
                    strLittle
                }
            }
            messageTextView?.text = ParseIOSEmoji.getContainFaceString(messageTextView?.context, text, ParseIOSEmoji.EmojiType.BIG)
        }
        bindAltUsers(message)
        MessageUtils.applyMessageStyleWithListener(messageTextView, gestureRouter)
    }

    /**
     * Rebinds the current message first so that spans are rebuilt with the new textColor2. Only
     * then does it set the bubble drawable from combo.v2 as the background.
     */
    private fun applyBubbleBackground(combo: Combo2<*, *>) {
        val drawable = combo.v2 as Drawable?
        val currentMessage = message
        if (currentMessage != null) {
            onBindContent(currentMessage)
        }
        messageTextView?.background = drawable
    }

    /**
     * Prepends the mentioned users' names when the first user's altType is 0, then colors each
     * user name that ReferTextHelper finds in the result with textColor2. If the current text is
     * an Editable, the built name text is inserted in place at index 0 and the colored copy goes
     * unused.
     */
    private fun bindAltUsers(message: Message) {
        val data = message.getData(AltData::class.java)
        if (data != null) {
            val altUsers = data.altUsers
            val allUserName = MessageUtils.buildAtUsersText(messageTextView?.context, altUsers, textColor2)
            val contentSpanned = messageTextView?.text
            var isPrefix = false
            if (altUsers.isNotEmpty()) {
                isPrefix = altUsers.get(0).altType == 0
            }
            val strs = mutableListOf<String>()
            for (user in altUsers) {
                strs.add(user.userName)
            }
            var content = messageTextView?.text.toString()
            if (isPrefix) {
                content = allUserName.toString() + content
            }
            val spannable = SpannableString(content)
            // Only ReferEntity entries are kept, and their start and end offsets bound each color
            // span.
            val contentReferEntities = ReferTextHelper.parseReferEntities(content, strs).filterIsInstance<ReferEntity>()
            for (refer in contentReferEntities) {
                spannable.setSpan(ForegroundColorSpan(textColor2), refer.start, refer.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (contentSpanned is Editable) {
                val editable = contentSpanned
                editable.insert(0, allUserName)
            } else {
                messageTextView?.text = ParseIOSEmoji.getContainFaceString(messageTextView?.context, spannable, ParseIOSEmoji.EmojiType.BIG)
            }
        }
    }

    /**
     * Clears any compound drawables left from an earlier binding. Outside the danmaku view, a
     * click on the content root flips isExpand and redraws the long text.
     */
    private fun bindLongTextMessage(data: LongTextAttachmentData, message: Message) {
        messageTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        bindLongText(data, message)
        if (!message.isShowDanmakuView) {
            contentRoot?.setOnClickListener {
                data.isExpand = !data.isExpand
                bindLongText(data, message)
            }
        }
    }

    /**
     * Binds only when both TipsData and MomentPushData are present. The highlighted tip text is
     * shown, and a click, when the network is available, fetches the moment and then opens its
     * detail screen or shows an invalid-moment toast.
     */
    private fun bindMomentPush(message: Message) {
        val data = message.getData(TipsData::class.java)
        val pushData = message.getData(MomentPushData::class.java)
        if (data != null && pushData != null) {
            val builder = ParseIOSEmoji.getColorString(data.text, data.highlightText, data.highlightColor)
            messageTextView?.text = builder
            contentRoot?.setOnClickListener(
                View.OnClickListener {
                    if (!NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
                        MomentApi.getMomentDetails(
                            pushData.userId,
                            pushData.momentId,
                        ) { result ->
                            val momentInfo: MomentInfo?
                            if (result.isSuccess) {
                                momentInfo = result.`object` as MomentInfo?
                                val nauBuilder = MomentDetailsNewUI.StartBuilder(momentInfo)
                                MomentDetailsNewUI.startActivity(itemView.context, nauBuilder)
                            } else {
                                ToastUtils.showResourceDefault(R.string.moment_invalid)
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * Media type 1301 forces white text; onPreBind restores the theme color on the next bind.
     * Message type 14 takes the VIP path, and every other type takes the action-link path.
     */
    private fun bindTextMessage(message: Message) {
        val data = message.getData(TextData::class.java)
        val actionData = message.getData(ActionData::class.java)
        if (message.mediaType == 1301) {
            messageTextView?.setTextColor(Color.WHITE)
        }
        val spannable: SpannableString?
        spannable = if (message.msgType == 14) {
            buildVipSpannable(data)
        } else {
            buildActionSpannable(actionData, data)
        }
        messageTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Emoji parsing wraps the span-bearing text before bindAltUsers adds mentions on top of
        // it.
        messageTextView?.text = ParseIOSEmoji.getContainFaceString(messageTextView?.context, spannable, ParseIOSEmoji.EmojiType.BIG)
        bindAltUsers(message)
        MessageUtils.applyMessageStyleWithListener(messageTextView, gestureRouter)
    }

    /**
     * When there is no quote, the quote layout is hidden and its listener cleared, so a recycled
     * row doesn't keep an earlier quote or its click.
     */
    private fun bindQuote(message: Message) {
        val data = message.getData(QuoteMessageData::class.java)
        if (data != null) {
            quoteLayout?.visibility = View.VISIBLE
            quoteLayout?.bindQuote(data, message)
            quoteLayout?.setContentClickListener {
                bubbleCallback?.onQuoteClick(data, position)
            }
        } else {
            quoteLayout?.visibility = View.GONE
            quoteLayout?.setContentClickListener(null)
        }
    }

    /**
     * Inflates the text layout into contentRoot and returns null when there is no root or context.
     * The width is capped for every layoutType except 3.
     */
    override fun getPlaceholderView(): View? {
        val root = contentRoot
        if (itemView.context != null && root != null) {
            val rootView = View.inflate(itemView.context, R.layout.message_layout_left_text, root)
            messageTextView = rootView.findViewById(R.id.message_layout_text)
            if (messageTextView != null) {
                contentRoot?.bindTextView(messageTextView!!)
            }
            if (layoutType != 3) {
                val resources = AppContext.getApplication().resources
                val diameterPixelSize = resources.getDimensionPixelSize(R.dimen.text_message_item_max_width)
                messageTextView?.maxWidth = diameterPixelSize
            }
            contentRoot?.setInterceptTouchEvent(true)
            return rootView
        }
        return null
    }

    override fun onInitView() {
        super.onInitView()
        quoteLayout = itemView.findViewById(R.id.fl_left_quote_parent)
    }

    /**
     * Media type 28 takes priority over long-text data, and any remaining message is bound as
     * plain or linked text. The quote is bound in every branch.
     */
    override fun onBindContent(data: Message) {
        if (messageTextView == null) {
            return
        }
        val message = data

        val longTextData = message.getData(LongTextAttachmentData::class.java)
        if (message.mediaType == 28) {
            bindMomentPush(message)
        } else if (longTextData != null) {
            bindLongTextMessage(longTextData, message)
        } else {
            bindTextMessage(message)
        }

        bindQuote(message)
    }

    /**
     * A click on the content first runs onContentClicked, then reports the message and position
     * through onMessageDeleted when a listener is set.
     */
    override fun bindContentClicks(data: Message) {
        val message = data
        contentRoot?.setOnClickListener(
            View.OnClickListener {
                onContentClicked()
                if (actionListener != null) {
                    actionListener!!.onMessageDeleted(message, position)
                }
            },
        )
    }

    fun getMessageTextView(): TextView? {
        return messageTextView
    }

    /**
     * Empty until the text view has been inflated.
     */
    val textContent: CharSequence
        /**
         * 获取文本内容
         *
         * @return 文本内容
         */
        get() = messageTextView?.text ?: ""

    /**
     * Chooses the io type for bubble loading: 2 for layoutType 3, otherwise the message's ioType.
     * With no message and a layoutType other than 3, it stays null and no bubble is loaded. The
     * new callback is stamped with the message's smsId before loading starts.
     */
    override fun onBubbleDataChanged(bubbleData: BubbleData) {
        val msgType: Int? = if (message != null) {
            message!!.ioType
        } else {
            null
        }
        val ioType = if (layoutType == 3) {
            2
        } else {
            msgType
        }
        bubbleCallback2 = LeftChatBubbleCallback(bubbleData, this)
        if (message != null) {
            (bubbleCallback2 as LeftChatBubbleCallback?)!!.onResult(message!!.smsId)
        }

        if (ioType != null) {
            BubbleDrawables.loadNinePatchBubble(bubbleData.bubbleId, ioType, bubbleCallback2)
        }
    }

    /**
     * Resets the text color to match dark or light mode and restores the default left bubble on
     * every bind, so a recycled row drops the colors of a previous bubble skin.
     */
    override fun onPreBind() {
        super.onPreBind()
        val isDarkMode = if (itemView.context != null) {
            ThemeHelper.checkDarkMode(itemView.context)
        } else {
            false
        }
        if (isDarkMode) {
            messageTextView?.setTextColor(AppContext.getColorOfTop(R.color.chat_text_night_color))
        } else {
            messageTextView?.setTextColor(AppContext.getColorOfTop(R.color.vst_title))
        }
        messageTextView?.setBackgroundResource(R.drawable.message_normal_bubble_left_normal)
    }

    /**
     * Holds the smsId recorded by onResult. Bubble results for any other message are ignored once
     * the holder has been rebound.
     */
    inner class LeftChatBubbleCallback(private val bubbleData: BubbleData, private val holder: LeftChatTextHolder) : LongCallback {
        private var smsId: Long = 0

        override fun onResult(smsId: Long) {
            this.smsId = smsId
        }

        /**
         * Expects combo.v1 to be a GoodsItem and combo.v2 a Drawable. Both colors are trimmed hex
         * strings without "#", for example "FF3366" becomes "#FF3366". Any exception, such as a
         * null item or a malformed color, is caught and logged.
         */
        fun handleBubble(msgType: Int, what: Int, combo: Combo2<*, *>) {
            if (holder.itemView.context != null) {
                val message = holder.message
                if (message != null && message.smsId == smsId) {
                    val goodsItem = combo.v1 as GoodsItem?
                    val drawable = combo.v2 as Drawable?
                    try {
                        Logger2.log("bubble", "onCallback $goodsItem")
                        Logger2.log("bubble", "onCallback drawable " + (drawable != null))
                        val color = goodsItem!!.color?.trim { it <= ' ' }
                        val colorInt = Color.parseColor("#$color")
                        var subtitle = goodsItem.subtitle
                        subtitle = subtitle?.trim { it <= ' ' }

                        // Both colors are parsed before any view change, so a bad value leaves the
                        // row's colors and background untouched.
                        val subtitleInt = Color.parseColor("#$subtitle")
                        holder.messageTextView?.setTextColor(colorInt)
                        // textColor has to change before applyBubbleBackground, because that
                        // rebind reads textColor2 for the mention spans.
                        holder.textColor = subtitleInt
                        holder.applyBubbleBackground(combo)
                        holder.applyBubbleAnimation(combo as Combo2<GoodsItem, Drawable?>, holder.getMessageTextView())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger2.exception(e, "bubble", true)
                    }
                }
            }
        }

        /**
         * The io type is passed to handleBubble, where it is not used for anything.
         */
        override fun onCallback(ioType: Int, what: Int, data: Any) {
            this.handleBubble(ioType, what, data as Combo2<*, *>)
        }

        /**
         * A timeout only logs the bubble id, and the row keeps its default bubble.
         */
        override fun onTimeout(ioType: Int) {
            Logger2.log("bubble", "onTimeout " + bubbleData.bubbleId)
        }
    }
}
