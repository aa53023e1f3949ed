/*
 * Holds one all-room message: constructor fields are fixed once built, while the extra vars are
 * set by callers afterwards, with -1 marking an unset flicker id, level or game type.
 */
package chatroom.core.model

data class AllRoomMsg
    (
    val content : String = "",
    val userId : Int = 0,
    val roomId : Int = 0,
    val sendDt : Long = 0,
    val seqId : Int = 0,
    val type : Int = 0,
    val allRoomType : Int = 0
) {
    var gameWinGold = 0
    var peerId = 0
    var userName : String? = ""
    var peerName = ""
    var privilegeId = 0
    var flickerID : Int = -1 //动图资源id
    var level : Int = -1 //等级
    var gameType : Int = -1
}
