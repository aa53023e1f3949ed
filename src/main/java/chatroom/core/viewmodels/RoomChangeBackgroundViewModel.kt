/*
 * Exposes the shared room background list and the selected background id for the background switch
 * screen; refreshBackgrounds reloads the list into backgroundsLiveData.
 */
package chatroom.core.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chatroom.core.model.RoomBgInfo
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.RoomMagicManager

//房间管理-切换背景
class RoomChangeBackgroundViewModel : ViewModel() {

    //背景信息
    val backgroundsLiveData = RoomMagicManager.roomBgLiveData

    //房间背景id
    val roomBgIdLiveData = ChatRoomManager.getBgLiveData() as MutableLiveData<Int>

    //加载房间背景
    fun refreshBackgrounds(){
        RoomMagicManager.loadRoomBgList()
    }

    //判断是否开放
    fun isAvailable(roomBgInfo: RoomBgInfo) : Boolean {
        // Free backgrounds are always available; others only when isLock is exactly false, so a
        // null isLock counts as unavailable.
        return roomBgInfo.getTypeEnum == RoomBgInfo.GetType.Free ||
            roomBgInfo.isLock == false
    }
}
