/*
 * Holds the paged favorites list for one screen and exposes two streams: list state snapshots and
 * a success flag for deletions. loadList publishes a loading snapshot at once and asks the web API
 * for a page keyed by a cursor. onListResult then merges that page and posts the final snapshot.
 * deleteCollect blocks concurrent deletes with its own flag and posts the outcome through
 * onCountResult. Callbacks that arrive after onCleared are dropped, so nothing is posted from a
 * cleared view model.
 */
package profile.favorite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.HttpResult
import api.web.MessageCollectWebApi
import message.model.MessageCollectInfo
import message.model.MessageCollectListResult

class MyFavoriteViewModel : ViewModel() {
    val stateLiveData = MutableLiveData<MyFavoriteCollectState>()
    val resultLiveData = MutableLiveData<Boolean>()

    /**
     * Rows collected across pages. Each snapshot copies them with toList, so observers never see
     * later mutations.
     */
    private val items = ArrayList<MessageCollectInfo>()
    /**
     * Cursor sent for the next page. A refresh always sends 0 instead.
     */
    private var nextLastId = 0L
    private var isListLoading = false
    private var hasMore = true
    private var isQueryLoading = false
    private var isCleared = false
    private var maxCount = 0
    private var curCount = 0

    fun loadList(type: Int, isRefresh: Boolean) {
        // Skips while a page request is in flight. It also skips a plain page load once the server
        // reported no more pages. A refresh proceeds unless a request is pending.
        if (isListLoading || (!isRefresh && !hasMore)) return
        isListLoading = true
        if (isRefresh) {
            nextLastId = 0L
            hasMore = true
        }
        // Assigning value rather than calling postValue means loadList must be called on the main
        // thread.
        stateLiveData.value = MyFavoriteCollectState(
            list = items.toList(),
            isLoading = true,
            hasMore = hasMore,
            isRefresh = isRefresh,
            maxCount = maxCount,
            curCount = curCount
        )
        MessageCollectWebApi.listCollectsDefault(type, if (isRefresh) 0L else nextLastId) { result ->
            onListResult(isRefresh, result)
        }
    }

    fun deleteCollect(msgId: Long) {
        // Non-positive ids fail at once, with no network call.
        if (msgId <= 0L) {
            resultLiveData.value = false
            return
        }
        // A second delete while one is pending is ignored, and no result is posted for it.
        if (isQueryLoading) return
        isQueryLoading = true
        MessageCollectWebApi.deleteCollect(msgId) { result ->
            onCountResult(result)
        }
    }

    override fun onCleared() {
        isCleared = true
        super.onCleared()
    }

    private fun onListResult(isRefresh: Boolean, result: HttpResult?) {
        if (isCleared) return
        isListLoading = false
        // A failed call, a null result or a null payload all yield null data.
        val data = if (result?.isSuccess == true) result.`object` as MessageCollectListResult? else null
        if (data != null) {
            if (isRefresh) items.clear()
            items.addAll(data.list)
            nextLastId = data.nextLastId
            hasMore = data.hasMore()
            maxCount = data.maxCount
            curCount = data.curCount
        } else if (isRefresh) {
            items.clear()
            nextLastId = 0L
            hasMore = false
        }
        // postValue lets the callback deliver the final snapshot from any thread.
        stateLiveData.postValue(
            MyFavoriteCollectState(
                list = items.toList(),
                isLoading = false,
                hasMore = hasMore,
                isRefresh = isRefresh,
                maxCount = maxCount,
                curCount = curCount
            )
        )
    }

    private fun onCountResult(result: HttpResult?) {
        if (isCleared) return
        isQueryLoading = false
        resultLiveData.postValue(result?.isSuccess == true)
    }
}
