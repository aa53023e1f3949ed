/*
 * Derives whether a roulette round is active from the client's step flow, exposed lazily as
 * LiveData.
 */
package chatroom.roulette

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import app.refresh.state.RefreshState
import client.ClientHolder
import common.architecture.viewmanager.ViewModelManager
import kotlinx.coroutines.flow.map

class RouletteLittleViewModelManager(viewModelProvider: ViewModelProvider) : ViewModelManager(viewModelProvider) {

    // 转化后的：none 和 result 为 false，其余为 true
    private val flow by lazy {
        ClientHolder.roulette.stepFlow.map {
            it != RefreshState.NONE && it != RefreshState.RESULT
        }
    }

    private val liveData by lazy {
        // asLiveData collects the mapped flow only while the LiveData has active observers.
        flow.asLiveData()
    }
}
