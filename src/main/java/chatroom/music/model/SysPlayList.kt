/*
 * Pairs a playlist id and name with an mcsID value.
 */
package chatroom.music.model

data class SysPlayList(
    val mcsID: Long,
    val playlistID: Long,
    val playlistName: String
)
