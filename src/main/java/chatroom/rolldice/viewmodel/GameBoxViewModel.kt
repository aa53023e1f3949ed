/*
 * Wraps two GameBoxManager state flows as LiveData, so observers receive their values only while
 * active.
 */
package chatroom.rolldice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.dice.GameBoxManager

class GameBoxViewModel: ViewModel() {

    val boxLiveData = GameBoxManager.getConsumeChangeState().asLiveData()

    val countLiveData = GameBoxManager.getConsumeBoxState().asLiveData()

}
