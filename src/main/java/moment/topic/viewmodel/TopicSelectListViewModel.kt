/*
 * Loads followed topics and recommended topics as pages, removes themes already delivered in the
 * current run, and publishes each channel through its own shared flow exposed as LiveData. Each
 * loader makes its web call on IO through flowOn. Back on Main, it checks for success, treats an
 * empty symbol as a refresh that resets that channel's id map, filters duplicates, and wraps the
 * data in a TopicSelectLoadResult. A failed call emits null. All loads run in one MainScope, which
 * onCleared cancels.
 */
package moment.topic.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import api.web.TopicWebApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import moment.topic.model.TopicSelectLoadResult
import topic.model.TopicHttpResult
import java.util.concurrent.ConcurrentHashMap

class TopicSelectListViewModel : ViewModel() {
    private val searchFlow = MutableSharedFlow<TopicSelectLoadResult?>()
    /**
     * A separate flow for the list lets list and search results reach different observers without
     * being mixed.
     */
    private val listFlow = MutableSharedFlow<TopicSelectLoadResult?>()

    private val searchLiveData =
        searchFlow.asLiveData(Dispatchers.Main)
    private val listLiveData =
        listFlow.asLiveData(Dispatchers.Main)

    // Theme ids already delivered, used to drop duplicates across pages
    private var searchIds = ConcurrentHashMap<Int, Int>()
    /**
     * Keyed and valued by themeId. Because it is kept apart from searchIds, paging one channel
     * never hides themes from the other.
     */
    private var listIds = ConcurrentHashMap<Int, Int>()

    private val loadScope = MainScope()

    fun getSearchResults(): LiveData<TopicSelectLoadResult?> {

        return searchLiveData
    }

    fun getListResults(): LiveData<TopicSelectLoadResult?> {

        return listLiveData
    }

    /**
     * Removes entries from result.themeInfo in place, so the data later wrapped in the result is
     * the filtered list. An id repeated within one page is also dropped after its first
     * occurrence. For example, ids [3, 5, 3] with 5 already recorded leave [3], and 3 is then
     * recorded.
     */
    private fun filterAndRecordListThemes(result: TopicHttpResult?) {
        if (null != result) {
            result.themeInfo?.let { themes->
                if (themes.isNotEmpty()) {
                    val it = themes.listIterator()
                    while (it.hasNext()) {
                        val topic = it.next()
                        if (listIds.containsKey(topic.themeId)) {
                            it.remove()
                        } else {
                            listIds[topic.themeId] = topic.themeId
                        }
                    }
                }
            }
        }
    }

    /**
     * Same in-place filtering as the list version, but it checks and records only searchIds.
     */
    private fun filterAndRecordSearchThemes(result: TopicHttpResult?) {
        if (null != result) {
            result.themeInfo?.let { themes->
                if (themes.isNotEmpty()) {
                    val it = themes.listIterator()
                    while (it.hasNext()) {
                        val topic = it.next()
                        if (searchIds.containsKey(topic.themeId)) {

                            it.remove()
                        } else {
                            searchIds[topic.themeId] = topic.themeId
                        }
                    }
                }
            }
        }
    }



    /**
     * The current master id is passed along with symbol. An empty symbol marks a fresh first page
     * rather than a continuation.
     */
    fun loadThemeList(symbol: String) {
        loadScope.launch(context = Dispatchers.Main, block = {

            flow {
                val httpResult =
                    TopicWebApi.syncFollowTopics(
                        symbol,
                        MasterManager.getMasterId()
                    )
                emit(httpResult)
            }.flowOn(Dispatchers.IO).collect { httpResult ->
                var result: TopicSelectLoadResult? = null
                // If the call fails, result stays null, so observers receive null instead of a
                // load result.
                if (httpResult.isSuccess()) {
                    val data = httpResult.getObject() as TopicHttpResult?
                    val refresh = TextUtils.isEmpty(symbol)
                    // More pages are reported only when data is present and finish equals 0. A
                    // null body gives hasNext false.
                    val hasNext = data != null && data.finish == 0
                    if (refresh) {
                        // The map is cleared before filtering so that themes seen in an earlier
                        // run can appear again after a refresh.
                        listIds.clear()
                    }
                    filterAndRecordListThemes(data)
                    result =
                        TopicSelectLoadResult(
                            refresh,
                            hasNext,
                            null,
                            data
                        )
                }
                listFlow.emit(result)
            }

        })
    }

    /**
     * Follows the same path as loadThemeList, but calls fetchRecommendTopics with symbol only and
     * tracks duplicates in searchIds.
     */
    fun searchThemes(symbol: String) {


        loadScope.launch(context = Dispatchers.Main, block = {
            flow {
                val httpResult =
                    TopicWebApi.fetchRecommendTopics(symbol)
                emit(httpResult)
            }.flowOn(Dispatchers.IO).collect { httpResult ->
                var result: TopicSelectLoadResult? = null
                if (httpResult.isSuccess()) {
                    val data = httpResult.getObject() as TopicHttpResult?
                    val refresh = TextUtils.isEmpty(symbol)
                    val hasNext = data != null && data.finish == 0
                    if (refresh) {
                        searchIds.clear()
                    }
                    filterAndRecordSearchThemes(data)
                    result =
                        TopicSelectLoadResult(
                            refresh,
                            hasNext,
                            null,
                            data
                        )
                }

                // A null here signals a failed request to search observers.
                searchFlow.emit(result)
            }

        })
    }

    /**
     * The scope is cancelled before the superclass cleanup so that no pending load emits after the
     * view model is gone.
     */
    override fun onCleared() {
        loadScope.cancel()
        super.onCleared()
    }
}
