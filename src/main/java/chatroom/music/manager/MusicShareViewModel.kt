/*
 * Exposes two LiveData streams owned by MusicShareManager, so all instances share the same data,
 * and forwards share requests with the hide flag to the manager's honor query.
 */
package chatroom.music.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chatroom.music.model.MusicListModel
import app.playlist.MusicShareManager

class MusicShareViewModel : ViewModel() {

    val listLiveData: MutableLiveData<MusicListModel> = MusicShareManager.primaryLiveData
    val stateLiveData: MutableLiveData<MusicListModel> = MusicShareManager.secondaryLiveData

    fun shareMusicList(musicList: MusicListModel, hide: Boolean) {
        MusicShareManager.queryHonorForList(musicList, hide)
    }

}
