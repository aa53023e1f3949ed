/*
 * Pages through the current user's recharge records for the DataLoader base class. requestData
 * asks RechargeRecordApi for the first page with an empty cursor on refresh, or otherwise for the
 * page after nextCursor, with this loader as the callback. onCompleted appends the returned rows,
 * clearing them first while the base reports a reload, then stores the next cursor. onDataUpdated
 * hands the accumulated list to the listener.
 */
package recharge

import api.web.HttpResult
import api.web.RechargeRecordApi
import api.web.ResultCallback
import app.analytics.DataLoader
import cn.velmeria.common.torvedor.base.manager.MasterManager

class RechargeRecordLoader(
    private val listener: LoadListener
) : DataLoader(), ResultCallback {

    /**
     * Built once at construction from the user id at that moment plus a fixed suffix.
     */
    private val requestKey = MasterManager.getMasterId().toString() + "_getRechargeRecordList"

    private var nextCursor = ""
    private val records = ArrayList<Any>()

    override fun clearData() {
        records.clear()
    }

    override fun onAccountRefresh(): String? {
        return requestKey
    }

    override fun getLoaderId(): Int {
        return 0
    }

    override fun onDataUpdated(isRefresh: Boolean, isCache: Boolean) {
        listener.onLoadComplete(isRefresh, isCache, records)
    }

    override fun requestData(isRefresh: Boolean) {
        if (isRefresh) {
            RechargeRecordApi.fetchRechargeRecord("", this)
        } else {
            RechargeRecordApi.fetchRechargeRecord(nextCursor, this)
        }
    }

    override fun onCompleted(result: HttpResult) {
        if (result.isSuccess) {
            if (isReloading) {
                records.clear()
            }
            result.`object`?.let { list ->
                @Suppress("UNCHECKED_CAST")
                records.addAll(list as List<Any>)
            }
            // completeLoad runs before nextCursor is updated, so work it triggers synchronously
            // still sees the previous cursor. extraData must hold the next cursor as a String.
            completeLoad(result.isSuccess, result.isEnd)
            nextCursor = result.extraData as String
        } else {
            completeLoad(result.isSuccess, result.isEnd)
        }
    }

    fun interface LoadListener {
        fun onLoadComplete(
            isRefresh: Boolean,
            isFromCache: Boolean,
            data: List<Any>
        )
    }
}
