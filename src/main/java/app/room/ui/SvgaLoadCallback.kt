/*
 * Receives the outcome of decoding the step-three SVGA for a room message. On success it builds
 * the dynamic entity in the owner's coroutine scope, then on the main thread sets the drawable,
 * shows the container, starts one loop and schedules the text: the marquee appears after 1 s and
 * switches to scrolling 1 s later. It also hides step one and either clears step two or plays the
 * next own step-one message. On a decode error it clears currentMsg and advances the queue unless
 * the owner is destroyed.
 */
package app.room.ui

import android.text.TextUtils
import android.view.View
import chatroom.core.model.AllRoomMsg
import chatroom.daodao2.DaoDaoManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Svga解析监听
 */
internal class SvgaLoadCallback(val owner: AllRoomMsgAnimView, private val msg: AllRoomMsg?) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // A null view is only logged; nothing plays then and the queue is not advanced from here.
        if (owner.step3SvgaView == null) {
            owner.logError("playAnimStep3: ${msg?.userId} svga decode complete, but view is null")
        }
        owner.step3SvgaView?.let { view ->
            owner.scopeLazy.launch {
                val dynamicEntity = owner.buildJoinRoomSpan(msg)
                // buildJoinRoomSpan runs in scopeLazy, but every view change after it is switched
                // to Dispatchers.Main.
                withContext(Dispatchers.Main) {
                    view.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                    view.clearsAfterStop = false
                    view.loops = 1
                    owner.animContainer?.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                    MessageProxy.sendMessage(40120366, 1)
                    view.callback = AllRoomMsgAnimView.SvgaStep3DelayedEndCallback(view, owner, msg)
                    view.startAnimation()
                    Dispatcher.delayRunOnUiThread({
                        beginStepThree(owner, msg)
                    }, 1000)

                    owner.step1SvgaView?.visibility = View.GONE
                    if (!DaoDaoManager.getRoomSession().hasMessages()) {
                        owner.currentStep2Msg = null
                        owner.step2SvgaView?.visibility = View.GONE
                    } else {
                        // The head is removed and played only when it is the user's own message
                        // (another user's stays queued).
                        val step1QueueMsg = owner.step1Queue.peekFirst()
                        if (!owner.isNotSelf(step1QueueMsg)) {
                            owner.step1Queue.poll()
                            owner.playStep1Anim(step1QueueMsg)
                        }
                    }
                }
            }
        }
    }

    override fun onError() {
        owner.logError("playAnimStep3: ${msg?.userId} svga decode error")
        // View state and the queue are touched only on the UI thread, and not at all once the
        // owner is destroyed.
        Dispatcher.runOnUiThread {
            if (!owner.destroyed) {
                owner.currentMsg = null
                owner.playNextAnim()
            }
        }
    }
}

/**
 * 显示 Step3 文字，并延迟1s 切换为跑马灯滚动
 */
private fun beginStepThree(owner: AllRoomMsgAnimView, msg: AllRoomMsg?) {
    // Both delayed steps check destroyed first, since they can fire after the view is torn down.
    if (owner.destroyed) {
        return
    }
    owner.logInfo("playAnimStep3: ${msg?.userId} 2")
    owner.contentMarquee?.ellipsize = TextUtils.TruncateAt.END
    owner.contentMarquee?.visibility = View.VISIBLE
    Dispatcher.delayRunOnUiThread({ endStepThree(owner, msg) }, 1000)
}

/**
 * 将 Step3 文字切换为跑马灯滚动
 */
private fun endStepThree(owner: AllRoomMsgAnimView, msg: AllRoomMsg?) {
    if (owner.destroyed) {
        return
    }
    owner.contentMarquee?.ellipsize = TextUtils.TruncateAt.MARQUEE
    owner.logInfo("playAnimStep3: ${msg?.userId} 3")
}
