/*
 * Decides whether a gift needs the bond-card bind dialog. It first loads the bond card config for
 * the gift's product and shows a toast if that fails. On success it queries the bond cards between
 * giver and receiver, inside a main-dispatcher coroutine keyed by a transaction key built from the
 * receiver id. If one of them matches the config id, the listener is confirmed with 0 and no
 * dialog is shown. Otherwise, including when the query fails, the dialog is shown. Activity
 * liveness is checked again after each asynchronous step, because the activity may finish while a
 * request is in flight.
 */
package gift2

import api.web.HttpResult
import kotlinx.coroutines.Dispatchers
import androidx.fragment.app.FragmentActivity
import app.apiurl.requestTransaction
import app.profile.config.BestFriendBondCardManager
import app.profile.config.TransactionKeyBuilder
import app.request.BestFriendRequest
import cn.velmeria.pengpeng.R
import gift.dialog.GiftCardRoleBindDialog
import gift.model.GiftCardRoleBindData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import profile.model.BestFriendBondCardBean
import profile.model.BestFriendBondCardConfig
import toast.ToastUtils

object GiftCardRoleBind {

    @JvmStatic
    fun fetchConfigAndShow(activity: FragmentActivity?, data: GiftCardRoleBindData, onConfirmListener: GiftCardRoleBindDialog.ConfirmCallback) {
        if (!isActivityAlive(activity)) return
        BestFriendBondCardManager.requestConfigByProductId(data.productId) { result ->
            val config = result.`object` as BestFriendBondCardConfig?
            if (result.isSuccess && config != null) {
                // GlobalScope is not tied to the activity, so the coroutine keeps running after it
                // finishes. The liveness check after the request stops any further use of a dead
                // activity.
                GlobalScope.launch(Dispatchers.Main) {
                    val s = TransactionKeyBuilder.buildKey(data.receiverId)
                    // Suspends until the query result arrives. A null result is handled the same
                    // as a failed one below.
                    val requestTransaction = requestTransaction<HttpResult?>(s) {
                        BestFriendRequest.queryBestFriendBondCard(data.giverId, data.receiverId)
                    }
                    if (!isActivityAlive(activity)) return@launch
                    if (requestTransaction != null && requestTransaction.isSuccess) {
                        // A null list is read as empty, so nothing matches and the dialog is
                        // shown.
                        val list = (requestTransaction.`object` as List<BestFriendBondCardBean>?) ?: emptyList()
                        // 已拥有该羁绊卡时直接确认
                        if (list.any { it.bondCardID == config.cfgId }) {
                            onConfirmListener.onConfirm(0)
                            return@launch
                        }
                    }
                    // Reached both when no owned card matches and when the query failed or
                    // returned null.
                    postShowDialog(activity, data, onConfirmListener)
                }
            } else {
                // The failure branch posts to the activity's UI thread and checks liveness again
                // there before toasting.
                activity?.runOnUiThread {
                    if (isActivityAlive(activity)) {
                        ToastUtils.showResourceDefault(R.string.vst_string_best_friend_bond_gift_config_missing)
                    }
                }
            }
        }
    }

    private fun isActivityAlive(activity: FragmentActivity?): Boolean {
        // Checks isDestroyed as well, because an activity can be destroyed without isFinishing
        // being true.
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    private fun postShowDialog(activity: FragmentActivity?, data: GiftCardRoleBindData, listener: GiftCardRoleBindDialog.ConfirmCallback) {
        if (!isActivityAlive(activity)) return
        // Posts again and rechecks inside, so the dialog is not shown on an activity that died
        // between the post and its run.
        activity?.runOnUiThread {
            if (isActivityAlive(activity)) {
                GiftCardRoleBindDialog.showDialog(activity, data, listener)
            }
        }
    }
}
