/*
 * Fetches couple privilege, limit relation, best friend and bond card configuration with HTTP GET,
 * and builds fixed help and upload URLs. Each fetch creates an HttpResult that starts unsuccessful
 * and wraps it with the caller's ResultCallback in a JsonCallback subclass bound to the main
 * handler, then runs the request. On a response, the callback caches the raw JSON in AppCache
 * where it has a slot and parses it with Gson inside SafeRunner.runQuietly. It sets the result to
 * success with the parsed object only when the code is 0, then calls onCompleted. On failure,
 * onCompleted receives the result unchanged.
 */
package bestfriend.web

import android.os.Handler
import api.web.HttpRequest
import api.web.HttpResult
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import app.prefs.AppCache
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import couple.cphouse.SafeRunner
import couple.model.CpRingListData
import okhttp3.Headers
import org.json.JSONObject
import profile.model.BestFriendBondCardConfig
import profile.model.BestFriendBondCardConfigItemResult
import profile.model.IntimateConfigResult
import profile.model.LimitRelationConfigResult
import logging.Logger2

object BestFriendWebApi {

    /**
     * The listener receives the same HttpResult instance passed in here, whether the request
     * succeeds or fails.
     */
    class CpPrivilegeCallback(
        val listener: ResultCallback,
        val result: HttpResult,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.log("BestFriendWebApi", "privilege_config/config response:$response")
            SafeRunner.runQuietly(this) {
                // The raw text is cached before parsing and regardless of the code, so AppCache
                // holds the latest reply even when the code is non-zero or parsing fails
                // afterwards.
                val configStr = response.toString()
                AppCache.setCpRingConfig(configStr)
                return@runQuietly GsonUtils.getGson().fromJson(configStr, CpRingListData::class.java)
            }?.run {
                if (code == 0) {
                    result.setObject(this)
                    result.setSuccess(true)
                }
            }
            // onCompleted runs whether or not the reply was accepted, so the listener must check
            // the success flag.
            listener.onCompleted(result)
        }

