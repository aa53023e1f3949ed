/*
 * Enters a room by its id by handing RoomEntryManager the Activity found behind the given context.
 */
package chatroom.roulette.joinroulette

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.lifecycle.ViewModel
import chatroom.core.model.JoinRoom
import app.chatroom.room.RoomEntryManager

class RouletteJoinViewModel : ViewModel() {

	fun joinRoom(context: Context, roomId: Int) {
		// Only a ContextThemeWrapper whose base context is an Activity gets through. Any other
		// context returns silently without joining.
		val activity = (context as? ContextThemeWrapper)?.baseContext as? Activity ?: return
		RoomEntryManager.enterRoomDirectly(activity, JoinRoom(roomId, 52))
	}
}
