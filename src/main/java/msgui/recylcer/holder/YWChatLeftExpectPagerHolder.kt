/*
 * Displays a left-side text message holding ChatExpectPagerData.inputContent, with custom gesture
 * handling. Two GestureDetectorCompat instances are wrapped in a GestureHolder and attached to the
 * text through MessageUtils.applyMessageStyleWithListener on each bind. A click on the content
 * root calls onContentClicked and then the listener's onMessageDeleted.
 */
package msgui.recylcer.holder

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import app.context.AppContext
import cn.velmeria.pengpeng.R
import app.link.GestureHolder
import app.gift.callback.MessageListenerExt
import message.model.ChatExpectPagerData
import message.model.Message
import app.chat.message.MessageUtils

class YWChatLeftExpectPagerHolder(parent: ViewGroup) :
    BaseLeftMessageViewHolder<Message>(parent) {
    private var textView: TextView? = null

    /**
     * A long press here asks the listener for a refresh when it implements MessageListenerExt,
     * then enables touch on the gesture holder.
     */
    private val tapGestureDetector = GestureDetectorCompat(
            AppContext.getApplication(), object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    (actionListener as? MessageListenerExt)?.onRefresh()
                    gestureHandler?.setTouchEnabled(true)
                    super.onLongPress(e)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Returning true reports every single tap as handled.
                    return true
                }
            })

    private val longPressGestureDetector = GestureDetectorCompat(
        AppContext.getApplication(), object : GestureDetector.SimpleOnGestureListener() {

            override fun onLongPress(e: MotionEvent) {
                // A long press forwards the bound message and its position to onMessageSent;
                // nothing is forwarded when no message is bound.
                message?.let { actionListener?.onMessageSent(it, itemPosition) }
                super.onLongPress(e)
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return super.onSingleTapUp(e)
            }
        })

    /**
     * Declared after both detectors because Kotlin initializes properties in order; declared
     * earlier, it would receive detectors that are not yet initialized.
     */
    private var gestureHandler: GestureHolder? = GestureHolder(longPressGestureDetector, tapGestureDetector)

    override fun getPlaceholderView(): View? {
        if (itemView?.context == null || contentRoot == null) {
            return null
        }

        val view = View.inflate(
            itemView.context,
            R.layout.message_layout_left_expect_pager,
            contentRoot
        )

        // textView stays null if the layout lacks message_layout_text, and onBindContent then
        // skips binding.
        textView = view.findViewById<View>(R.id.message_layout_text) as TextView?
        textView?.let { contentRoot?.bindTextView(it) }

        // The width cap is read in pixels from a dimension resource.
        val maxWidth: Int = AppContext.getApplication().resources
            .getDimensionPixelSize(R.dimen.text_message_item_max_width)
        textView?.maxWidth = maxWidth

        contentRoot?.setInterceptTouchEvent(true)
        return view
    }

    override fun onInitView() {
        super.onInitView()
    }

    override fun onBindContent(data: Message) {
        textView ?: return

        bindText(data)
    }

    override fun bindContentClicks(data: Message) {
        contentRoot?.setOnClickListener { onContentClicked()
            actionListener?.onMessageDeleted(data, itemPosition)
        }
    }

    private fun bindText(message: Message) {
        val torvedorDataDemo = message.getData(ChatExpectPagerData::class.java)
        // Zero resource ids clear any compound drawables left from an earlier bind.
        textView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // The text becomes null when the message has no ChatExpectPagerData.
        textView?.text = torvedorDataDemo?.inputContent
        MessageUtils.applyMessageStyleWithListener(textView, gestureHandler)
    }

}
