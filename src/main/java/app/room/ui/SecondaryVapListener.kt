/*
 * Plays the flicker's assist resource in the owner's userVapBg view, from
 * FlickerResManager.getAssistPath for the flicker id, message level and key, once VAP parameters
 * are ready.
 */
package app.room.ui

import app.chatroom.room.FlickerResManager
import chatroom.core.model.AllRoomMsg
import chatroom.core.model.VapAnimationParam
import chatroom.universe.model.ChatRoomFlicker
import com.tencent.qgame.animplayer.util.ScaleType
import lordatro.VapAnimHelper
import lordatro.VapCallback

internal class SecondaryVapListener(
    val owner: AllRoomMsgAnimView,
    private val flicker: ChatRoomFlicker, private val msg: AllRoomMsg, private val key: String,
    private val scaleType: ScaleType
) : VapCallback {
    override fun onVapParamReady(param: VapAnimationParam) {
        val tmpView = owner.userVapBg
        // No end listener is passed, so this layer never advances the queue; PrimaryVapListener's
        // onEnd stops it.
        if (tmpView != null) {
            VapAnimHelper.startAnimation(
                owner.container.lifecycle,
                tmpView,
                FlickerResManager.getAssistPath(flicker.flickerId, msg.level, key),
                param,
                type = scaleType
            )
        }
    }
}
