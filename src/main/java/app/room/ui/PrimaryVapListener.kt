/*
 * Starts the main flicker VAP animation in the owner's userVap view once its parameters arrive,
 * tying playback to the container's lifecycle. Its end handler is what advances the owner's
 * animation queue.
 */
package app.room.ui

import app.chatroom.room.FlickerResManager
import animation.Mp4AnimListenerAdapter
import chatroom.core.model.AllRoomMsg
import chatroom.core.model.VapAnimationParam
import chatroom.universe.model.ChatRoomFlicker
import cn.velmeria.common.torvedor.utils.MessageProxy
import com.tencent.qgame.animplayer.util.ScaleType
import lordatro.VapAnimHelper
import lordatro.VapCallback

/**
 * Plays the flicker's main resource in userVap once the VAP parameters (names, avatars) are ready.
 */
internal class PrimaryVapListener(
    val owner: AllRoomMsgAnimView,
    private val flicker: ChatRoomFlicker, private val msg: AllRoomMsg, private val key: String,
    private val scaleType: ScaleType
) : VapCallback {
    override fun onVapParamReady(param: VapAnimationParam) {
        val tmpView = owner.userVap
        // If userVap is null nothing plays and this onEnd never fires, so playNextAnim is not
        // called from here.
        if (tmpView != null) {
            VapAnimHelper.startAnimation(
                owner.container.lifecycle,
                tmpView,
                FlickerResManager.getMainPath(flicker.flickerId, msg.level, key),
                param,
                object : Mp4AnimListenerAdapter() {
                    override fun onStart() {
                        MessageProxy.sendMessage(40120366, 1)
                    }

                    override fun onEnd() {
                        MessageProxy.sendMessage(40120366, 0)
                        owner.currentMsg = null
                        // The assist animation that SecondaryVapListener plays in userVapBg is
                        // stopped together with the main one before the next message is played.
                        owner.userVapBg?.stopPlay()
                        owner.playNextAnim()
                    }
                },
                type = scaleType
            )
        }
    }
}
