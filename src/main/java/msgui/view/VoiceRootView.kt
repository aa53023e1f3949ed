/*
 * Ties the voice holders' message registration to the view's window lifecycle.
 */
package msgui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import msgui.recylcer.holder.LeftChatVoiceHolder
import msgui.recylcer.holder.RightChatVoiceHolder

/**
 * 监听整个消息holder的attachedToWindow和detachedFromWindow
 */
class VoiceRootView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    private var leftHolder: LeftChatVoiceHolder? = null

    private var rightHolder: RightChatVoiceHolder? = null

    /**
     * Setting a holder registers it at once.
     */
    fun setLeftHolder(holder: LeftChatVoiceHolder) {
        leftHolder = holder
        leftHolder?.registerMessageListener()
    }

    fun setRightHolder(holder: RightChatVoiceHolder) {
        rightHolder = holder
        rightHolder?.registerMessages()
    }

    /**
     * Attaching registers again, and detaching unregisters, so a recycled view re-registers its
     * holders each time it returns to the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        rightHolder?.registerMessages()
        leftHolder?.registerMessageListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rightHolder?.unregisterMessages()
        leftHolder?.unregisterMessageListener()
    }

}
