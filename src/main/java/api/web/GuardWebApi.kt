/*
 * Wraps the guard-value, gold-exchange, withdrawal-channel and invitation endpoints and reports
 * each outcome through ResultCallback.onCompleted with an HttpResult. Each public method builds a
 * URL from one of the ApiUrls bases (static, blog or root) and creates a fresh HttpResult(false).
 * It then issues a GET through HttpRequestBuilder or a POST through Http.postAsync, passing a
 * callback that holds that same result object. The callback parses the JSON, mostly with Gson into
 * a model bean, then fills the result and hands it to the listener on both the response and the
 * failure path. A few callbacks also write app-wide state: AppCache, and the invite info and
 * invite link held by AccountService.
 */
package api.web

import account.AccountService
import android.os.Build
import android.os.Handler
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import app.prefs.AppCache
import pelnefen.LoginManager2
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.Http
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.RSASigner
import cn.velmeria.lmkit.utils.runQuietly
import okhttp3.FormBody
import okhttp3.Headers
import org.json.JSONObject
import shop.model.CoinInfo
import shop.model.GuardWithdrawConfig
import wallet.model.GuardApply
import wallet.model.GuardCoinRecordResult
import wallet.model.GuardGiftRecordBean
import wallet.model.GuardInfo
import wallet.model.GuardOutRecordResult
import wallet.model.GuardRecordBean
import wallet.model.InviteInfoResult
import wallet.model.InviteUserInfoResult
import wallet.model.TaskRecomListResult
import wallet.model.WithdrawResponse
import logging.Logger2
import java.net.URLEncoder

object GuardWebApi {

