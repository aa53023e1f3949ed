/*
 * Links one music id and name to the playlist given by playlistID.
 */
package chatroom.music.model

data class SysPlaySubList(
    val playlistID: Long,
    val musicID: Long,
    val musicName: String
)
