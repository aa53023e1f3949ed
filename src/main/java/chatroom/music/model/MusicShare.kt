/*
 * One shared music entry, giving its room, master, player, play state and share count. A system
 * playlist or song can be attached after construction.
 */
package chatroom.music.model

data class MusicShare(
    var roomId: Int = 0,
    val roomName: String = "",
    val masterName: String = "",
    val musicName: String = "",
    val playerId: Int = 0,
    val playerName: String = "",
    val isPlaying: Boolean = false,
    val shareMusicCnt: Int = 0,
    val musicId: Long = 0
) {
    /**
     * These are declared outside the constructor, so the data-class equals, hashCode, copy and
     * toString ignore them.
     */
    var sysPlayList: SysPlayList? = null   //分享系统歌单的时候有值
    var sysPlaySubList: SysPlaySubList? = null  //分享系统歌曲的时候有值
}
