/*
 * Sends room topic requests through PpcpBridge. changeTips copies five fields of a RoomTopicLabel
 * into the map, getTagRoomList pages through rooms filtered by tag name, and queryTagPower sends
 * no fields.
 */
package app.request

import app.analytics.VersionUtils
import app.bridge.PpcpBridge
import chatroom.roomtopic.model.RoomTopicLabel

object ChatroomTopicRequest {
    @JvmStatic
    fun changeTips(topicLabel: RoomTopicLabel) {
        val map = mutableMapOf<String, Any?>()
        map["_tips"] = topicLabel.topic
        map["_tagType"] = topicLabel.labelType
        map["_tagColour"] = topicLabel.colorString
        map["_tagName"] = topicLabel.labelName
        map["_joinNotify"] = topicLabel.joinNotify
        PpcpBridge.requestWithMap("changeChatRoomTips", map)
    }

    /**
     * lasterSeqId and lasterRoomId act as the paging cursor: they name the last room of the
     * previous page. seqId numbers the request, and the client version is added on every call.
     */
    @JvmStatic
    fun getTagRoomList(
        seqId: Int,
        roomTopicLabel: String,
        lasterSeqId: Long,
        lasterRoomId: Int
    ) {
        val map = mutableMapOf<String, Any?>()
        map["_seqID"] = seqId //请求序列号
        map["_clientVersion"] = VersionUtils.getVersionMinor() //客户端版本
        map["_tagName"] = roomTopicLabel //标签过滤用
        map["_lasterSeqID"] = lasterSeqId //上次最后一个房间的序列号
        map["_lasterRoomID"] = lasterRoomId //上次最后一个房间ID
        PpcpBridge.requestWithMap("getTagChatroomList", map)
    }


    @JvmStatic
    fun queryTagPower() {
        PpcpBridge.requestWithMap("queryChatroomTagPower", null)
    }
}
