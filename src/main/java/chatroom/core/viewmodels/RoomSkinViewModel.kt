/*
 * Passes the room theme LiveData from RoomUIManager through to observers of this ViewModel.
 */
package chatroom.core.viewmodels

import androidx.lifecycle.ViewModel
import app.chatroom.room.RoomUIManager

class RoomSkinViewModel : ViewModel() {
    val roomSkinLiveData = RoomUIManager.getThemeLiveData()

}
