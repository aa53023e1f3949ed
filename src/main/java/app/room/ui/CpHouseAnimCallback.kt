/*
 * Reacts to the step-three CP house SVGA playback of one room message. On start it shows the
 * container and step-three view, makes the second marquee open the CP house screen for the
 * message's userId and peerId, fills the marquee text in a coroutine and hides step one. On finish
 * it hides the step-three views, resets their alpha, clears currentMsg and calls playNextAnim so
 * the owner's queue advances.
 */
package app.room.ui

import android.view.View
import chatroom.core.model.AllRoomMsg
import chatroom.daodao2.DaoDaoManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.OnSingleClickListener
import couple.cphouse.CpHouseUI
import image.svga.GiftAnimationCallback
import image.svga.SvgaCallbackInfo
import kotlinx.coroutines.launch

internal class CpHouseAnimCallback(val owner: AllRoomMsgAnimView, private val msg: AllRoomMsg) : GiftAnimationCallback() {
    override fun onStart(callbackInfo: SvgaCallbackInfo) {
        owner.animContainer?.visibility = View.VISIBLE
        owner.step3SvgaView?.visibility = View.VISIBLE

        owner.contentMarqueeSecond?.setOnClickListener(object : OnSingleClickListener(2000) {
            override fun onSingleClick(v: View) {
                CpHouseUI.start(v.context, msg.userId, msg.peerId)
            }
        })

        owner.contentMarqueeSecond?.setOnClickListener(object : OnSingleClickListener(2000) {
            override fun onSingleClick(v: View) {
                CpHouseUI.start(v.context, msg.userId, msg.peerId)
            }
        })

        MessageProxy.sendMessage(40120366, 1)

        owner.scopeLazy.launch {
            val context = owner.step3SvgaView!!.context
            owner.showMarqueeText(context, msg)
        }

        owner.step1SvgaView?.visibility = View.GONE
        // With no pending room-session messages step two is cleared; otherwise the step1Queue head
        // is removed and played only when isNotSelf is false for it.
        if (!DaoDaoManager.getRoomSession().hasMessages()) {
            owner.currentStep2Msg = null
            owner.step2SvgaView?.visibility = View.GONE
        } else {
            val step1QueueMsg = owner.step1Queue.peekFirst()
            if (!owner.isNotSelf(step1QueueMsg)) {
                owner.step1Queue.poll()
                owner.playStep1Anim(step1QueueMsg)
            }
        }
    }

    override fun onFinished() {
        MessageProxy.sendMessage(40120366, 1)
        owner.contentMarqueeSecond?.visibility = View.GONE
        if (!DaoDaoManager.getRoomSession().hasMessages()) {
            owner.animContainer?.visibility = View.GONE
        }
        owner.step3SvgaView?.visibility = View.GONE
        // Alpha goes back to 1 so the next message starts with these views opaque.
        owner.step3SvgaView?.alpha = 1f
        owner.contentMarqueeSecond?.alpha = 1f
        owner.currentMsg = null
        owner.playNextAnim()
    }
}
