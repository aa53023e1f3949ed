/*
 * Runs a topic moment search off the main thread and publishes each result to observers as
 * LiveData. search launches a coroutine in a MainScope that the view model owns. The API call runs
 * inside a flow moved to the IO dispatcher by flowOn, and its result is emitted onto searchFlow on
 * Main. onCleared cancels that scope so any search still running stops.
 */
package moment.topic.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import moment.topic.model.TopicMomentListResult
import moment.topic.net.TopicApi

class TopicDetailSearchViewModel : ViewModel() {
    /**
     * With no replay or buffer, a result emitted while no LiveData observer is active is dropped
     * and not delivered later.
     */
    private val searchFlow = MutableSharedFlow<TopicMomentListResult?>()
    val searchResults =
        searchFlow.asLiveData(Dispatchers.Main)

    private val loadScope = MainScope()

    fun search(topicId: String, keyWords: String, symbol: String) {
        loadScope.launch(context = Dispatchers.Main, block = {

            flow {
                val result = TopicApi.searchTopicMoments(
                    topicId = topicId,
                    keyWords = keyWords,
                    symbol = symbol
                )
                emit(result)
            }.flowOn(Dispatchers.IO).collect { topics ->
                searchFlow.emit(topics)
            }

        })
    }

    override fun onCleared() {
        loadScope.cancel()
        super.onCleared()
    }
}
