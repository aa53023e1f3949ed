/*
 * Starts the looped step-three CP house SVGA for a message, with CpHouseAnimCallback handling its
 * start and finish.
 */
package app.room.ui

import android.view.View
import app.analytics.CachePaths
import app.chat.util.CpRingConfigManager
import chatroom.core.model.AllRoomMsg
import com.opensource.svgaplayer.SVGADynamicEntity

internal fun showCpHouse(
    owner: AllRoomMsgAnimView,
    source: String,
    msg: AllRoomMsg,
    dynamicEntity: SVGADynamicEntity
) {
    if (owner.animContainer?.visibility == View.GONE) {
        owner.animContainer?.visibility = View.VISIBLE
    }
    owner.step3SvgaView!!.playLooped(
        source,
        CachePaths.cpRingPath(
            msg.privilegeId, 7, CpRingConfigManager.getTimestamp(
                msg.privilegeId, 7
            )
        ),
        1,
        dynamicEntity,
        CpHouseAnimCallback(owner, msg)
    )
}
