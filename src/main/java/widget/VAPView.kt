/*
 * Animation view that, when constructed, installs a process-wide bridge. The bridge sends the
 * animation library's debug, info and error log messages to the app logger under the VAPView tag.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ALog
import com.tencent.qgame.animplayer.util.IALog
import logging.Logger2

class VAPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AnimView(context, attrs, defStyleAttr) {
    init {
        initLogBridge()
    }

    companion object {
        // Forwards the animation player's log output to the app logger
        fun initLogBridge() {
            // The bridge is installed once; if any logger is already assigned, even a different
            // one, it is left in place.
            if (ALog.log != null) return
            ALog.log = object : IALog {
                override fun d(tag: String, msg: String) {
                    // Each override calls the default IALog method before forwarding, and replaces
                    // the library's tag with VAPView.
                    super.d(tag, msg)
                    Logger2.debug("VAPView", msg)
                }

                override fun e(tag: String, msg: String) {
                    super.e(tag, msg)
                    Logger2.error("VAPView", msg)
                }

                override fun i(tag: String, msg: String) {
                    super.i(tag, msg)
                    Logger2.info("VAPView", msg)
                }

                override fun e(tag: String, msg: String, tr: Throwable) {
                    super.e(tag, msg, tr)
                    Logger2.error("VAPView", msg)
                    Logger2.error("VAPView", tr.toString())
                }
            }
        }
    }
}
