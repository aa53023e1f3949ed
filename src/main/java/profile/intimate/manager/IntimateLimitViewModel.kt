/*
 * Keeps the limit relations between two users for one screen and publishes them as view rows
 * through LiveData, with a divider placed before the hidden entries. loadRelations fetches the
 * list in the background and keeps only entries for this pair. A load that is not a refresh also
 * records the order snapshot and the original top id. setTopRelation and applyRelationOrder
 * rebuild the order from that snapshot, and saveTopRelation sends the chosen top to the server and
 * makes the current order the new snapshot. Loading and reordering end in buildAndPostRelations,
 * while remove and restore call the server and show a toast.
 */
package profile.intimate.manager

import analytics2.StatisticsReporter
import api.web.HttpResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.profile.config.TransactionKeyBuilder
import app.request.BestFriendRequest
import cn.velmeria.pengpeng.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import profile.model.IntimateAnyModel
import profile.model.IntimateDeleteTipsType
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import profile.model.LimitRelationFrom
import profile.model.LimitRelationModel
import profile.model.LimitRelationResult
import toast.ToastUtils

class IntimateLimitViewModel : ViewModel() {

    /**
     * Backing list of rows; relationLiveData returns this same mutable instance.
     */
    private val relationListLiveData = MutableLiveData<List<IntimateFriendData<*>>>()
    val relationLiveData: MutableLiveData<List<IntimateFriendData<*>>>
        get() = relationListLiveData

    /**
     * Last flag given to loadRelations or setRefreshing; the reload after a removal reuses it.
     */
    private var refreshing = false

    // 原始数据
    private val relationList = ArrayList<LimitRelationModel>()
    // 原始顺序快照
    private val sortedRelationIds = ArrayList<Int>()

    /**
     * Ids from the last loadRelations call; the reload after a removal uses these, not the ids
     * passed to removeRelation.
     */
    private var userId = 0
    private var peerId = 0
    /**
     * originalTopId is the top when the snapshot was taken (0 if no visible relation);
     * topRelationId is the current choice; when they differ, there is an unsaved change.
     */
    private var originalTopId = 0
    private var topRelationId = 0

    /**
     * Example: 3 visible and 2 hidden relations give 5 rows plus a divider inserted at index 3, so
     * 6 rows in all.
     */
    private fun buildAndPostRelations(isRefresh: Boolean) {
        val resultList = mutableListOf<IntimateFriendData<*>>()

        // Every item is stamped as coming from the detail view before it is wrapped.
        relationList.forEachIndexed { _, item ->
            item.fromType = LimitRelationFrom.FROM_DETAIL.value
            resultList += IntimateFriendData(IntimateViewType.INTIMATE_LIMIT, item, isRefresh)
        }

        val visibleCount = relationList.count { it.isHide == 0 }

        // 存在隐藏关系时，在可见关系之后插入分隔提示
        if (relationList.size > visibleCount) {
            // The divider index assumes that visible relations come before hidden ones, which is
            // the order loadRelations builds.
            val divider = IntimateAnyModel(IntimateDeleteTipsType.DIVIDER_LIMIT.value)
            resultList.add(
                index = visibleCount,
                element = IntimateFriendData(
                    IntimateViewType.INTIMATE_FRIEND_DELETE_TIPS,
                    divider
                )
            )
        }

        // postValue lets this run from any thread; posts made close together may be merged into
        // the last one.
        relationListLiveData.postValue(resultList)
    }

    fun applyRelationOrder(){
        // No snapshot exists until a non-refresh load has finished, so there is nothing to
        // restore.
        if (sortedRelationIds.isEmpty()) return

        // Snapshot ids whose relation is no longer in the list are dropped.
        val reorderedList = sortedRelationIds
            .mapNotNull { id ->
                relationList.firstOrNull { it.limitRelationID == id }
            }

        relationList.clear()
        relationList.addAll(reorderedList)

        // 对齐 UI 的 top 状态
        topRelationId = originalTopId
        // Reverts the isTop flags to the original top, which discards any unsaved choice from
        // setTopRelation.
        relationList.forEach {
            it.isTop = if (it.limitRelationID == originalTopId) 1 else 0
        }

        buildAndPostRelations(isRefresh = false)
    }

    fun loadRelations(userId: Int, peerId: Int, isRefresh: Boolean) {

        this.userId = userId
        this.peerId = peerId
        this.refreshing = isRefresh

        viewModelScope.launchOrNull(Dispatchers.IO) {

            val key = TransactionKeyBuilder.relationListKey(userId)

            // A null result counts as failure; on failure the list is left unchanged and nothing
            // is posted.
            val result = requestTransaction(key) {
                BestFriendRequest.getUserLimitRelation(userId)
            } ?: HttpResult(false)

            if (result.isSuccess) {

                val normalList = mutableListOf<LimitRelationModel>()
                val hiddenList = mutableListOf<LimitRelationModel>()

                // Only relations between these two users, in either direction, are kept.
                val allowedKeys = setOf(
                    "${userId}_${peerId}",
                    "${peerId}_${userId}"
                )

                val data = result.`object` as LimitRelationResult?
                data?.list?.forEach {
                    // userID is overwritten with the query id before the pair key is built.
                    it.userID = data.queryID

                    val key = "${it.userID}_${it.peerID}"

                    if (key in allowedKeys) {
                        if (it.isHide == 0) normalList += it
                        else hiddenList += it
                    }
                }

                // The shared list is changed only on the main thread, after the IO work.
                withContext(Dispatchers.Main) {
                relationList.clear()
                relationList.addAll(normalList)
                relationList.addAll(hiddenList)

                // Refresh loads keep the earlier snapshot and top, so an unsaved reorder can still
                // be reverted.
                if (!isRefresh) {
                    // 保存顺序快照
                    sortedRelationIds.clear()
                    sortedRelationIds.addAll(relationList.map { it.limitRelationID })

                    // 记录最初 top
                    originalTopId = relationList
                        .firstOrNull { it.isHide == 0 && it.isTop == 1 }
                        ?.limitRelationID
                        ?: relationList
                            .firstOrNull { it.isHide == 0 }
                            ?.limitRelationID
                        ?: 0

                    // Example: visible ids 7 (isTop 0) and 9 (isTop 1) give 9; with no top flag
                    // set it is 7; with no visible relation it is 0.
                    topRelationId = originalTopId
                }

                buildAndPostRelations(isRefresh)
                }
            }
        }
    }


