/*
 * Issues the leave-message network requests for one couple and turns each reply into a callback.
 * The query, send and deal methods each launch a coroutine on GlobalScope with
 * Dispatchers.Main.immediate. Each runs requestTransaction under its own transaction key, with a
 * retry lambda that calls CoupleApi, and casts the reply to Combo2<Int, T>?, where v1 is a result
 * code and v2 the payload. A code of 0 goes to onSuccess with v2, and any other code goes to
 * onFail. Reporting uses no coroutine and hands its ResultCallback straight to CoupleHttpApi.
 */
package couple.cphouse.leavemsg

import api.web.CoupleHttpApi
import api.web.HttpResult
import api.web.ResultCallback
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.Combo2
import couple.model.CpHouseLeaveMsgWrapper
import couple.model.DealCoupleMessageResult
import couple.model.SendCoupleMessageResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.request.CoupleApi
import app.apiurl.requestTransaction
class CpHouseLeaveMsgRemote {

    companion object {}

    @Suppress("UNCHECKED_CAST")
    fun queryCoupleMessages(
        coupleId: Long,
        lastSeqId: Long,
        callback: SimpleCPPRequestCallback<CpHouseLeaveMsgWrapper>
    ): Job {
        // The Job is returned so the caller can cancel a pending query. With Main.immediate the
        // block starts at once when already on the main thread, and the callbacks run in this Main
        // context.
        return GlobalScope.launch(Dispatchers.Main.immediate) {
            val result =
                requestTransaction("TRANSACTION_KEY_QUERY_COUPLE_MESSAGE", retryAction = {
                    CoupleApi.queryCoupleMessage(coupleId, lastSeqId)
                }) as Combo2<Int, CpHouseLeaveMsgWrapper>?
            if (result != null) {
                if (result.v1 == 0) {
                    callback.onSuccess(result.v2)
                } else {
                    callback.onFail(result.v1)
                }
            } else {
                // A null reply is mapped to code -1 so the caller still hears of the failure.
                callback.onFail(-1)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun sendMessage(
        coupleId: Long,
        message: String,
        callback: SimpleCPPRequestCallback<SendCoupleMessageResult>
    ) {
        // No Job is returned, so a send cannot be cancelled. Only code 0 reaches onSuccess; other
        // codes go to onFail, and a null result is reported as -1.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result =
                requestTransaction("TRANSACTION_KEY_SEND_COUPLE_MESSAGE", retryAction = {
                    CoupleApi.sendCoupleMessage(coupleId, message)
                }) as Combo2<Int, SendCoupleMessageResult>?
            if (result != null && result.v1 == 0) {
                callback.onSuccess(result.v2)
            } else {
                callback.onFail(result?.v1 ?: -1)
            }
        }
    }

    fun reportMessage(
        coupleId: Long,
        msgContent: String,
        fromUserID: Int,
        userName:String,
        listener: ResultCallback
    ) {
        // Unlike the other requests, this runs no coroutine, and the listener receives whatever
        // CoupleHttpApi reports.
        CoupleHttpApi.reportCpHouseMessage(coupleId, msgContent, fromUserID,userName, listener)
    }

    @Suppress("UNCHECKED_CAST")
    fun dealMessage(
        coupleId: Long,
        msgId: Long,
        optType: Int,
        callback: SimpleCPPRequestCallback<DealCoupleMessageResult>
    ) {
        // Unlike queryCoupleMessages and sendMessage, a null reply here calls neither onSuccess
        // nor onFail, and no Job is returned for cancelling.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result =
                requestTransaction("TRANSACTION_KEY_DEAL_COUPLE_MESSAGE", retryAction = {
                    CoupleApi.dealCoupleMessage(coupleId, msgId, optType)
                }) as Combo2<Int, DealCoupleMessageResult>?
            if (result != null) {
                if (result.v1 == 0) {
                    callback.onSuccess(result.v2)
                } else {
                    callback.onFail(result.v1)
                }
            }
        }
    }
}
