/*
 * A view built on the animation player that, on construction, points the player's global log at
 * the app logger and ties playback to lifecycle and file checks. Callers bind a Lifecycle so that
 * ON_DESTROY stops playback. They then play a file either at once, when no MD5 is given, or after
 * a background hash comparison.
 */
package common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.coroutine.launchOrNull
import cn.velmeria.lmkit.utils.MD5Util
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ALog
import com.tencent.qgame.animplayer.util.IALog
import java.io.File
import kotlinx.coroutines.GlobalScope
import logging.Logger2

class VAPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0
) : AnimView(context, attrs, defStyle) {

    init {
        // Every instance calls this, but only the first sets the global logger; later calls return
        // early.
        installLogger()
    }

    fun bindLifecycle(lifecycle: Lifecycle) = this.apply {
        // The observer is added here and never removed; every event except ON_DESTROY is ignored.
        lifecycle.addObserver(LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    stopPlay()
                }

                else -> {

                }
            }
        })
    }

    fun playFile(file: File, md5: String?) = this.apply {
        // A missing file is only logged; execution still continues to the MD5 check or startPlay.
        if (file.exists().not()) {
            ALog.log?.e("VAPView", "file is not exist! filePath=${file.absolutePath}")
        }
        if (md5.isNullOrEmpty()) {
            ALog.log?.i("VAPView", "no need to check file md5")
            startPlay(file)
        } else {
            // The hash is computed in a GlobalScope coroutine, so startPlay runs later and is not
            // cancelled with the view; on mismatch nothing plays.
            GlobalScope.launchOrNull {
                val fileMD5 = MD5Util.getFileMD5String(file)
                // Plain string equality, so the expected md5 must match MD5Util's letter case
                // exactly.
                if (fileMD5 == md5) {
                    ALog.log?.i("VAPView", "file md5 check success! startPlay")
                    startPlay(file)
                } else {
                    ALog.log?.e("VAPView", "file md5 check failed! filePath=${file.absolutePath}")
                }
            }
        }
    }

    fun playFromPath(filePath: String, md5: String? = null) = playFile(File(filePath), md5)

    companion object {
        // Each override keeps the interface's default behaviour and then re-logs under the fixed
        // "VAPView" tag, ignoring the given tag.
        private class LogForwarder : IALog {
            override fun d(tag: String, msg: String) {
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

            override fun e(
                tag: String,
                msg: String,
                tr: Throwable
            ) {
                super.e(tag, msg, tr)
                Logger2.error("VAPView", msg)
                // The throwable goes as its toString text in a separate entry, without a stack
                // trace.
                Logger2.error("VAPView", "$tr")
            }
        }

        // Sets a logger forwarding to the app log, unless one is already set
        fun installLogger() {
            if (ALog.log != null) return
            ALog.log = LogForwarder()
        }
    }
}
