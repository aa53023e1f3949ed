/*
 * Keeps the signed-in user's best-friend and limit-relation lists in memory and answers lookups by
 * peer id with linear scans. requestIntimateData asks the server for both lists for the master
 * user, and IntimateResponseHandler replaces these lists when those query results arrive.
 */
package profile.intimate

import cn.velmeria.common.torvedor.base.manager.MasterManager
import profile.model.BestFriendModel
import profile.model.LimitRelationModel
import app.profile.config.IntimateFriendManager
import app.request.BestFriendRequest

/**
 * 密友本地数据缓存
 */
object IntimateModelCache {

    /**
     * Whole lists are swapped in by the response handler, so a lookup scans whichever list is
     * current at that moment.
     */
    var bestFriendModels: ArrayList<BestFriendModel> = arrayListOf()
    var limitRelationModels: ArrayList<LimitRelationModel> = arrayListOf()

    @JvmStatic
    fun findBestFriend(peerId: Int): BestFriendModel? {
        // Only entries with state 0 or 1 match; findBestFriendAnyState skips this filter.
        return bestFriendModels.find { it.peerID == peerId && (it.state == 0 || it.state == 1) }
    }

    @JvmStatic
    fun findBestFriendAboveExp(peerId: Int, minLevel: Int = 1): BestFriendModel? {
        // The check is strictly greater, so with the default minLevel 1 the level from currentExp
        // must be at least 2, and only state 0 counts.
        return bestFriendModels.find { it.peerID == peerId && it.state == 0 && IntimateFriendManager.getLevelByExp(it.currentExp) > minLevel }
    }

    @JvmStatic
    fun findLimitRelation(peerId: Int): LimitRelationModel? {
        // Entries with duration 0 or less count as inactive and never match.
        return limitRelationModels.find { it.peerID == peerId && it.duration > 0 }
    }

    @JvmStatic
    fun findLimitRelations(peerId: Int): List<LimitRelationModel> {
        return limitRelationModels.filter { it.peerID == peerId && it.duration > 0 }
    }

    @JvmStatic
    fun findBestFriendAnyState(peerId: Int): BestFriendModel? {
        return bestFriendModels.find { it.peerID == peerId }
    }

    @JvmStatic
    fun requestIntimateData() {
        BestFriendRequest.getBestFriend(MasterManager.getMasterId())
        BestFriendRequest.getUserLimitRelation(MasterManager.getMasterId())
    }
}
