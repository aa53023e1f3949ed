/*
 * Holds one hot or latest list of shared music, with an end flag and the last room and sequence
 * ids.
 */
package chatroom.music.model

class MusicListModel(val listType: Int = LIST_TYPE_HOT) {
    val musicList: MutableList<MusicShare> = mutableListOf()
    var isEnd = false
    var lasterRoomId: Int = 0
    var lasterSeqId: Long = 0

    companion object {
        const val MAX_HOT_MUSICS_COUNT: Int = 100

        const val LIST_TYPE_HOT = 0
        const val LIST_TYPE_LATEST = 1
    }
}
