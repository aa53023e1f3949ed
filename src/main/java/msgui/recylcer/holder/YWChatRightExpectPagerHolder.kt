/*
 * Shows the user's own expect-letter text, taken from ChatExpectPagerData.inputContent, in a
 * right-side bubble. getPlaceholderView inflates the layout into contentRoot, caps the text width
 * and registers the TextView with contentRoot; onBindContent fills the text only when that view
 * exists. Touches on the text go through a GestureHolder built from two detectors: one long press
 * reports the message through onMessageSent, the other calls onRefresh on a MessageListenerExt and
 * turns touch back on in the helper. Tapping the bubble runs onContentClicked and then
 * onMessageDeleted.
 */
package msgui.recylcer.holder

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import app.context.AppContext
import app.chat.message.MessageUtils
import cn.velmeria.pengpeng.R
import app.link.GestureHolder
import app.gift.callback.MessageListenerExt
import message.model.ChatExpectPagerData
import message.model.Message

//自己发出的的期待信
class YWChatRightExpectPagerHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {
    private var messageText: TextView? = null

    private var tapGestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(AppContext.getApplication(), object : GestureDetector.SimpleOnGestureListener() {
            // This long press only refreshes when the action listener is a MessageListenerExt;
            // afterwards touch handling is enabled again on the gesture helper.
            override fun onLongPress(e: MotionEvent) {
                // 执行长按效果
                actionListener?.let {
                    if (it is MessageListenerExt) {
                        it.onRefresh()
                    }
                }
                gestureHelper?.setTouchEnabled(true)
                super.onLongPress(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Returning true marks every single tap as handled by this detector.
                return true
            }
        })

    private var longPressGestureDetector = GestureDetectorCompat(
            AppContext.getApplication(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    // 执行长按效果
                    message?.let {
                        // Nothing is reported when no message is bound.
                        actionListener?.onMessageSent(it, itemPosition)
                    }
                    super.onLongPress(e)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return super.onSingleTapUp(e)
                }
            })

    /**
     * This is declared after both detectors because property initializers run in order; the
     * detectors read gestureHelper only when a gesture arrives, and by then it is set.
     */
    private var gestureHelper: GestureHolder? = GestureHolder(longPressGestureDetector, tapGestureDetector)
    private fun onBubbleClick(holder: YWChatRightExpectPagerHolder, data: Message, view: View) {
        holder.onContentClicked()
        holder.actionListener?.onMessageDeleted(data, holder.itemPosition)
    }

    public override fun onBindContent(data: Message) {
        super.onBindContent(data)
        contentRoot?.let {
            // Turning off clipping lets the bubble's children draw past contentRoot's padding and
            // bounds.
            it.clipToPadding = false
            it.clipChildren = false
        }
        // When getPlaceholderView returned null there is no text view, so binding stops after the
        // base call.
        if (this.messageText == null) return
        bindExpectText(data)
    }

    private fun bindExpectText(message: Message) {
        val expectData = message.getData(ChatExpectPagerData::class.java)
        // Any compound drawables left on the recycled TextView are cleared; a null payload leaves
        // the text null.
        messageText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        messageText?.text = expectData?.inputContent
        // The gesture helper is handed to the style helper together with the TextView, which is
        // how the two detectors above receive the text's touches.
        MessageUtils.applyMessageStyleWithListener(messageText, gestureHelper)
    }

    override fun bindContentClicks(data: Message) {
        contentRoot?.setOnClickListener { v -> onBubbleClick(this@YWChatRightExpectPagerHolder, data, v) }
    }


    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) return null
        val rootView = View.inflate(itemView.context, R.layout.message_layout_right_expect_pager, contentRoot)
        messageText = rootView.findViewById(R.id.message_layout_text)
        // The cap is read from a dimension resource in pixels and applied before the TextView is
        // registered with contentRoot.
        val maxMessageTextWidth = AppContext.getApplication().resources.getDimensionPixelSize(R.dimen.text_message_item_max_width)
        messageText?.maxWidth = maxMessageTextWidth
        messageText?.let { contentRoot?.bindTextView(it) }
        return rootView
    }
}
