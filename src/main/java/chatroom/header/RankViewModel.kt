/*
 * Turns incoming server messages into one-shot LiveData events for the rank header: two message
 * ids mark the like rank as updated, and one marks the wealth rank. Each event wraps true in a new
 * OnceHolder, which RankUseCase reads with take().
 */
package chatroom.header

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.events2.OnceHolder

import common.ui.BaseViewModel
import common.ui.MessageHandlerList

class RankViewModel:BaseViewModel() {

    private val likeRankEvent = MutableLiveData<OnceHolder<Boolean>>()
    private val wealthRankEvent=MutableLiveData<OnceHolder<Boolean>>()
    private val timeManager = MutableLiveData<Any>()
    val likeRankData: LiveData<OnceHolder<Boolean>> get() = likeRankEvent
    val wealthRankData:LiveData<OnceHolder<Boolean>> get() = wealthRankEvent
    private fun markLikeRankUpdated() {
        // Uses value rather than postValue, so these handlers must run on the main thread.
        likeRankEvent.value = OnceHolder(true)
    }
    private fun markWealthRankUpdated() {
        wealthRankEvent.value = OnceHolder(true)
    }

    override fun createItems(builder: MessageHandlerList): List<*> {
        return builder.bind(40120286) { markLikeRankUpdated() }
            .bind(40120418) { markLikeRankUpdated() }
            .bind(49100006) { markWealthRankUpdated() }
            .getBindings()
    }



}
