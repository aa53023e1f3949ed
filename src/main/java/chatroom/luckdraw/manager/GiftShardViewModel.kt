/*
 * Loads the current user's gift shard records page by page through GiftWebApi and publishes the
 * accumulated list through liveItems. loadRecords sends a request at the stored offset, and
 * onLoaded saves the next offset and end flag from the response, then either replaces or extends
 * the shared items list.
 */
package chatroom.luckdraw.manager

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import api.web.HttpResult
import api.web.GiftWebApi

import chatroom.luckdraw.model.GiftShardRecord

import cn.velmeria.common.torvedor.base.manager.MasterManager

class GiftShardViewModel : ViewModel() {

    private var startOffset = 0
    private var prevOffset = 0

    var hasMore = false
        private set

    private val items = mutableListOf<GiftShardRecord>()

    val liveItems = MutableLiveData<MutableList<GiftShardRecord>>()

    /**
     * When refresh is false, loading starts again from offset 0. When it is true, loading
     * continues from the stored offset, and a second call at the same nonzero offset is skipped.
     * For example, with offset 20 a second call before the response arrives returns early.
     */
    fun loadRecords(refresh: Boolean) {
        if (!refresh) {
            startOffset = 0
        } else if (prevOffset != 0 && prevOffset == startOffset) {
            return
        }
        prevOffset = startOffset
        GiftWebApi.queryUserShardDetails(MasterManager.getMaster().userId, startOffset) { k ->
            onLoaded(refresh, k)
        }
    }

    private fun onLoaded(refresh: Boolean, k: HttpResult) {
        if (k.isSuccess) {
            // The next request's offset comes from extraData, and a missing value falls back to 0.
            startOffset = (k.extraData as Int?) ?: 0
            hasMore = !k.isEnd
            val list: List<GiftShardRecord> = k.obj as List<GiftShardRecord>? ?: emptyList()
            if (!refresh) {
                items.clear()
            }
            items.addAll(list)
            // The marker item is added only on the last page, and only when that page held more
            // than five records.
            if (list.size > 5 && k.isEnd) {
                // 超过5条且已到底时，在末尾追加一条 viewType 为 1 的项
                items.add(GiftShardRecord().apply {
                    viewType = 1
                })
            }
            liveItems.postValue(items)
        }
        // This log runs even when the request failed.
        Log.i("alu-giftshard", "GiftShard : startOffset = $startOffset count: ${items.size}")
    }
}
