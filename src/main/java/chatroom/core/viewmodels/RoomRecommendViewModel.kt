/*
 * Pages through a room's recommendation history. loadMore asks ChatRoomWebApi for the page after
 * the current time cursor, and onRecommendLoaded appends the result to the observable list.
 * isLoading blocks overlapping requests until the callback runs, and hasMore stops paging once an
 * empty page comes back. Call setRoomId before the first loadMore, otherwise room id 0 is sent.
 */
package chatroom.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.HttpResult
import api.web.chatroom.ChatRoomWebApi
import chatroom.core.model.RoomRecommendItem
import chatroom.core.model.RoomRecommendResult

/**
 * 房间直播推荐 模块封装
 */

class RoomRecommendViewModel : ViewModel() {

    private var roomId: Long = 0

    // 时间游标
    private var insertTime: Int = 0

    // 正在加载
    var isLoading: Boolean = false
        private set

    // 详情列表
    private val _recommendList = MutableLiveData<List<RoomRecommendItem>>()
    val recommendList: LiveData<List<RoomRecommendItem>>
        get() = _recommendList

    private var hasMore: Boolean = true


    /**
     * Runs as the web API callback. isLoading is cleared at the end even when the request fails or
     * has no data, so the next loadMore can retry.
     */
    private fun onRecommendLoaded(it: HttpResult) {
        if (it.isSuccess()) {
            val recommendResult: RoomRecommendResult? = it.obj as RoomRecommendResult?
            recommendResult?.data?.let {it1->
                if (it1.isNotEmpty()) {
                    // The next request's cursor comes from the first item of this page.
                    insertTime = it1.first().insertTime!!
                    hasMore = true
                } else {
                    // An empty page resets the cursor to 0 and sets hasMore to false, so later
                    // loadMore calls do nothing.
                    insertTime = 0
                    hasMore = false
                }
                // The first page is posted as it is. Later pages are appended to a copy of the
                // current list, so observers receive the whole accumulated list each time.
                if (_recommendList.value == null){
                    _recommendList.postValue(it1)
                }else{
                    val list = _recommendList.value!!.toMutableList()
                    list.addAll(it1)
                    _recommendList.postValue(list)
                }

            }
        }
        isLoading = false
    }

    fun loadMore() {
        // Skips the request while one is already running or after an empty page has been seen.
        if (isLoading || !hasMore) return
        isLoading = true
        ChatRoomWebApi.getRecommendHistory(roomId, insertTime, this::onRecommendLoaded)
    }

    fun setRoomId(roomId: Long) {
        this.roomId = roomId
    }

}
