/*
 * Helpers for gift naming: they build the transaction keys and help URL, run the naming query and
 * state-change requests, format counts and pick a tiered background image for a gift icon. Each
 * network method starts a coroutine on Dispatchers.IO and runs the request through
 * requestTransaction under one of the keys below, with the GiftRequests call as its retry action.
 * A null result is turned into a failed HttpResult, so callers get null or false rather than an
 * exception. Query callbacks run on the IO coroutine, while setNamingState moves its toast,
 * broadcast and callback onto the UI thread.
 */
package app.gift.notify

import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.events2.ApiUrls
import app.gift.ImageLoader2
import app.request.GiftRequests
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import gift2.GiftCache
import image.view.WebImageProxyView
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import profile.gift.model.UserGiftNamingBean
import profile.gift.model.UserGiftNamingInfo
import toast.ToastUtils

object GiftNamingUtils {


    @JvmStatic
    fun getNamingExplainUrl(): String {
        return ApiUrls.getRootUrl() + "/help/gift_naming_explain"
    }

    /**
     * 礼物命名查询
     */
    @JvmStatic
    fun getUserGiftNamingKey(giftId: Int): String {
        return "transaction_key_QueryUserGiftNaming_$giftId"
    }

    /**
     * 礼物命名信息查询
     */
    @JvmStatic
    fun getUserGiftNamingInfoKey(giftId: Int?): String {
        // A null giftId is written into the template, so the key ends in "null";
        // queryUserGiftNamingInfo passes a user id here, not a gift id.
        return "transaction_key_QueryUserGiftNamingInfo_$giftId"
    }

    /**
     * 礼物命名设置，取消，清除
     */
    @JvmStatic
    fun getSetNamingStateKey(): String {
        // The key has no gift or user id in it, so every set, cancel or clear request uses the
        // same transaction key.
        return "transaction_key_setNamingState"
    }


    @JvmStatic
    fun queryUserGiftNaming(giftId: Int, callback: ((UserGiftNamingBean?) -> Unit)?) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            // The transaction key includes the gift id, so queries for different gifts use
            // separate keys.
            val httpResult = requestTransaction(getUserGiftNamingKey(giftId), retryAction = {
                GiftRequests.queryUserGiftNamings(giftId)
            }) as HttpResult? ?: HttpResult(false)

