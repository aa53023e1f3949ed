// Stand-in for VAP (io.github.tencent:vap): the configuration of an animation, read from the "vapc" box of its
// MP4 file (the "info" object: frames, size, fps). marginLeft and specialShow are fields of that object that the
// app's build of the library reads as well.
package com.tencent.qgame.animplayer

import org.json.JSONObject

class AnimConfig {
    var version = 2
    var totalFrames = 0
    var width = 0
    var height = 0
    var videoWidth = 0
    var videoHeight = 0
    var orien = 0
    var fps = 0
    var isMix = false
    var marginLeft = 0
    var specialShow = 0
    var jsonConfig: JSONObject? = null

    fun parse(json: JSONObject): Boolean {
        val info = json.optJSONObject("info") ?: return false
        version = info.optInt("v", version)
        totalFrames = info.optInt("f")
        width = info.optInt("w")
        height = info.optInt("h")
        videoWidth = info.optInt("videoW")
        videoHeight = info.optInt("videoH")
        orien = info.optInt("orien")
        fps = info.optInt("fps")
        isMix = info.optInt("isVapx") == 1
        marginLeft = info.optInt("marginLeft")
        specialShow = info.optInt("specialShow")
        jsonConfig = json
        return true
    }

    override fun toString(): String =
        "AnimConfig(version=$version, totalFrames=$totalFrames, width=$width, height=$height, fps=$fps)"
}