    private fun launchRemoveRelation(userId: Int, peerId: Int, isRefresh: Boolean) {
        viewModelScope.launchOrNull(Dispatchers.IO) {

            val key = TransactionKeyBuilder.removeRelationKey(userId, peerId)
            // The retry action reports the event and then sends the request.
            val result = requestTransaction<HttpResult>(key, retryAction = {
                StatisticsReporter.report(344, userId)
                BestFriendRequest.removeLimitRelation(userId, peerId)
            }) ?: HttpResult(false)

            if (result.isSuccess) {
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_remove_success)
                // On success the list is reloaded with the stored ids and refreshing flag.
                loadRelations(this@IntimateLimitViewModel.userId, this@IntimateLimitViewModel.peerId, this@IntimateLimitViewModel.refreshing)
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_remove_fail)
            }
        }
    }

    // 是否首位变化
    fun hasTopChanged(): Boolean = topRelationId != originalTopId

    // 设置首位
    fun setTopRelation(item: LimitRelationModel) {
        // Example: snapshot [4, 7, 9] and a new top of 9 give the order [9, 4, 7].
        topRelationId = item.limitRelationID

        relationList.forEach {
            it.isTop = if (it.limitRelationID == topRelationId) 1 else 0
        }

        val sorted = mutableListOf<LimitRelationModel>()

        relationList
            .firstOrNull { it.limitRelationID == topRelationId }
            ?.let { sorted += it }

        // The rest follow snapshot order, not the current order, so repeated top changes do not
        // pile up.
        sortedRelationIds.forEach { id ->
            if (id != topRelationId) {
                relationList.firstOrNull { it.limitRelationID == id }
                    ?.let { sorted += it }
            }
        }

        relationList.clear()
        relationList.addAll(sorted)

        // Rows are posted with isRefresh true.
        buildAndPostRelations(isRefresh = true)
    }

    // 移除关系
    fun removeRelation(userId: Int, peerId: Int) {
        launchRemoveRelation(userId, peerId, false)
    }

    // 恢复关系
    fun restoreRelation(userId: Int, peerId: Int) {
        viewModelScope.launchOrNull(Dispatchers.IO) {

            val key = TransactionKeyBuilder.restoreRelationKey(userId, peerId)
            val result = requestTransaction<HttpResult>(key, retryAction = {
                StatisticsReporter.report(345, userId)
                BestFriendRequest.resumeLimitRelation(userId, peerId)
            }) ?: HttpResult(false)

            // A restore does not reload the list; only a toast is shown.
            if (result.isSuccess) {
                ToastUtils.showResourceDefault(R.string.vst_string_intimate_friend_invited_restore)
            } else if (result.getTotal() == 1020055) {
                // 恢复申请处理中
                ToastUtils.showResourceDefault(R.string.vst_string_limit_relation_resume_pending)
            } else {
                ToastUtils.showResourceDefault(R.string.common_operate_fail)
            }
        }
    }

    fun saveTopRelation(onSaved: () -> Unit) {
        // With no change, the callback runs at once and no request is sent.
        if (!hasTopChanged()) {
            onSaved()
            return
        }

        // If the chosen relation is no longer in the list, the callback still runs.
        val item = relationList.firstOrNull {
            it.limitRelationID == topRelationId
        } ?: run {
            onSaved()
            return
        }

        viewModelScope.launchOrNull(Dispatchers.IO) {

            val key = TransactionKeyBuilder.setTopRelationKey(
                item.peerID,
                item.limitRelationID
            )

            val result = requestTransaction<HttpResult>(key, retryAction = {
                StatisticsReporter.report(346, item.peerID)
                BestFriendRequest.setLimitRelationTop(item.peerID, item.limitRelationID)
            }) ?: HttpResult(false)

            // On failure onSaved is not called and topRelationId stays as it is, so hasTopChanged
            // is still true.
            withContext(Dispatchers.Main) {
                if (result.isSuccess) {
                    relationList.forEach {
                        it.isTop = if (it.limitRelationID == topRelationId) 1 else 0
                    }

                    // 固化本次最终顺序
                    sortedRelationIds.clear()
                    // The saved order becomes the new snapshot, so a later applyRelationOrder
                    // restores this order.
                    sortedRelationIds.addAll(relationList.map { it.limitRelationID })
                    originalTopId = topRelationId
                    onSaved()
                } else {
                    ToastUtils.showResourceDefault(R.string.common_operate_fail)
                }
            }
        }
    }

    /**
     * Re-posts the current rows with the new flag without fetching.
     */
    fun setRefreshing(isRefresh: Boolean) {
        refreshing = isRefresh
        buildAndPostRelations(isRefresh)
    }
}
