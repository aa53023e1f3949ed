package chatroom.music.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chatroom.music.model.MusicListModel
import app.playlist.MusicShareManager

class MusicShareViewModel : ViewModel() {

    /**
     * Both LiveData are taken from MusicShareManager when the view model is constructed, not
     * created here.
     */
    val listLiveData: MutableLiveData<*> = MusicShareManager.getPrimaryLiveData()
    val stateLiveData: MutableLiveData<*> = MusicShareManager.getSecondaryLiveData()

    fun shareMusicList(musicList: MusicListModel, hide: Boolean) {
        MusicShareManager.queryHonorForList(musicList, hide)
    }

}
