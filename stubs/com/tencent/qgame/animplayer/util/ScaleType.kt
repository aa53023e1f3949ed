// Stand-in for VAP (io.github.tencent:vap): how the animation fills the view.
package com.tencent.qgame.animplayer.util

enum class ScaleType(val desc: String) {
    FIT_XY("fitXY"),
    FIT_CENTER("fitCenter"),
    CENTER_CROP("centerCrop")
}
