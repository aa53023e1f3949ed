/*
 * Keeps an in-memory map from badge id to badge details and fills it on demand. fetchMissingBadges
 * finds the user's badges that are not cached yet, queries only those ids and stores whatever
 * comes back. It then sends the caller a success flag alone on the UI thread, and the caller reads
 * the details through findBadge.
 */
package gift2

import android.util.SparseArray
import api.web.HttpResult
import api.web.GiftWebApi
import app.request.GiftRequests
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.CallbackCache
import gift.model.BadgeBean
import gift.model.UserBadgeBean

object BadgeCache {

    /**
     * Keyed by badgeId; a later badge with the same id replaces the earlier one.
     */
    private val badgesById = SparseArray<BadgeBean>()

    /**
     * Builds a key for one badge; for example, badge 7 gives getUserBadgeList_7.
     */
    @JvmStatic
    fun userBadgeListKey(badgeId: Int) = "getUserBadgeList_$badgeId"

    @JvmStatic
    fun keyUserOwnBadgeState() = "getKeyUserOwnBadgeState"

    /**
     * A failed result only reports false. A successful result with a null or empty list still
     * reports true, with nothing added to the cache.
     */
    private fun onBadgeListResult(callback: CallbackCache.Callback<Any?>?, result: HttpResult) {
        if (!result.isSuccess) {
            Dispatcher.runOnUiThread { notifyFailure(callback) }
            return
        }
        @Suppress("UNCHECKED_CAST")
        val badges = result.getObject() as List<BadgeBean>?
        if (badges != null && badges.isNotEmpty()) {
            cacheBadges(badges)
        }
        Dispatcher.runOnUiThread { notifySuccess(callback) }
    }

    private fun notifySuccess(callback: CallbackCache.Callback<Any?>?) {
        callback?.onCallback(true, null)
    }

    private fun notifyFailure(callback: CallbackCache.Callback<Any?>?) {
        callback?.onCallback(false, null)
    }

    private fun notifyCachedSuccess(callback: CallbackCache.Callback<Any?>?) {
        callback?.onCallback(true, null)
    }

    private fun cacheBadges(list: List<BadgeBean>) {
        for (badge in list) {
            badgesById.put(badge.badgeId, badge)
        }
    }

    fun findBadge(badgeId: Int): BadgeBean? {
        return badgesById.get(badgeId)
    }

    /**
     * Ids are collected in input order with no de-duplication. An empty input list goes straight
     * to the cached-success branch without a query.
     */
    fun fetchMissingBadges(userBadgeList: List<UserBadgeBean>, callback: CallbackCache.Callback<Any?>?) {
        val missingIds: MutableList<Int> = ArrayList()
        for (userBadge in userBadgeList) {
            if (badgesById.get(userBadge.badgeId) == null) {
                missingIds.add(userBadge.badgeId)
            }
        }
        if (missingIds.isNotEmpty()) {
            GiftWebApi.queryBadgeData(missingIds) { result ->
                onBadgeListResult(callback, result)
            }
        } else {
            // Every badge is already cached
            Dispatcher.runOnUiThread { notifyCachedSuccess(callback) }
        }
    }

    /**
     * Issues the user-badge-list request for this badge; nothing here waits on or reads its
     * result.
     */
    fun onBadgeShown(badgeId: Int) {
        GiftRequests.getUserBadgeList(badgeId)
    }

}
