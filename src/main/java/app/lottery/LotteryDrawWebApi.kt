/*
 * Wraps three asynchronous GET calls to lottery endpoints under the blog URL: draw info,
 * performing a draw, and the active lottery for a type. Each call creates one HttpResult that
 * starts unsuccessful and is shared by its failure and response callbacks. Both callbacks hop to
 * the UI thread before touching state, so listeners are always invoked there. Network failures and
 * JSON parse exceptions deliver that still-unsuccessful result. Only the info call also drives
 * LotteryDrawManager, storing the info and starting or stopping its countdown.
 */
package app.lottery

import api.web.HttpRequestBuilder
import api.web.HttpResult
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import logging.Logger2
import lottery.LotteryDrawManager
import okhttp3.Headers
import org.json.JSONObject
import reward.model.ActiveLotteryResult
import reward.model.LotteryDrawInfo
import reward.model.LotteryResult

object LotteryDrawWebApi {

    private const val TAG = "LotteryDrawWebApi"
    
    @JvmStatic
    fun fetchLotteryInfo(listener: ResultCallback?) {
        // 仅注册地区为 4 的用户拉取抽奖信息，其余直接停止倒计时
        if (MasterManager.getMaster().regRegion != 4) {
            LotteryDrawManager.stopCountDown()
            // No request is sent here, but the listener is still answered with an unsuccessful
            // result, posted to the UI thread like the network paths.
            Dispatcher.runOnUiThread { listener?.onCompleted(HttpResult(false)) }
            return
        }
        // Starting unsuccessful lets both failure paths hand it over as is.
        val result = HttpResult(false)
        HttpRequestBuilder(ApiUrls.getBlogUrl() + "/lottery/info").getAsync(object : JsonCallback() {
            override fun onFailure(e: Exception?) {
                Dispatcher.runOnUiThread {
                    LotteryDrawManager.stopCountDown()
                    listener?.onCompleted(result)
                    // The listener is called before logging, and a null exception logs an empty
                    // string.
                    Logger2.log(TAG, e?.stackTraceToString() ?: "")
                }
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                Dispatcher.runOnUiThread {
                    try {
                        val info = GsonUtils.gson.fromJson(
                            response.toString(),
                            LotteryDrawInfo::class.java
                        )
                        val manager = LotteryDrawManager
                        // The info is stored before the code is checked, so a response with a
                        // non-zero code is still held.
                        manager.holdDrawInfo(info)
                        result.setSuccess(info.code == 0)
                        if (result.isSuccess) {
                            // leftTime from the response is what the countdown runs from.
                            manager.fetchedSuccess(info.leftTime)
                        } else {
                            manager.stopCountDown()
                        }
                        // Object and code are filled for any parsed response. For example, code 0
                        // gives isSuccess true, while code 1 gives false but still carries the
                        // info for the caller.
                        result.`object` = info
                        result.code = info.code
                        listener?.onCompleted(result)
                    } catch (e: Exception) {
                        // A parse failure lands here. The countdown is stopped so it does not keep
                        // running on stale data.
                        LotteryDrawManager.stopCountDown()
                        Logger2.log(TAG, e.stackTraceToString())
                        listener?.onCompleted(result)
                    }
                }
            }
        })
    }
    
    @JvmStatic
    fun drawLottery(lotteryId: Int, listener: ResultCallback) {
        val result = HttpResult(false)
        val request = HttpRequestBuilder(ApiUrls.getBlogUrl() + "/lottery/lottery")
        // The id chooses which lottery to draw; the outcome comes back as a LotteryResult.
        request.addParam("lottery_id", lotteryId)
        request.getAsync(object : JsonCallback() {
            override fun onFailure(e: Exception?) {
                Dispatcher.runOnUiThread {
                    listener.onCompleted(result)
                    Logger2.log(TAG, e?.stackTraceToString() ?: "")
                }
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                Dispatcher.runOnUiThread {
                    try {
                        val info = GsonUtils.gson.fromJson(
                            response.toString(),
                            LotteryResult::class.java
                        )
                        result.setSuccess(info.code == 0)
                        result.`object` = info
                        result.code = info.code
                        listener.onCompleted(result)
                    } catch (e: Exception) {
                        Logger2.log(TAG, e.stackTraceToString())
                        listener.onCompleted(result)
                    }
                }
            }
        })
    }
    
    @JvmStatic
    fun fetchActiveLottery(type: Int, listener: ResultCallback) {
        val result = HttpResult(false)
        val request = HttpRequestBuilder(ApiUrls.getBlogUrl() + "/lottery/active")
        request.addParam("type", type)
        request.getAsync(object : JsonCallback() {
            override fun onFailure(e: Exception?) {
                Dispatcher.runOnUiThread {
                    listener.onCompleted(result)
                    Logger2.log(TAG, e?.stackTraceToString() ?: "")
                }
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                Dispatcher.runOnUiThread {
                    try {
                        val info = GsonUtils.gson.fromJson(
                            response.toString(),
                            ActiveLotteryResult::class.java
                        )
                        // Unlike the other two calls, success here only means the response parsed.
                        // Callers must read code themselves.
                        result.setSuccess(true)
                        result.`object` = info
                        result.code = info.code
                        listener.onCompleted(result)
                    } catch (e: Exception) {
                        Logger2.log(TAG, e.stackTraceToString())
                        listener.onCompleted(result)
                    }
                }
            }
        })
    }
}
