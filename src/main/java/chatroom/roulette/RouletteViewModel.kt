/*
 * Bridges client roulette state to the dialog: game results and in-room status as LiveData, plus a
 * one-shot close event.
 */
package chatroom.roulette

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.events2.OnceHolder
import client.ClientHolder

class RouletteViewModel : ViewModel() {

    private val gameFlow = ClientHolder.roulette.resultFlow

    val gameLiveData = gameFlow.asLiveData()

    // close 事件
    val eventLiveData = MutableLiveData<OnceHolder<Unit>>()

    // 弹窗是否已打开
    val statusFlow = ClientHolder.roulette.inRoomFlow

    val statusLiveData = statusFlow.asLiveData()


    // 重置游戏
    fun resetGame() {
        // The client is told about the dismissal before the close event is posted.
        ClientHolder.roulette.onDismiss()
        postDismiss()
    }

    fun postDismiss() {
        // Setting value requires the main thread; each new holder delivers one close event.
        eventLiveData.value = OnceHolder(Unit)
    }
}
