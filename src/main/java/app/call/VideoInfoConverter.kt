/*
 * Maps video info into an engine session config, with the port value in sessionMode, 0 in
 * serverPort and the ssrc widened to Long as localUserId.
 */
package app.call

import app.task.VideoSessionManager
import chatroom.video.model.BaseVideoInfo

fun BaseVideoInfo.toVideoSessionInfo(): VideoSessionManager.SessionInitConfig {
    val videoSessionInfo = VideoSessionManager.SessionInitConfig()
    videoSessionInfo.serverAddress = pvsIp
    videoSessionInfo.sessionMode = videoPort
    videoSessionInfo.serverPort = 0
    videoSessionInfo.localUserId = videoSsrc.toLong()
    return videoSessionInfo
}
