/*
 * Keeps two paged music share lists, of list types 0 and 1, in one shared singleton.
 * queryHonorForList looks up the master user's honor and uses it to request a page. mergeMusicList
 * takes a returned page and folds it into the model whose listType matches. It then posts that
 * model through its LiveData. Its cursors feed the next "more" request.
 */
package app.playlist

import androidx.lifecycle.MutableLiveData
import chatroom.music.model.MusicListModel
import chatroom.music.model.MusicSysListModel
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import common.ui.UserDisplayUtils
import logging.Logger2
import app.request.ChatRoomRequest

object MusicShareManager {
    val primaryListModel = MusicListModel(0)
    val secondaryListModel = MusicListModel(1)
    var sysListModel: MusicSysListModel? = null
    val primaryLiveData = MutableLiveData<MusicListModel>()
    val secondaryLiveData = MutableLiveData<MusicListModel>()

    fun log(msg: String) {
        Logger2.log("MusicShareManager", msg)
    }

    /**
     * With isMore false this asks for the first page: flag 0 and both cursors 0. With isMore true
     * it sends flag 1 and the model's stored lasterSeqId and lasterRoomId.
     */
    fun queryHonorForList(musicListModel: MusicListModel, isMore: Boolean) {
        UserDisplayUtils.queryHonorOnly(
            MasterManager.getMasterId(),
            { masterInfo: UserCard?, honor: UserHonor? ->
                if (honor == null) {
                    log("query user honor error")
                    // A null honor ends the lambda, so no list request is sent at all.
                    return@queryHonorOnly
                }
                ChatRoomRequest.getMusicShareList(
                    if (isMore) 1 else 0,
                    honor.onlineMinutes, honor.wealth,
                    honor.charm,
                    honor.gender, musicListModel.listType,
                    if (isMore) musicListModel.lasterSeqId else 0,
                    if (isMore) musicListModel.lasterRoomId else 0
                )
            }, false
        )
    }

    /**
     * Key 0 replaces the list, and any other key appends to it. For example, with 10 items held, a
     * key 1 page of 5 gives 15, while a key 0 page of 5 gives 5. Cursors and isEnd always take the
     * page's values. A listType matching neither model changes and posts nothing.
     */
    fun mergeMusicList(key: Int, musicListModel: MusicListModel) {
        if (musicListModel.listType == primaryListModel.listType) {
            if (key == 0) {
                primaryListModel.musicList.clear()
            }
            primaryListModel.musicList.addAll(musicListModel.musicList)
            primaryListModel.isEnd = musicListModel.isEnd
            primaryListModel.lasterRoomId = musicListModel.lasterRoomId
            primaryListModel.lasterSeqId = musicListModel.lasterSeqId

            primaryLiveData.postValue(primaryListModel)

            primaryListModel.isEnd
        } else if (musicListModel.listType == secondaryListModel.listType) {
            if (key == 0) {
                secondaryListModel.musicList.clear()
            }
            secondaryListModel.musicList.addAll(musicListModel.musicList)
            secondaryListModel.isEnd = musicListModel.isEnd
            secondaryListModel.lasterRoomId = musicListModel.lasterRoomId
            secondaryListModel.lasterSeqId = musicListModel.lasterSeqId

            secondaryLiveData.postValue(secondaryListModel)

            secondaryListModel.isEnd
        }

    }

}
