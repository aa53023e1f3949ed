/*
 * Static helpers for a WebImageProxyView: one shows a doll's image through DollCache, flagged when
 * its count is zero or below; the other rounds corners, converting dp to pixels.
 */
package profile.adapter

import chatroom.core.model.Doll
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import app.chatroom.room.DollCache
import image.view.WebImageProxyView

object DollImageHelper {
    @JvmStatic
    fun loadDollImage(iv: WebImageProxyView, doll: Doll?) {
            doll?.apply { DollCache.displayDollByType(dollId, iv, 1, this.dollCnt <= 0) }
    }
    @JvmStatic
    fun setRoundCorner(iv: WebImageProxyView, cornerRadius: Float) {
        iv.setRoundParams(RoundParams(
            radius = ViewHelper.dp2pxf(iv.context, cornerRadius)
        ))
    }
}
