/*
 * Backs the room-type switch screen. loadRoomTypes fetches the type list for a group on the IO
 * dispatcher and publishes it through roomTypes, while observeRoomTypes only relays a refresh
 * success flag.
 */
package chatroom.core.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchOrNull
import kotlinx.coroutines.Dispatchers
import app.chatroom.room.FunRoomManager
import chatroom.core.model.FunRoomTypeListBean

//房间管理-切换房间类型
class FunRoomTypeViewModel : ViewModel() {

    //房间大类
    val roomTypes: MutableLiveData<List<FunRoomTypeListBean>> = MutableLiveData()


    //房间大类
    fun observeRoomTypes(listener: (success: Boolean) -> Unit) {
        // The scene refresh result goes straight to the listener, not to roomTypes.
        FunRoomManager.refreshScenes(this.viewModelScope, listener)
    }

    //加载房间大类
    fun loadRoomTypes(groupId: Int) {
        launchOrNull(this.viewModelScope, Dispatchers.IO) {
            FunRoomManager.getRoomTypeList(true, groupId) {
                // postValue because this runs off the main thread; a null result leaves the
                // previous list in place.
                if (it != null) this@FunRoomTypeViewModel.roomTypes.postValue(it)
            }
        }
    }


}