            if (httpResult.isSuccess()) {
                val resultData = httpResult.`object` as UserGiftNamingBean?
                callback?.invoke(resultData)
            } else {
                // Both failure and a missing result reach the callback as null, so the callback is
                // called once whether or not the request succeeds.
                callback?.invoke(null)
            }
        }
    }


    /**
     * Counts above 1000 are divided by 1000 and truncated, with fewer decimals as they grow: 1234
     * gives "1.23k", 12345 gives "12.3k" and 123456 gives "123k". The tests are strict, so 1000
     * stays "1000", 10000 gives "10.00k" and 100000 gives "100.0k". Zero and negative counts come
     * back unchanged.
     */
    fun formatCount(count: Int): String {
        val bigCount = count.toBigDecimal()
        if (count > 100000) {
            // Dividing by 1000 always ends in at most three decimals, so this divide without a
            // scale cannot fail on a non-terminating result.
            val result = bigCount.divide(1000.toBigDecimal()).setScale(0, RoundingMode.DOWN)
            return "${result}k"
        } else if (count > 10000) {
            val result =
                bigCount.divide(1000.toBigDecimal(), 1, RoundingMode.DOWN)
            return "${result}k"
        } else if (count > 1000) {
            val result =
                bigCount.divide(1000.toBigDecimal(), 2, RoundingMode.DOWN)
            return "${result}k"
        } else {
            return count.toString()
        }
    }


    fun queryUserGiftNamingInfo(
        toUid: Int,
        giftId: Int,
        callback: ((UserGiftNamingInfo?) -> Unit)?
    ) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val httpResult =
                requestTransaction(
                    getUserGiftNamingInfoKey(toUid),
                    retryAction = { GiftRequests.queryUserGiftNamingInfo(toUid, giftId) }) as HttpResult?
                    ?: HttpResult(false)

            if (httpResult.isSuccess()) {
                val namingInfo = (httpResult.`object` as UserGiftNamingInfo?)
                // The callback runs on the IO coroutine, so a caller that touches views must
                // switch threads itself.
                callback?.invoke(namingInfo)
            } else {
                callback?.invoke(null)
            }
        }
    }


    fun showGiftIcon(
        count: Int,
        giftId: Int,
        imageView: WebImageProxyView,
        bg: Int
    ) {
        val giftBean = GiftCache.getGiftBean(giftId)
        // The tier comes from gift price times count, checked from the highest threshold down, so
        // the first match wins: a price of 100 with a count of 50 gives 5000, which selects tier
        // 4. A bg of 9 picks the super variant of each tier. An unknown gift always gets the plain
        // tier 1 image.
        val bgResId = when {
            giftBean == null -> R.drawable.icon_gift_base_1
            giftBean.getGiftPrice() * count >= 99999 -> {
                if (bg == 9) {
                    R.drawable.icon_gift_base_super_7
                } else {
                    R.drawable.icon_gift_base_7
                }
            }
            giftBean.getGiftPrice() * count >= 39999 -> if (bg == 9) {
                R.drawable.icon_gift_base_super_6
            } else {
                R.drawable.icon_gift_base_6
            }
            giftBean.getGiftPrice() * count >= 9999 -> if (bg == 9) {
                R.drawable.icon_gift_base_super_5
            } else {
                R.drawable.icon_gift_base_5
            }
            giftBean.getGiftPrice() * count >= 3999 -> if (bg == 9) {
                R.drawable.icon_gift_base_super_4
            } else {
                R.drawable.icon_gift_base_4
            }
            giftBean.getGiftPrice() * count >= 999 -> if (bg == 9) {
                R.drawable.icon_gift_base_super_3
            } else {
                R.drawable.icon_gift_base_3
            }
            giftBean.getGiftPrice() * count >= 399 -> if (bg == 9) {
                R.drawable.icon_gift_base_super_2
            } else {
                R.drawable.icon_gift_base_2
            }
            giftBean.getGiftPrice() * count >= 0 -> if (bg == 9) {
                R.drawable.icon_gift_base_super_1
            } else {
                R.drawable.icon_gift_base_1
            }
            else -> {
                if (bg == 9) {
                    R.drawable.icon_gift_base_super_1
                } else {
                    R.drawable.icon_gift_base_1
                }
            }
        }
        ImageLoader2.getImageLoader()
            .displayResourceDirect(
                bgResId,
                imageView,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP,
                    autoPlayAnimation = (bgResId == R.drawable.icon_gift_base_6
                            || bgResId == R.drawable.icon_gift_base_7
                            || bgResId == R.drawable.icon_gift_base_super_6
                            || bgResId == R.drawable.icon_gift_base_super_7)
                )
            )
    }


    /**
     * @param state 取消: 0, 设置: 1, 清除: 2
     */
    fun setNamingState(uId: Int, giftId: Int, state: Int, callback: ((Boolean) -> Unit)?) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val httpResult = requestTransaction(getSetNamingStateKey(), retryAction = {
                GiftRequests.setNamingState(
                    state,
                    giftId,
                    uId
                )
            }) as HttpResult? ?: HttpResult(false)
            // The toast, broadcast and callback run on the UI thread.
            Dispatcher.runOnUiThread {
                if (httpResult.isSuccess()) {
                    val sccToastTxt = when (state) {
                        0 -> R.string.vst_string_naming_cancel_success
                        1 -> R.string.vst_string_naming_set_success
                        2 -> R.string.vst_string_naming_remove_success
                        else -> null
                    }
                    sccToastTxt?.apply { ToastUtils.showResourceDefault(this) }
                    // broadcast that the naming state has changed
                    MessageProxy.sendEmptyMessage(40150022)
                }
                callback?.invoke(httpResult.isSuccess())
            }
        }
    }

}
