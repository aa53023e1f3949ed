// Stand-in for VAP (io.github.tencent:vap): the player's log, written to the sink the app sets.
package com.tencent.qgame.animplayer.util

object ALog {
    var isDebug = false
    var log: IALog? = null

    fun i(tag: String, msg: String) {
        log?.i(tag, msg)
    }

    fun d(tag: String, msg: String) {
        if (isDebug) log?.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        log?.e(tag, msg)
    }

    fun e(tag: String, msg: String, tr: Throwable) {
        log?.e(tag, msg, tr)
    }
}
