/*
 * Renders a voice message in a right-side chat row and keeps its playing animation in step with
 * the shared VoiceMessageManager. Inflation caches the duration view and hands this holder to the
 * VoiceRootView. onPreBind applies the normal right bubble and tint; onBindContent sizes the
 * duration view and runs or stops its animated drawable depending on whether this message is the
 * manager's current voice. onBubbleDataChanged requests a custom bubble whose callback later
 * recolors the text and drawables. After registerMessages, a Handler receives two codes through
 * MessageProxy and starts or stops the animation until unregisterMessages removes them; a click
 * toggles playback through togglePlayback.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import callback.MessageBubbleCallback
import app.chat.message.BubbleDrawables
import app.chat.message.MessageUtils
import app.chat.message.VoiceMessageManager
import app.context.AppContext
import app.analytics.OperationGuard
import app.moment.CallStatusHelper
import app.prefs.UserSettings
import app.roomrecord.RoomRecordManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.pengpeng.R
import common.audio.AudioSingletonProvider
import common.widget.DurationTextView
import message.model.BubbleData
import message.model.Message
import message.model.VoiceMp3AttachmentData
import msgui.view.VoiceRootView
import shop2.GoodsItem
import toast.ToastUtils
import logging.Logger2

class RightChatVoiceHolder(parent: ViewGroup) : BaseRightMessageViewHolder<Message>(parent) {

    private var bubbleStyleCallback: MessageBubbleCallback? = null

    private var durationView: DurationTextView? = null

    /**
     * Returns null without a context or content root, leaving durationView null; setRightHolder
     * gives the root view a reference back to this holder.
     */
    override fun getPlaceholderView(): View? {
            if (itemView.context != null && contentRoot != null) {
                val view = View.inflate(itemView.context, R.layout.message_layout_right_voice, contentRoot)
                durationView = view.findViewById(R.id.message_layout_voice)

                view.findViewById<VoiceRootView>(R.id.item_voice_root).setRightHolder(this)

                return view
            }

            return null
        }


    /**
     * Code 40070011 starts the animation only when the VoiceItem in msg.obj has the bound
     * message's smsId. Code 40070012 stops it on a matching smsId, and also whenever there is no
     * bound message or obj is not a VoiceItem; a different smsId is ignored. Returning false lets
     * the Handler's own handleMessage run as well.
     */
    private val handler = Handler { msg ->
        if (msg.what == 40070011) {
            if (message != null) {
                val item = if (msg.obj is VoiceMessageManager.VoiceItem) msg.obj as VoiceMessageManager.VoiceItem else null
                if (null != item) {
                    val current = message
                    if (current != null && item.smsId == current.smsId) {
                        startAnimation()
                    }
                }
            }
        } else if (msg.what == 40070012) {
            val item = if (msg.obj is VoiceMessageManager.VoiceItem) msg.obj as VoiceMessageManager.VoiceItem else null
            if (message != null && null != item) {
                val current = message
                if (current != null && item.smsId == current.smsId) {
                    stopAnimation()
                }
            } else {
                stopAnimation()
            }
        }

        false
    }

    public override fun onContentClicked() {

        // CallStatusHelper.stopAll runs on every click, even when the message has no voice
        // attachment.
        CallStatusHelper.stopAll()

        val voiceData = message?.getData(VoiceMp3AttachmentData::class.java)
        if (null != message && voiceData != null) {
            togglePlayback(message!!, voiceData)
        }
    }

    override fun onBindContent(data: Message) {
        super.onBindContent(data)
        val voiceData = data.getData(VoiceMp3AttachmentData::class.java)
        if (voiceData != null) {
            // Width is reset to MATCH_PARENT before MessageUtils.setBubbleWidth sizes the view
            // from the duration, so a recycled row starts from the same params.
            val params = durationView?.layoutParams
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            durationView?.layoutParams = params

            MessageUtils.setBubbleWidth(durationView, voiceData.duration)

            durationView?.setMaxDuration(voiceData.duration)
            durationView?.setMsmId(data.smsId)
            // Stopping the timer keeps a recycled view from continuing to time the previous
            // message.
            durationView?.stopTimer()

            // getCompoundDrawables is ordered left, top, right, bottom, so ioType 1 animates the
            // left drawable and any other value the right one.
            val drawableIndex = if ((data.ioType == 1)) 0 else 2
            val rightAnimationDrawable = durationView?.compoundDrawables?.get(drawableIndex) as AnimationDrawable?
            if (rightAnimationDrawable != null) {
                if (VoiceMessageManager.getInstance().isCurrentVoice(data.smsId)) {
                    if (!rightAnimationDrawable.isRunning) {
                        rightAnimationDrawable.start()
                    }
                } else {
                    // Non-current rows are stopped and reset to frame 0 so they show the idle
                    // frame.
                    if (rightAnimationDrawable.isRunning) {
                        rightAnimationDrawable.stop()
                        rightAnimationDrawable.selectDrawable(0)
                    }
                }
            }
        }
    }

    /**
     * Both codes go to the same handler; unregisterMessages removes exactly these two
     * registrations.
     */
    fun registerMessages() {
        MessageProxy.register(40070011, handler)
        MessageProxy.register(40070012, handler)
    }

    fun startAnimation() {
        // The timer restarts unconditionally, but the drawable starts only while this message is
        // still the current voice.
        durationView?.restart()

        val current = message
        if (current != null) {
            val drawableIndex = if ((current.ioType == 1)) 0 else 2
            val rightAnimationDrawable = durationView?.compoundDrawables?.get(drawableIndex) as AnimationDrawable?
            if (rightAnimationDrawable != null && VoiceMessageManager.getInstance()
                            .isCurrentVoice(current.smsId)) {
                if (!rightAnimationDrawable.isRunning) {
                    rightAnimationDrawable.start()
                }
            }
        }
    }

    fun unregisterMessages() {
        MessageProxy.unregister(40070011, handler)
        MessageProxy.unregister(40070012, handler)
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {
        val status = message?.ioType
        // A new callback per change records the current smsId, so applyBubbleStyle drops a late
        // result after the row has been rebound to another message.
        val callback5 = BubbleStyleCallback5(bubbleData, this)
        bubbleStyleCallback = callback5
        val current = message
        if (null != current) {
            callback5.onResult(current.smsId)
        }
        BubbleDrawables.loadNinePatchBubble(bubbleData.bubbleId, status!!, callback5)
    }

    override fun onPreBind() {
        super.onPreBind()
        dateView?.setBackgroundResource(R.drawable.message_normal_bubble_right_selector)
        durationView?.setTextColor(AppContext.getColorOfTop(R.color.message_right_text_color))
        val durations = durationView!!.compoundDrawables
        for (d in durations) {
            if (null != d) {
                // LightingColorFilter with multiply 0 and add color replaces every pixel's RGB
                // with that color while keeping alpha, so each drawable becomes a flat tint.
                d.colorFilter = LightingColorFilter(0x0, AppContext.getColorOfTop(R.color.message_right_text_color))
            }
        }
    }

    private fun stopAnimation() {
        durationView?.stopTimer()
        durationView?.stopAnimatedDrawables()
    }

    /**
     * Order matters: a blocked call returns silently; RoomRecordManager state 2 or 3 only shows a
     * toast; otherwise clicking the current voice resets the manager when nextEnabled is false and
     * stops playback when it is true, while clicking another message stops playback when
     * nextEnabled is false and only plays this item when it is true.
     */
    private fun togglePlayback(message: Message, voiceAttachmentData: VoiceMp3AttachmentData) {
        if (OperationGuard.isSystemCallingBlocked()) {
            return
        }
        if (RoomRecordManager.getInstance().state == 2 || RoomRecordManager.getInstance().state == 3) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips)
        } else if (VoiceMessageManager.getInstance().isCurrentVoice(message.smsId)) {
            if (!VoiceMessageManager.getInstance().nextEnabled) {
                VoiceMessageManager.getInstance().reset()
            } else {
                // 切换状态
                VoiceMessageManager.getInstance().stopPlayback()
            }
        } else {
            if (!VoiceMessageManager.getInstance().nextEnabled) {
                // 切换状态
                VoiceMessageManager.getInstance().stopPlayback()
            } else {
                val voice = VoiceMessageManager.VoiceItem(message.smsId, voiceAttachmentData)
                VoiceMessageManager.getInstance().playSingle(voice, 2, false)
                // The audio output is enabled only when the voice play mode setting is 0.
                AudioSingletonProvider.getMessageVoiceAudio().setEnabled(UserSettings.getVoicePlayMode() == 0)
                VoiceMessageManager.getInstance().resume()
            }
        }
    }

    /**
     * onResult stores the smsId to match against, onCallback expects a Combo2 of goods item and
     * drawable, and onTimeout only logs.
     */
    class BubbleStyleCallback5(private val bubbleData: BubbleData, private val holder: RightChatVoiceHolder) : MessageBubbleCallback {
        private var smsId: Long = 0

        override fun onResult(smsId: Long) {
            this.smsId = smsId
        }

        override fun onCallback(clientSmsId: Int, code: Int, obj: Any?) {
            applyBubbleStyle(clientSmsId, code, obj as Combo2<*, *>)
        }

        override fun onTimeout(clientSmsId: Int) {
            Logger2.info("bubble", "onTimeout " + bubbleData.bubbleId)
        }

        fun applyBubbleStyle(clientSmsId: Int, code: Int, bubble: Combo2<*, *>) {
            // Styling applies only while the holder has a context and is still bound to the
            // recorded smsId.
            if (null == holder.itemView.context) return
            val message = holder.message
            if (null == message || message.smsId != smsId) return
            val goodItem = bubble.v1 as GoodsItem?
            val drawable = bubble.v2 as Drawable?
            try {
                Logger2.info("bubble", "onCallback " + goodItem)
                Logger2.info("bubble", "onCallback drawable " + (null != drawable))

                // The trimmed color gets a '#' prefix, e.g. "FF3366" becomes "#FF3366"; a null
                // goods item or color, or an unparseable string, throws before anything is applied
                // and is only logged by the catch.
                val textColor = goodItem!!.color?.trim { it <= ' ' }
                val finalColor = Color.parseColor("#$textColor")
                holder.durationView?.setTextColor(finalColor)
                // All four relative drawables get the same flat tint as the text.
                val durations = holder.durationView?.compoundDrawablesRelative
                if (durations != null) {
                    for (d in durations) {
                        if (null != d) {
                            d.colorFilter = LightingColorFilter(0x0, finalColor)
                        }
                    }
                }
                // The bubble drawable becomes dateView's background, and the same pair is passed
                // on for the bubble animation.
                holder.dateView?.background = drawable
                holder.applyBubbleAnimation(bubble as Combo2<GoodsItem, Drawable?>, holder.dateView)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.exception(e, "bubble", true)
            }

        }
    }
}
