// Stand-in for VAP (io.github.tencent:vap): a fusion resource (an image or a text) that the animation asks the app
// to fill in, by its tag.
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

class Resource(val id: String, val type: String, val tag: String) {
    var bitmap: Bitmap? = null
}
