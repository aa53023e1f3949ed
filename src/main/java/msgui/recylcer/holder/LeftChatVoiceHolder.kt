/*
 * Shows a received voice message as a duration bubble with a "new" marker and a speaker animation,
 * and toggles playback through VoiceMessageManager when tapped. Binding syncs the animation with
 * whichever voice the manager reports as current. mHandler then starts or stops the animation when
 * the two MessageProxy events arrive for this holder's smsId; it only receives them between
 * registerMessageListener and unregisterMessageListener. Bubble styling starts as the yellow
 * default from onPreBind. A later asynchronous load through VoiceBubbleCallback then recolours it,
 * and the load is applied only if the holder still shows the same message.
 */
package msgui.recylcer.holder

import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.context.AppContext
import app.gift.callback.LongCallback
import app.analytics.OperationGuard
import app.moment.CallStatusHelper
import app.chat.message.BubbleDrawables
import app.chat.message.MessageUtils
import app.chat.message.VoiceMessageManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.pengpeng.R
import common.audio.AudioSingletonProvider
import common.widget.DurationTextView
import logging.Logger2
import message.model.BubbleData
import message.model.Message
import message.model.VoiceMp3AttachmentData
import msgui.view.VoiceRootView
import app.prefs.UserSettings
import app.roomrecord.RoomRecordManager
import shop2.GoodsItem
import toast.ToastUtils

/**
 * 显示接收方--语音消息自定义样式
 **/
class LeftChatVoiceHolder(parent: ViewGroup) : BaseLeftMessageViewHolder<Message>(parent) {
    private var durationView: DurationTextView? = null

    /**
     * Holds the callback for the latest bubble load, and each onBubbleDataChanged call replaces
     * it.
     */
    private var bubbleCallback3: VoiceBubbleCallback? = null

    //左边控件定义
    private var newIcon: ImageView? = null

    override fun getPlaceholderView(): View? {
        if (itemView.context == null || contentRoot == null) return null
        val view = View.inflate(itemView.context, R.layout.message_layout_left_voice, contentRoot)
        durationView = view.findViewById<View>(R.id.message_layout_voice) as DurationTextView?
        newIcon = itemView.findViewById<View>(R.id.left_new_icon) as ImageView?
        val voiceRootView = view.findViewById<View>(R.id.item_voice_root) as VoiceRootView?
        voiceRootView!!.setLeftHolder(this)
        return view
    }

    override fun onContentClicked() {
        super.onContentClicked()
        CallStatusHelper.stopAll()
        val data = message?.getData(VoiceMp3AttachmentData::class.java)
        if (message != null && data != null) {
            startPlayback(message!!, data)
        }
    }

    override fun onBindContent(data: Message) {
        // 控制 new标志
        if (data.state != 4) {
            newIcon?.visibility = View.VISIBLE
        } else {
            newIcon?.visibility = View.GONE
        }

        // 控制语音 显示信息
        val vmad = data.getData(VoiceMp3AttachmentData::class.java)
        if (vmad == null) {
            return
        }
        // The bubble width and the timer limit both come from the attachment duration. stopTimer
        // clears any countdown left over from an earlier bind.
        MessageUtils.setBubbleWidth(durationView, vmad.duration)
        durationView?.setMaxDuration(vmad.duration)
        durationView?.setMsmId(data.smsId)
        durationView?.stopTimer()
        // compoundDrawables is ordered left, top, right, bottom, so ioType 1 animates the left
        // drawable (index 0) and any other ioType animates the right one (index 2).
        val type = if (data.ioType == 1) 0 else 2
        val voiceAnim = durationView?.compoundDrawables?.get(type) as AnimationDrawable?
        if (voiceAnim != null) {
            // Keeps the animation running only while this smsId is the manager's current voice.
            // Otherwise it is stopped and reset to its first frame.
            if (VoiceMessageManager.getInstance().isCurrentVoice(data.smsId)) {
                if (!voiceAnim.isRunning) {
                    voiceAnim.start()
                }
            } else {
                if (voiceAnim.isRunning) {
                    voiceAnim.stop()
                    voiceAnim.selectDrawable(0)
                }
            }
        }
    }

