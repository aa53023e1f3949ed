/*
 * Runs a paged music-share search and keeps a local search history. search records the keyword,
 * saves it to history and requests a page; the reply sets the next-page cursor and hasMore,
 * updates the accumulated results and posts a copy through resultsData. History work runs as tasks
 * on the single database thread and posts copies of historyList through historyData. historyList
 * stays empty until loadHistory runs, either directly or after a save.
 */
package chatroom.music.manager

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.MusicShareSearchApi
import chatroom.music.model.MusicShare
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import database.table.function.SearchHistoryTable
import farm.friend.diff.AppDatabase
import app.events2.OnceHolder
import app.request.ChatRoomRequest
import search.model.SearchHistory

class MusicSearchViewModel : ViewModel() {
    private var keyword: String = ""
    private val searchResults = mutableListOf<MusicShare>()
    private val resultsData = MutableLiveData<MutableList<MusicShare>>()
    /**
     * Cursor for the next page, taken from the last successful reply; zero means the first page.
     */
    private var orderId: Int = 0
    /**
     * Cursor sent with the latest request; a next-page search proceeds only while this is below
     * orderId, meaning a reply has advanced the cursor since.
     */
    private var requestedOrderId: Int = 0
    private var hasMore = false
    /**
     * Incremented for each request so that only the reply to the most recent request is applied.
     */
    private var searchSerial = 0

    /** 当前关键字，可以用来设置到输入框。*/
    fun getKeyword() = keyword

    fun setKeyword(value: String) {
        keyword = value
    }

    /** 获取关键字变化通知。*/
    private val keywordData = MutableLiveData<OnceHolder<String>>()

    fun getKeywordData(): MutableLiveData<OnceHolder<String>> = keywordData

    /** 获取结果通知。*/
    fun getResultsData(): MutableLiveData<MutableList<MusicShare>> = resultsData


    private var hintVisible = false
    fun isHintVisible(): Boolean = hintVisible
    fun setHintVisible(value: Boolean) {
        hintVisible = value
    }

    /** 搜索历史列表。*/
    private val historyList = mutableListOf<SearchHistory>()
    private val historyData = MutableLiveData<MutableList<SearchHistory>>()

    fun getHistoryData(): MutableLiveData<MutableList<SearchHistory>> = historyData


    /**
     * 根据关键字搜索。
     * @param next 是否读取下一页的数据。
     */
    fun search(word: String, next: Boolean) {
        if (TextUtils.isEmpty(word)) return
        // Example: the first page returns orderId 20 while requestedOrderId is 0, so search(word,
        // true) requests from 20; a second call before that reply finds 20 not below 20 and
        // returns. A new search with next false always restarts from 0.
        if (!next) {
            orderId = 0
        } else if (requestedOrderId < orderId) {
            // 已经请求正常
        } else {
            // 新的搜索结果还没有返回，不再处理
            return
        }

        Log.i("alu-search", "search $word begin: orderId = $orderId")
        keyword = word
        keywordData.postValue(OnceHolder(keyword))

        saveHistory(keyword)

        requestedOrderId = orderId
        val serial = ++searchSerial
        // The captured serial is compared in the callback with searchSerial, so a reply to an
        // older request changes nothing.
        MusicShareSearchApi.searchShareMusic(keyword, requestedOrderId) { result ->
            if (serial != searchSerial) return@searchShareMusic
            if (result.isSuccess) {
                // A missing cursor falls back to 0 and a missing list to empty; a failed reply
                // leaves results and cursor as they were.
                orderId = result.extraData as Int? ?: 0
                hasMore = !result.isEnd
                val searchResult = result.`object` as List<MusicShare>? ?: emptyList()
                // The first page replaces the results and later pages append. A copy is posted,
                // so the main thread never reads the list while a later reply changes it.
                if (!next) {
                    searchResults.clear()
                }
                searchResults.addAll(searchResult)
                resultsData.postValue(searchResults.toMutableList())
            }
            Log.i("alu-search", "search $word end: orderId = $orderId count: ${searchResults.size}")
        }
    }

    fun hasMoreResults() = hasMore

    fun playMusic(music: MusicShare) {
        ChatRoomRequest.playShareMusicOnly(music.roomId, music.musicId)
    }

    /** 从本地数据库中保存搜索记录。*/
    private fun saveHistory(word: String) {
        if (TextUtils.isEmpty(word)) return
        // Saving and reloading run in one task on the database thread, so the reloaded history
        // already contains the new word.
        Dispatcher.runOnDBSingleThread {
            val database =
                DatabaseManager.getDataTable(AppDatabase::class.java, SearchHistoryTable::class.java)
            database?.let {
                it.saveWord(word, 1)
                loadHistory()
            }
        }
    }

    /** 从本地数据库加载搜索记录。*/
    fun loadHistory() {
        Dispatcher.runOnDBSingleThread {
            val database =
                DatabaseManager.getDataTable(AppDatabase::class.java, SearchHistoryTable::class.java)
            if (database != null) {
                // Type 1 is the same type used here for saving, clearing and deleting.
                val list = database.getHistory(1)

                // historyList is changed under its lock and a copy is posted, so observers never
                // get the list while it is being changed.
                synchronized(historyList) {
                    historyList.clear()
                    historyList.addAll(list!!)
                    historyData.postValue(historyList.toMutableList())
                }
            }
        }
    }

    /** 从本地数据库清除全部搜索记录。*/
    fun clearHistory() {
        Dispatcher.runOnDBSingleThread {
            val database =
                DatabaseManager.getDataTable(AppDatabase::class.java, SearchHistoryTable::class.java)
            database?.deleteByType(1)

            synchronized(historyList) {
                historyList.clear()
                historyData.postValue(historyList.toMutableList())
            }
        }
    }

    /** 从本地数据库删除一项搜索记录。*/
    fun deleteHistory(history: SearchHistory) {
        Dispatcher.runOnDBSingleThread {
            val database =
                DatabaseManager.getDataTable(AppDatabase::class.java, SearchHistoryTable::class.java)
            database?.deleteWord(history.word, 1)

            synchronized(historyList) {
                // Posts only when the item was in the in-memory list; the database delete by word
                // runs either way.
                if (historyList.remove(history)) {
                    historyData.postValue(historyList.toMutableList())
                }
            }
        }
    }

    /** 判断是否有搜索记录。*/
    fun hasHistory(): Boolean {
        // Reflects the last loaded history and is false until a load has completed.
        return historyList.isNotEmpty()
    }
}
