/*
 * Holds a replaceable list of system playlists, which starts out empty.
 */
package chatroom.music.model

class MusicSysListModel {
    var sysMusicList: MutableList<SysPlayList> = mutableListOf()
}