    /**
     * 获取小金额充值列表
     */
    @JvmStatic
    fun getGuardCoinProductList(listener: ResultCallback?) {
        // With no listener the request is skipped entirely, because nothing could receive the
        // result.
        if (listener == null) {
            return
        }
        val baseUrl = ApiUrls.getStaticUrl() + "/guard/guard_coin_product_list"
        // The result starts unsuccessful and stays so unless the server code is 0. The failure
        // callback and the catch block can therefore report it as-is.
        val result = HttpResult(false)

        val httpRequest = HttpRequestBuilder(baseUrl)
        Logger2.info("GuardWebAPI", "url :" + httpRequest.buildUrl(true))
        httpRequest.executeGet(object : JsonCallback(Dispatcher.getMainHandler()) {
            public override fun onFailure(error: Exception) {
                listener.onCompleted(result)
            }

            public override fun onResponse(response: JSONObject, headers: Headers) {
                val guardItemInfos = ArrayList<CoinInfo>()
                try {
                    Logger2.debug("GuardWebAPI", "response :" + response)
                    // A non-zero code skips parsing, and the listener still receives the
                    // untouched, unsuccessful result at the next step.
                    if (response.getInt("code") == 0) {
                        val jsonArray = response.getJSONArray("products_info")
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // Products that CurrencyWebApi.parseCoinInfo turns into null are
                            // dropped, so the list can be shorter than products_info. For example,
                            // 3 entries with one unparseable give a list of 2.
                            val iccGuardItemInfo = CurrencyWebApi.parseCoinInfo(jsonObject)
                            if (iccGuardItemInfo != null) {
                                guardItemInfos.add(iccGuardItemInfo)
                            }
                        }
                        // isSuccess and object are set only after the whole loop finishes. If
                        // getJSONArray or getJSONObject throws partway through, the catch block
                        // reports a result that is still unsuccessful and has no partial list.
                        result.isSuccess = true
                        result.`object` = guardItemInfos
                    }
                    listener.onCompleted(result)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listener.onCompleted(result)
                }

            }
        })
    }

    /**
     * 金币兑换
     */
    fun exchangeGold(product_id: String, listener: ResultCallback) {
        // Unlike its neighbours this method has no @JvmStatic, so Java code reaches it through
        // GuardWebApi.INSTANCE.
        val baseUrl = ApiUrls.getStaticUrl() + "/guard/exchange_gold"
        val result = HttpResult(false)
        val requestBody = FormBody.Builder()

        // The common parameters plus product_id travel as one URL-encoded JSON string in the json
        // query parameter. The form body itself is built with no fields.
        val json = CommonWebAPI.buildCommonParams()
        json.put("product_id", product_id)
        val jsonUrl = baseUrl + "?json=" + URLEncoder.encode(json.toString(), "UTF-8")

        // The callback gets the main handler from Dispatcher, the same one the GET-based methods
        // pass to their callbacks.
        Http.postAsync(jsonUrl, requestBody.build(), ExchangeGoldCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Reports only success and the numeric code; the response body is not parsed into a bean or
     * stored in object.
     */
    internal class ExchangeGoldCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {

        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "exchangeGold resp:" + response)
            // A null response or a missing code field both yield -1, so only an explicit code of 0
            // marks success.
            result.code = response?.optInt("code", -1) ?: -1
            if (result.code == 0) {
                result.isSuccess = true
            }

            listener.onCompleted(result)
        }

        public override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "exchangeGold onFailure:" + error)
        }
    }

    /**
     * 获取金币兑换记录列表
     */
    @JvmStatic
    fun getExchangeRecordList(symbol: String, listener: ResultCallback) {
        // Uses the blog base URL, while the product list and exchange calls above use the static
        // base.
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/exchange_gold_record"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)

        httpRequest.addParam("symbol", symbol)

        httpRequest.executeGet(ExchangeRecordCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Parses a paged record response and marks the page as the last one when the server says so.
     */
    internal class ExchangeRecordCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "exchangeRecordList resp" + response)
            // A parse failure surfaces as a null bean, which leaves the result unsuccessful with
            // no object.
            val bean = runQuietly { parseExchangeRecord(response) }
            if (bean != null && bean.code == 0) {
                result.`object` = bean
                // isEnd is true only when finish equals 0, so finish 0 means no further pages and
                // finish 1 means more may follow. It is set only on a successful parse with code
                // 0.
                result.isEnd = bean.finish == 0
                result.isSuccess = true
            }
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "exchangeRecordList error" + error)
        }

        /**
         * A null response becomes the text "null" through toString before Gson sees it.
         */
        private fun parseExchangeRecord(response: JSONObject?): GuardCoinRecordResult {
            return GsonUtils.gson.fromJson(response.toString(), GuardCoinRecordResult::class.java)
        }
    }

    @JvmStatic
    fun applyGuard(value: Long, accountId: Long, listener: ResultCallback) {
        // Everything is built inside one try block. A missing common-params map (the !! below), a
        // signing error or an encoding error is caught at the end and reported as an unsuccessful
        // result.
        val result = HttpResult(false)
        try {
            val requestBody = FormBody.Builder()
            // The same map is both signed and serialised into the URL. That means every parameter
            // must be added before the signature is computed, or the signed content and the sent
            // JSON would differ.
            val params = CommonWebAPI.buildCommonParamsMap()
            params!!["value"] = value
            params["account_id"] = accountId
            params["phone_type"] = Build.MODEL
            params["phone_os"] = 1
            params["phone_os_version"] = Build.VERSION.RELEASE

            // The map is signed with the RSA2 algorithm using the key from LoginManager2. When
            // that key is null, the literal "error_rsa_key" is passed in its place.
            @Suppress("UNCHECKED_CAST")
            val sign = RSASigner.rsaSign(params as Map<String, Any>, "RSA2", LoginManager2.getRsaPrivateKey()
                    ?: "error_rsa_key", "UTF-8")
            // The signature goes in the form body while the signed parameters go in the json query
            // string. Both parts of the request are needed together.
            requestBody.add("sign", sign)
            // Built after signing, from the same map, so the JSON carries exactly the fields that
            // were signed.
            val json = JSONObject(params)
            val jsonUrl = ApiUrls.getStaticUrl() + "/guard_order/guard_out_apply?json=" + URLEncoder.encode(json.toString(), "UTF-8")
            Logger2.info("GuardWebAPI", "applyGuard url:" + jsonUrl)
            // Unlike the other callbacks, this one is created without a handler argument.
            Http.postAsync(jsonUrl, requestBody.build(), object : JsonCallback() {
                override fun onFailure(error: Exception) {
                    listener.onCompleted(result)
                    Logger2.info("GuardWebAPI", "applyGuard error" + error)
                }

                override fun onResponse(response: JSONObject, headers: Headers) {
                    try {
                        Logger2.info("GuardWebAPI", "applyGuard resp" + response)
                        val bean = GsonUtils.gson.fromJson(response.toString(), GuardApply::class.java)
                        result.`object` = bean
                        // Success requires a non-null bean with code 0. The bean is stored in
                        // object even when its code is non-zero, so callers can read the server's
                        // reply.
                        result.isSuccess = bean != null && bean.code == 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    listener.onCompleted(result)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onCompleted(result)
        }
    }

    /**
     * 获取守护值提现配置
     */
    @JvmStatic
    fun getGuardConfig(listener: ResultCallback) {
        // No parameters are added; the request carries only what HttpRequestBuilder adds itself.
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/config"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)

        httpRequest.executeGet(GuardConfigCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Stores the parsed config in object and never assigns isSuccess. Callers should check object
     * for null rather than rely on the flag.
     */
    internal class GuardConfigCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "getGuardConfig resp" + response)
            // A null bean from a failed parse is still written to object.
            val bean = runQuietly { parseGuardConfig(response) }
            result.`object` = bean
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "getGuardConfig error" + error)
        }

        private fun parseGuardConfig(response: JSONObject?): GuardWithdrawConfig {
            val json = response.toString()
            // The raw JSON text is cached before parsing. The cache is therefore updated even when
            // Gson then fails to build the config.
            AppCache.setCurrencyTitle(json)
            return GsonUtils.gson.fromJson(json, GuardWithdrawConfig::class.java)
        }
    }

    /**
     * 获取守护账户信息
     */
    @JvmStatic
    fun getGuardInfo(accountType: Int, listener: ResultCallback) {
        val baseUrl = ApiUrls.getStaticUrl() + "/guard_order/info"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)

        httpRequest.addParam("account_type", accountType)

        httpRequest.executeGet(GuardInfoCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Success is decided from the parsed bean alone. The bean is always placed in object,
     * including when its code is non-zero.
     */
    internal class GuardInfoCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "getGuardInfo resp" + response)
            val bean = runQuietly { parseGuardInfo(response) }
            // A null bean (parse failure) or a code other than 0 both leave isSuccess false.
            result.isSuccess = bean != null && bean.code == 0
            result.`object` = bean
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "getGuardInfo error" + error)
        }

        private fun parseGuardInfo(response: JSONObject?): GuardInfo {
            return GsonUtils.gson.fromJson(response.toString(), GuardInfo::class.java)
        }
    }

    @JvmStatic
    fun getGiftRecordList(symbol: String?, listener: ResultCallback) {
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/gift_record"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)

        httpRequest.addParam("symbol", symbol)
        httpRequest.executeGet(GiftRecordCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Same paging scheme as the exchange-record callback, except for how isEnd is assigned.
     */
    internal class GiftRecordCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "getGiftRecordList resp" + response)
            val bean = runQuietly { parseGiftRecord(response) }
            if (bean != null && bean.code == 0) {
                result.isSuccess = true
                result.`object` = bean
            }
            // isEnd is assigned even when code is non-zero. For example, a bean with code 1 and
            // finish 0 gives isSuccess false but isEnd true. Only a null bean forces isEnd false.
            result.isEnd = bean != null && bean.finish == 0
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "getGiftRecordList error" + error)
        }

        private fun parseGiftRecord(response: JSONObject?): GuardGiftRecordBean {
            return GsonUtils.gson.fromJson(response.toString(), GuardGiftRecordBean::class.java)
        }
    }

    /**
     * 守护值记录
     */
    @JvmStatic
    fun getGuardValueRecord(symbol: String?,
                            listener: ResultCallback) {
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/guard_value_record"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)

        httpRequest.addParam("symbol", symbol)

        // Guard value records are parsed by RecordDetailsCallback into a GuardRecordBean.
        httpRequest.executeGet(RecordDetailsCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * 转出记录
     */
    @JvmStatic
    fun getOutRecordList(symbol: String, listener: ResultCallback) {
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/out_record"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)

        httpRequest.addParam("symbol", symbol)

        httpRequest.executeGet(OutRecordCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Follows the exchange-record pattern: object, isEnd and isSuccess are all set only for a bean
     * with code 0.
     */
    internal class OutRecordCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "outRecordList resp" + response)
            val bean = runQuietly { parseOutRecord(response) }
            if (bean != null && bean.code == 0) {
                result.`object` = bean
                result.isEnd = bean.finish == 0
                result.isSuccess = true
            }
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "outRecordList error" + error)
        }

        private fun parseOutRecord(response: JSONObject?): GuardOutRecordResult {
            return GsonUtils.gson.fromJson(response.toString(), GuardOutRecordResult::class.java)
        }
    }

    /**
     * Shares the gift-record rule for isEnd: it follows finish whenever a bean was parsed,
     * regardless of code.
     */
    internal class RecordDetailsCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "getRecordDetailsList resp" + response)
            val bean = runQuietly { parseRecordDetails(response) }
            if (bean != null && bean.code == 0) {
                result.isSuccess = true
                result.`object` = bean
            }
            // With a null bean isEnd stays false, so a failed parse never signals the last page.
            result.isEnd = bean != null && bean.finish == 0
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "getRecordDetailsList error" + error)
        }

        private fun parseRecordDetails(response: JSONObject?): GuardRecordBean {
            return GsonUtils.gson.fromJson(response.toString(), GuardRecordBean::class.java)
        }
    }

    /**
     * This is a getter rather than a stored value, so each read follows the current
     * ApiUrls.getRootUrl().
     */
    @JvmStatic
    val creatorPlanMoneyUrl: String
        get() = ApiUrls.getRootUrl() + "/help/creator_plan_money"

    /**
     * 邀请详情
     */
    @JvmStatic
    fun getInviteInfo(type: Int, listener: ResultCallback) {
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/invite_info"
        val httpRequest = HttpRequestBuilder(baseUrl)
        httpRequest.addParam("type", type)

        val result = HttpResult(false)
        httpRequest.executeGet(InviteInfoCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * On success it also publishes the parsed invite info to AccountService, so observers of that
     * flow see it without holding this listener.
     */
    internal class InviteInfoCallback(private val listener: ResultCallback,
                                      private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "invite_info resp" + response)
            val bean = runQuietly { parseInviteInfo(response) }
            result.isSuccess = bean != null && bean.code == 0
            if (result.isSuccess) {
                // The flow is written only when isSuccess is true, which already implies a
                // non-null bean. The empty InviteInfoResult fallback only satisfies the nullable
                // type.
                AccountService.inviteInfoFlow().value =
                    bean ?: InviteInfoResult()
            }
            result.`object` = bean
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "invite_info error$error")
        }

        private fun parseInviteInfo(response: JSONObject?): InviteInfoResult {
            return GsonUtils.gson.fromJson(response.toString(), InviteInfoResult::class.java)
        }
    }

    /**
     * 邀请用户记录
     */
    @JvmStatic
    fun getInviteList(listener: ResultCallback) {
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/invite_list"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)
        httpRequest.executeGet(InviteUserListCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Unlike InviteInfoCallback, the bean reaches object only on success, and nothing is published
     * to AccountService.
     */
    internal class InviteUserListCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "invite_info resp" + response)
            val bean = runQuietly { parseInviteUserInfo(response) }
            result.isSuccess = bean != null && bean.code == 0
            // A bean with a non-zero code is discarded, so object stays unset for any unsuccessful
            // result.
            if (result.isSuccess) {
                result.`object` = bean
            }
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "invite_info error$error")
        }

        private fun parseInviteUserInfo(response: JSONObject?): InviteUserInfoResult {
            return GsonUtils.gson.fromJson(response.toString(), InviteUserInfoResult::class.java)
        }
    }

    /**
     * 获取提现渠道列表
     */
    @JvmStatic
    fun getChannelList(listener: ResultCallback) {
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/channel_list"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)

        httpRequest.executeGet(WithdrawCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Parses the channel list response into a WithdrawResponse. The bean is stored in object
     * whatever its code.
     */
    internal class WithdrawCallback(private val listener: ResultCallback, private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "getGuardInfo resp" + response)
            val bean = runQuietly { parseWithdrawResponse(response) }
            result.isSuccess = bean != null && bean.code == 0
            result.`object` = bean
            listener.onCompleted(result)
        }

        override fun onFailure(error: Exception?) {
            listener.onCompleted(result)
            Logger2.info("GuardWebAPI", "getGuardInfo error" + error)
        }

        private fun parseWithdrawResponse(response: JSONObject?): WithdrawResponse {
            return GsonUtils.gson.fromJson(response.toString(), WithdrawResponse::class.java)
        }
    }

    /**
     * 生成分享邀请链接
     */
    @JvmStatic
    fun shareInvite(listener: ResultCallback) {
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/share_invite"
        val httpRequest = HttpRequestBuilder(baseUrl)
        val result = HttpResult(false)

        // The response is read field by field rather than through Gson, and object carries the
        // invite URL string instead of a bean.
        httpRequest.executeGet(object : JsonCallback(Dispatcher.getMainHandler()) {
            override fun onFailure(error: Exception?) {
                listener.onCompleted(result)
                Logger2.info("GuardWebAPI", "invite_info error$error")
            }

            override fun onResponse(response: JSONObject?, headers: Headers?) {
                Logger2.info("GuardWebAPI", "invite_info resp$response")
                // optString gives an empty string when invite_url is absent. That empty value is
                // passed on in object, but the check below keeps it out of AccountService.
                val url = response?.optString("invite_url")
                // org.json's optInt returns 0 for a missing code, so a body without code counts as
                // success. For example, {"invite_url":"x"} gives code 0. Only a null response
                // yields -1.
                val code = response?.optInt("code") ?: -1
                result.code = code
                result.isSuccess = code == 0
                result.`object` = url
                // The share channels read the link from AccountService.
                if (code == 0 && !url.isNullOrEmpty()) {
                    AccountService.setInviteLink(url)
                }
                listener.onCompleted(result)
            }
        })
    }

    /**
     * 招募推荐列表
     */
    @JvmStatic
    fun getTaskRecomList(gender: Int, listener: ResultCallback) {
        val baseUrl = ApiUrls.getBlogUrl() + "/guard/task_recom_list"
        val httpRequest = HttpRequestBuilder(baseUrl)
        httpRequest.addParam("gender", gender)
        val result = HttpResult(false)
        httpRequest.executeGet(TaskRecomCallback(listener, result, Dispatcher.getMainHandler()))
    }

    /**
     * Parses the recruitment recommendation list and posts the listener call through
     * Dispatcher.runOnUiThread rather than calling it directly.
     */
    internal class TaskRecomCallback(private val listener: ResultCallback,
                                     private val result: HttpResult, handler: Handler) : JsonCallback(handler) {
        public override fun onResponse(response: JSONObject?, headers: Headers?) {
            Logger2.info("GuardWebAPI", "invite_info resp" + response)
            val bean = runQuietly { parseTaskRecomList(response) }
            result.isSuccess = bean != null && bean.code == 0
            result.`object` = bean
            // result is filled before the post, so the UI-thread call reads the final isSuccess
            // and object values.
            Dispatcher.runOnUiThread { notifyResponseCompleted(listener, result) }
        }

        override fun onFailure(error: Exception?) {
            // The listener call is posted before the log line runs, so the listener may be called
            // after the error is logged.
            Dispatcher.runOnUiThread { notifyFailureCompleted(listener, result) }
            Logger2.info("GuardWebAPI", "invite_info error$error")
        }

        private fun notifyFailureCompleted(listener: ResultCallback, result: HttpResult) {
            listener.onCompleted(result)
        }

        private fun parseTaskRecomList(response: JSONObject?): TaskRecomListResult {
            return GsonUtils.gson.fromJson(response.toString(), TaskRecomListResult::class.java)
        }

        private fun notifyResponseCompleted(listener: ResultCallback, result: HttpResult) {
            listener.onCompleted(result)
        }
    }
}
