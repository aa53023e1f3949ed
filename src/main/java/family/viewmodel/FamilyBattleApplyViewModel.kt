/*
 * Loads the families that can be challenged, or searches them by keyword, fetching on the IO
 * dispatcher and delivering to callback on the UI thread. Each request of either kind takes a new
 * id from requestCounter. A reply is dropped if a newer request started after it. Paging of the
 * plain list follows seq: a refresh resets it to 0 and each successful list reply replaces it.
 */
package family.viewmodel

import kotlinx.coroutines.Dispatchers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.web.HttpResult

import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.FamilyRequest

import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.OnLoadDataCallback
import cn.velmeria.pengpeng.R

import family.model.BattleApply
import family.model.BattleApplyResponse

import java.util.concurrent.atomic.AtomicInteger

import toast.ToastUtils

class FamilyBattleApplyViewModel : ViewModel() {

    // 递增请求序号,只处理最新一次请求的结果
    private val requestCounter = AtomicInteger(0)
    /**
     * Cursor returned by the last successful list reply; non-refresh page requests send it back.
     */
    private var seq = 0L

    var callback: OnLoadDataCallback<List<BattleApply>>? = null

    // 关键字不为空时搜索,否则加载可挑战的家族列表
    fun loadFamilies(page: Int, refresh: Boolean, keyword: String?) {
        if (!keyword.isNullOrBlank()) {
            searchBattleableFamilies(page, keyword)
        } else {
            loadBattleableFamilies(page, refresh)
        }
    }

    // 加载可挑战的家族列表，添加事务号管理
    private fun loadBattleableFamilies(page: Int, refresh: Boolean) {
        val currentRequestId = requestCounter.incrementAndGet()
        // A refresh always starts from cursor 0 whatever the page. A later page reuses the stored
        // cursor: after a reply with seq 40, the next load-more sends 40.
        val currentSeq = if (refresh) 0L else seq
        launchOrNull(
            viewModelScope, Dispatchers.IO
        ) {
            // A null from requestTransaction becomes a failed HttpResult, so the UI handler still
            // reports failure.
            val httpResult = requestTransaction(
                "transaction_key_query_battleable_family"
            ) {
                FamilyRequest.queryBattleableFamilyList(page, currentSeq)
            } ?: HttpResult(false)

            // Switches to the UI thread, where the stale check runs, seq is updated and callback
            // is invoked.
            Dispatcher.runOnUiThread {
                handleBattleableFamilyResult(currentRequestId, this@FamilyBattleApplyViewModel, httpResult, refresh)
            }
        }
    }

    // 搜索可挑战的家族列表，添加事务号管理
    private fun searchBattleableFamilies(page: Int, keyword: String) {
        val currentRequestId = requestCounter.incrementAndGet()
        launchOrNull(
            viewModelScope, Dispatchers.IO
        ) {
            val httpResult = requestTransaction(
                "transaction_key_search_battleable_family_list"
            ) {
                FamilyRequest.searchBattleableFamilyList(page, keyword)
            } ?: HttpResult(false)

            Dispatcher.runOnUiThread {
                handleSearchResult(currentRequestId, this@FamilyBattleApplyViewModel, httpResult)
            }
        }
    }

    private fun handleBattleableFamilyResult(
        currentRequestId: Int,
        viewModel: FamilyBattleApplyViewModel,
        httpResult: HttpResult,
        refresh: Boolean
    ) {
        // Stale-reply guard: if ids 3 and 4 were issued, reply 3 sees counter 4 and returns
        // without touching seq or callback.
        if (currentRequestId < viewModel.requestCounter.get()) return
        val result = httpResult.obj as BattleApplyResponse?
        if (httpResult.isSuccess && result != null) {
            viewModel.seq = result.seq
            val isEnd = result.isEndBoolean
            val list = result.list ?: emptyList()
            if (refresh) {
                viewModel.callback?.onRefreshData(list, isEnd)
            } else {
                viewModel.callback?.onLoadMoreData(list, isEnd)
            }
        } else {
            // Both a failed request and a missing response object end here.
            viewModel.callback?.onLoadFailed()
        }
    }

    private fun handleSearchResult(currentRequestId: Int, viewModel: FamilyBattleApplyViewModel, httpResult: HttpResult) {
        if (currentRequestId < viewModel.requestCounter.get()) return
        val result = httpResult.obj as BattleApplyResponse?
        if (!httpResult.isSuccess || result == null) {
            // Search failure shows a toast instead of calling onLoadFailed, and the callback is
            // not notified.
            ToastUtils.showResourceDefault(R.string.vst_string_common_toast_dowload_failed)
            return
        }
        val list = result.list ?: emptyList()
        // Every successful search reply is delivered as a refresh with isEnd true, whatever the
        // page.
        viewModel.callback?.onRefreshData(list, true)
    }

    override fun onCleared() {
        super.onCleared()
        // With the callback gone, any result still posted to the UI thread becomes a no-op.
        callback = null
    }
}