        /**
         * The listener is notified before the error is logged, and the result is still
         * unsuccessful.
         */
        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.log("BestFriendWebApi", "privilege_config/config error e:$error")
        }

    }

    @JvmStatic
    fun fetchCpPrivilegeConfig(listener: ResultCallback) {
        // Unlike the other config fetches, this one uses the blog URL instead of the raw host.
        val url = ApiUrls.getBlogUrl() + "/cp/privilege_config"
        val request = HttpRequest(url)
        // The flag passed to HttpResult is false, the same value fetchBondCardItem passes
        // directly.
        val building = false
        val result = HttpResult(building)
        val callback = CpPrivilegeCallback(listener, result, Dispatcher.getMainHandler())
        request.executeGet(callback)
    }

    /**
     * Follows the same flow as CpPrivilegeCallback, but caches into the intimate limit slot and
     * parses LimitRelationConfigResult.
     */
    class LimitRelationCallback(
        val listener: ResultCallback,
        val result: HttpResult,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.log("BestFriendWebApi", "limit_relation/config response:$response")
            SafeRunner.runQuietly(this) {
                val configStr = response.toString()
                AppCache.setIntimateLimitConfig(configStr)
                return@runQuietly GsonUtils.getGson().fromJson<LimitRelationConfigResult>(
                    configStr, LimitRelationConfigResult::class.java
                )
            }?.run {
                if (code == 0) {
                    result.setObject(this)
                    result.setSuccess(true)
                }
            }
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.log("BestFriendWebApi", "limit_relation/config error e:$error")
        }
    }

    @JvmStatic
    fun fetchLimitRelationConfig(listener: ResultCallback) {
        val url = ApiUrls.getRawHost() + "/limit_relation/config"
        val request = HttpRequest(url)
        val building = false
        val result = HttpResult(building)
        val callback = LimitRelationCallback(listener, result, Dispatcher.getMainHandler())
        request.executeGet(callback)
    }

    /**
     * Follows the same flow again, but caches into the intimate friend slot and parses
     * IntimateConfigResult.
     */
    class BestFriendConfigCallback(
        val listener: ResultCallback,
        val result: HttpResult,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.log("BestFriendWebApi", "best_friend/config response:$response")
            SafeRunner.runQuietly(this) {
                val configStr = response.toString()
                AppCache.setIntimateFriendConfig(configStr)
                return@runQuietly GsonUtils.getGson().fromJson<IntimateConfigResult>(
                    configStr, IntimateConfigResult::class.java
                )
            }?.run {
                if (code == 0) {
                    result.setObject(this)
                    result.setSuccess(true)
                }
            }
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.log("BestFriendWebApi", "best_friend/config error e:$error")
        }
    }

    /**
     * Writes nothing to AppCache and accepts two reply shapes: a wrapped item result, or a bare
     * bond card config.
     */
    class BondCardItemCallback(
        val listener: ResultCallback,
        val result: HttpResult,
        handler: Handler
    ) : JsonCallback(handler) {
        override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.log("BestFriendWebApi", "get_bond_card_item response:$response")
            SafeRunner.runQuietly(this) {
                val configStr = response.toString()
                val itemResult = GsonUtils.getGson()
                    .fromJson<BestFriendBondCardConfigItemResult>(
                        configStr,
                        BestFriendBondCardConfigItemResult::class.java
                    )
                // A wrapped reply with non-null data is returned as parsed and keeps its own code.
                if (itemResult?.data != null) {
                    return@runQuietly itemResult
                }
                // The response may carry the bond card config directly instead of a wrapped result
                val bondCard =
                    GsonUtils.getGson().fromJson<BestFriendBondCardConfig>(
                        configStr,
                        BestFriendBondCardConfig::class.java
                    )
                // For the bare shape, the code comes from the top-level "code" field and defaults
                // to 0. A reply with no code field therefore counts as success.
                return@runQuietly BestFriendBondCardConfigItemResult(response?.optInt("code", 0) ?: 0, bondCard)
            }?.run {
                if (code == 0) {
                    result.setObject(this)
                    result.setSuccess(true)
                }
            }
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.log("BestFriendWebApi", "get_bond_card_item error e:$error")
        }
    }

    @JvmStatic
    fun fetchBestFriendConfig(listener: ResultCallback) {
        val url = ApiUrls.getRawHost() + "/best_friend/config"
        val request = HttpRequest(url)
        val building = false
        val result = HttpResult(building)
        val callback = BestFriendConfigCallback(listener, result, Dispatcher.getMainHandler())
        request.executeGet(callback)
    }

    /**
     * Upload paths put the fixed segment 1 before the id, e.g. id 7 and "a.png" give the upload
     * URL followed by /limit_relation/1/7/a.png.
     */
    @JvmStatic
    fun getLimitRelationFileUrl(id: Int, fileName: String): String {
        return ApiUrls.getUploadUrl() + "/limit_relation/1/$id/$fileName"
    }

    @JvmStatic
    fun getBestFriendFileUrl(id: Int, fileName: String): String {
        val url = ApiUrls.getUploadUrl() + "/best_friend/1/$id/$fileName"
        return url
    }

    /**
     * The three help URLs differ only in the path appended to the root URL.
     */
    @JvmStatic
    fun getBestFriendExplainUrl(): String {
        val url = ApiUrls.getRootUrl() + "/help/best_friend_explain"
        return url
    }

    @JvmStatic
    fun getCpExplainUrl(): String {
        val url = ApiUrls.getRootUrl() + "/help/cp_explain"
        return url
    }

    @JvmStatic
    fun getBondCardExplainUrl(): String {
        val url = ApiUrls.getRootUrl() + "/help/bond_card"
        return url
    }

    @JvmStatic
    fun getBondCardUrl(bondCard: String?): String {
        // A null or empty card name returns an empty string instead of a URL. Otherwise the name
        // is appended after /bond_card/1/.
        if (bondCard.isNullOrEmpty()) return ""
        return ApiUrls.getUploadUrl() + "/bond_card/1/$bondCard"
    }

    @JvmStatic
    fun fetchBondCardItem(cfgId: Int, productId: Int, listener: ResultCallback) {
        val result = HttpResult(false)
        // When neither id is positive, no request is made and the listener is called at once with
        // the unsuccessful result.
        if (cfgId <= 0 && productId <= 0) {
            listener.onCompleted(result)
            return
        }

        val url = ApiUrls.getRawHost() + "/best_friend/get_bond_card_item"
        val request = HttpRequest(url)
        // Each id is sent only when positive. For example, cfgId 5 and productId 0 send just
        // cfg_id=5, and two positive ids send both parameters.
        if (cfgId > 0) {
            request.addParam("cfg_id", cfgId)
        }
        if (productId > 0) {
            request.addParam("product_id", productId)
        }

        val callback = BondCardItemCallback(listener, result, Dispatcher.getMainHandler())
        request.executeGet(callback)
    }

    @JvmStatic
    fun fetchBondCardItemByCfg(cfgId: Int, listener: ResultCallback) {
        // Passing 0 for the other id keeps it out of the request.
        fetchBondCardItem(cfgId, 0, listener)
    }

    @JvmStatic
    fun fetchBondCardItemByProduct(productId: Int, listener: ResultCallback) {
        fetchBondCardItem(0, productId, listener)
    }

}