    /**
     * Both ids are routed to mHandler. Each register call needs a matching
     * unregisterMessageListener call with the same two ids, or mHandler stays registered with
     * MessageProxy.
     */
    fun registerMessageListener() {
        MessageProxy.register(40070011, mHandler)
        MessageProxy.register(40070012, mHandler)
    }

    fun unregisterMessageListener() {
        MessageProxy.unregister(40070011, mHandler)
        MessageProxy.unregister(40070012, mHandler)
    }

    private fun startPlayback(mData: Message, voiceAttachmentData: VoiceMp3AttachmentData) {
        // Nothing happens while OperationGuard reports system calling blocked, and only a toast is
        // shown while RoomRecordManager state is 2 or 3.
        if (OperationGuard.isSystemCallingBlocked()) {
            return
        }
        if (RoomRecordManager.getInstance()
                .state == 2 || RoomRecordManager.getInstance().state == 3
        ) {
            ToastUtils.showResourceDefault(R.string.vst_string_chat_room_recording_tips)
        } else {
            // Tapping the current voice resets the manager when nextEnabled is false and stops
            // playback otherwise. Tapping another voice stops playback when nextEnabled is false.
            // Otherwise it plays that voice alone in mode 2, enables message audio only when the
            // voice play mode setting is 0, and resumes.
            if (VoiceMessageManager.getInstance().isCurrentVoice(mData.smsId)) {
                if (!VoiceMessageManager.getInstance().nextEnabled) {
                    VoiceMessageManager.getInstance().reset()
                } else {
                    VoiceMessageManager.getInstance().stopPlayback()
                }
            } else {
                if (!VoiceMessageManager.getInstance().nextEnabled) {
                    VoiceMessageManager.getInstance().stopPlayback()
                } else {
                    val item = VoiceMessageManager.VoiceItem(mData.smsId, voiceAttachmentData)
                    val playMode: Int = 2
                    VoiceMessageManager.getInstance().playSingle(item, playMode, false)
                    AudioSingletonProvider.getMessageVoiceAudio()
                        .setEnabled(UserSettings.getVoicePlayMode() == 0)
                    VoiceMessageManager.getInstance().resume()
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that constructs the holder. Every branch returns false, so
     * no message is reported as handled.
     */
    private val mHandler = Handler(
        Handler.Callback { msg ->
            when (msg.what) {
                // Starts the animation only for a VoiceItem whose smsId matches the bound message;
                // any other item is ignored.
                40070011 -> if (message != null) {
                    val item = msg.obj
                    if (item is VoiceMessageManager.VoiceItem) {
                        if (item.getSmsId() == message?.smsId) {
                            showPlayingAnimation()
                            return@Callback false
                        }
                    }
                }

                // A matching VoiceItem stops the animation and a non-matching one is ignored. When
                // no message is bound, or obj is not a VoiceItem, the animation is stopped anyway.
                40070012 -> {
                    if (message != null) {
                        val item = msg.obj
                        if (item is VoiceMessageManager.VoiceItem) {
                            if (item.getSmsId() == message?.smsId) {
                                stopPlayingAnimation()
                            }
                            return@Callback false
                        }
                    }
                    stopPlayingAnimation()
                }
            }
            false
        }
    )

    /**
     * Restarts the duration timer and starts the animation only if this smsId is still the current
     * voice and the animation is not already running. The new icon is hidden in every case.
     */
    fun showPlayingAnimation() {
        durationView?.restart()
        message?.apply {
            val type: Int = if (this.ioType == 1) 0 else 2
            val voiceAnim = durationView?.compoundDrawables?.get(type) as AnimationDrawable?
            if (voiceAnim != null && VoiceMessageManager.getInstance().isCurrentVoice(this.smsId) && !voiceAnim.isRunning) {
                voiceAnim.start()
            }
        }
        newIcon?.visibility = View.GONE
    }

    private fun stopPlayingAnimation() {
        durationView?.stopTimer()
        durationView?.stopAnimatedDrawables()
    }

    override fun onBubbleDataChanged(bubbleData: BubbleData) {
        // The callback records the current smsId before the load starts, so a result arriving
        // after the holder is rebound to another message is dropped in applyBubbleResult. No load
        // starts when no message is bound.
        val ioType = message?.ioType
        bubbleCallback3 = VoiceBubbleCallback(bubbleData,this)
        message?.let { bubbleCallback3?.onResult(it.smsId) }
        ioType?.let {
            BubbleDrawables.loadNinePatchBubble(bubbleData.bubbleId, ioType, bubbleCallback3)
        }

    }

    override fun onPreBind() {
        super.onPreBind()
        //设置默认气泡
        dateView?.setBackgroundResource(R.drawable.message_normal_bubble_left_normal)
        // The default styling is yellow text plus a yellow tint on every compound drawable, and a
        // successful bubble load replaces it with the bubble colour.
        durationView?.setTextColor(AppContext.getColorOfTop(R.color.common_text_yellow))
        durationView?.compoundDrawables?.apply {
            for (i in 0..<this.size) {
                this[i]?.colorFilter = LightingColorFilter(
                    Color.TRANSPARENT,
                    AppContext.getColorOfTop(R.color.common_text_yellow)
                )
            }
        }
    }

    /**
     * Receives the bubble load result as a Combo2 of goods item and drawable, and uses it to
     * restyle the holder's text, icons and date background.
     */
    class VoiceBubbleCallback(private val bubbleData: BubbleData, private val holder:LeftChatVoiceHolder) :
        LongCallback {
        private var smsId: Long = 0
        override fun onResult(smsId: Long) {
            this.smsId = smsId
        }

        override fun onCallback(code: Int, extra: Int, result: Any?) {
            applyBubbleResult(code, extra, result as Combo2<*, *>)
        }

        override fun onTimeout(requestId: Int) {
            Logger2.debug("bubble", "onTimeout " + bubbleData.bubbleId)
        }

        private fun applyBubbleResult(code: Int, extra: Int, combo: Combo2<*, *>) {
            if(holder.itemView.context==null) return
            // Drops the result when the holder has lost its context, or when its bound smsId
            // differs from the one recorded by onResult.
            if (holder.message == null || holder.message!!.smsId != smsId) {
                return
            }
            val goodsItem = combo.v1 as GoodsItem?
            val bubbleDrawable = combo.v2 as Drawable?
            try {
                Logger2.debug("bubble", "onCallback $goodsItem")
                Logger2.debug("bubble", "onCallback drawable " + (bubbleDrawable != null))
                var color: CharSequence? = goodsItem!!.color
                // Trims characters whose code is at or below the space character from both ends.
                // For "  ff0000 ", startIndex stops at 2 and endIndex at 7, leaving "ff0000".
                if (color != null) {
                    // 去掉首尾空白字符
                    var startIndex = 0
                    var endIndex = color.length - 1
                    var startFound = false
                    while (startIndex <= endIndex) {
                        val char = color[if (!startFound) startIndex else endIndex]
                        if (!startFound) {
                            if (char.code <= ' '.code) {
                                startIndex++
                            } else {
                                startFound = true
                            }
                        } else {
                            if (char.code <= ' '.code) {
                                endIndex--
                            } else {
                                break
                            }
                        }
                    }
                    color = color.subSequence(startIndex, endIndex + 1)
                }
                // The colour is parsed with a # prefix. A null goods item or an unparsable colour
                // throws, and the catch logs it, which leaves the default styling from onPreBind
                // in place.
                val bubbleColor = Color.parseColor("#$color")
                holder.durationView?.setTextColor(bubbleColor)
                holder.durationView?.compoundDrawablesRelative?.apply {
                    for (i in 0..<this.size) {
                        this[i]?.colorFilter = LightingColorFilter(
                            Color.TRANSPARENT,
                            bubbleColor
                        )
                    }
                }
                holder.dateView?.setBackground(bubbleDrawable)
                holder.applyBubbleAnimation(combo as Combo2<GoodsItem, Drawable?>, holder.dateView)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.exception(e, "bubble", true)
            }
        }
    }
}
