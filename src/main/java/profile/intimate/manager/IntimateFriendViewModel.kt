/*
 * Loads a profile's limited relations, best friends and couple info on IO coroutines, sorts the
 * friends into buckets, and rebuilds a flat list of typed rows that is posted through
 * itemsLiveData. loadUser sets userId, runs three transactions in turn, and stores the limit
 * relations and their pair counts. It then classifies the friends, keeps the couple bean and calls
 * refreshItems. The unlock, remove and hide actions call loadUser again on success, so the list is
 * rebuilt from server data. The methods that change the buckets or build rows are marked
 * @Synchronized, and loadUser's limit block locks the same instance. Throughout, comparing userId
 * with MasterManager.getMasterId() picks the own-profile layout over the other-profile layout.
 */
package profile.intimate.manager

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.chat.util.CoupleState
import app.coroutine.launchOrNullWithDefaults
import app.profile.config.TransactionKeyBuilder
import app.request.BestFriendRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.pengpeng.R
import couple.model.QueryCoupleBean
import profile.model.BestFriendModel
import profile.model.BestFriendResult
import profile.model.IntimateAnyModel
import profile.model.IntimateDividerData
import profile.model.IntimateDividerType
import profile.model.IntimateFriendData
import profile.model.IntimateViewType
import profile.model.LimitRelationModel
import profile.model.LimitRelationResult
import toast.ToastUtils
import logging.Logger2

class IntimateFriendViewModel : ViewModel() {
    /**
     * The profile being shown. loadUser sets it, refreshItems and the filters compare it with the
     * master id, and the action methods reuse it when they reload.
     */
    private var userId: Int = 0
    /**
     * Replaced only when a couple query returns v1 == 0 and never cleared, so a failed query keeps
     * the previous couple.
     */
    private var coupleBean: QueryCoupleBean? = null

    /**
     * Taken from the best-friend result, or 0 when its object is null, and passed into every
     * divider row.
     */
    var bestFriendCount: Int = 0
        private set
    /**
     * Read only while refreshItems runs, so a change shows only after the next refresh. When true
     * on the own profile, the hidden, locked and deleted sections appear.
     */
    var editable: Boolean = false

    /**
     * These four buckets are cleared and refilled by classifyBestFriends on every successful
     * best-friend load.
     */
    private val normalBestFriends: MutableList<BestFriendModel> = mutableListOf()
    private val hiddenBestFriends: MutableList<BestFriendModel> = mutableListOf()
    private val lockBestFriends: MutableList<BestFriendModel> = mutableListOf()
    private val deleteBestFriends: MutableList<BestFriendModel> = mutableListOf()
    /**
     * Number of invite placeholder rows shown in the non-edit own view. A value of 0 or below adds
     * none, because 1..0 is empty.
     */
    private var idleSeatCount: Int = 0

    val itemsLiveData = MutableLiveData<List<IntimateFriendData<*>>>()

    /**
     * Raw relations from the last successful limit query, each stamped with the query id as
     * userID.
     */
    private val limitRelations: MutableList<LimitRelationModel> = mutableListOf()
    /**
     * Holds one representative per unordered user pair. relationCounts stores that pair's counter
     * under the key first seen.
     */
    private val sameNumRelations: MutableList<LimitRelationModel> = mutableListOf()
    private val relationCounts: HashMap<String, Int> = hashMapOf()
    val hasLimitLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 获得条目类型
     */
    private fun getViewType(data: BestFriendModel): IntimateViewType {
        // Only level 2 gets the high-card row; every other level, including 0, gets the plain
        // friend row.
        if (data.bondCardLevel == 2) {
            return IntimateViewType.INTIMATE_FRIEND_HIGH_CARD
        }
        return IntimateViewType.INTIMATE_FRIEND
    }

    /**
     * 刷新列表
     */
    @Synchronized
    fun refreshItems() {
        // On any exception the list is logged and not posted, so observers keep the previous list.
        try {
            // 列表数据
            val items: MutableList<IntimateFriendData<*>> = mutableListOf()

            // 情侣情况
            if (userId == MasterManager.getMasterId()) {
                // On the own profile the couple rows appear whenever coupleBean is non-null, even
                // with peerID 0. Other profiles need isCoupledWithPeer.
                coupleBean?.apply {
                    items.add(IntimateFriendData(IntimateViewType.INTIMATE_CP, this))

                    // The zalvonor row needs at least one zalvonor.
                    if (zalvonorList != null && zalvonorList.size > 0) {
                        items.add(IntimateFriendData(IntimateViewType.INTIMATE_LATTER, this))
                    }
                }
            } else if (isCoupledWithPeer()) {
                coupleBean?.apply {
                    items.add(IntimateFriendData(IntimateViewType.INTIMATE_CP, this))

                    if (zalvonorList != null && zalvonorList.size > 0) {
                        items.add(IntimateFriendData(IntimateViewType.INTIMATE_LATTER, this))
                    }
                }
            }

            // 双方限制亲密关系列表
            if (sameNumRelations.size > 0) {
                // 自己有cp 或者 看自己
                if (isCoupledWithPeer() || userId == MasterManager.getMasterId()) {
                    // The limit divider needs the own profile or a couple; otherwise the limit
                    // rows follow without a divider.
                    items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_DIVIDER,
                        IntimateDividerData(IntimateDividerType.DIVIDER_LIMIT.value, bestFriendCount)))
                }

                // 条目
                for (relation in sameNumRelations) {
                    items.add(IntimateFriendData(IntimateViewType.INTIMATE_LIMIT, relation))
                }
            }

            // 密友标题分割条
            if (userId == MasterManager.getMasterId()) {
                // 展示编辑密友按钮
                var dividerType = IntimateDividerType.DIVIDER_COMMON_EDIT
                // With all four buckets empty there is nothing to edit, so the divider drops its
                // edit button.
                if (normalBestFriends.size == 0 && hiddenBestFriends.size == 0 && lockBestFriends.size == 0 && deleteBestFriends.size == 0) {
                    dividerType = IntimateDividerType.DIVIDER_COMMON
                }
                items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_DIVIDER,
                    IntimateDividerData(dividerType.value, bestFriendCount), editable))
            } else {
                // 展示密友提示
                if (normalBestFriends.size > 0) {
                    // 有cp展示我与他的密友
                    if (isCoupledWithPeer() || sameNumRelations.size > 0) {
                        // Someone else's profile uses the common divider if a couple or limit rows
                        // already appear above, and the "other" divider if not.
                        items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_DIVIDER,
                            IntimateDividerData(IntimateDividerType.DIVIDER_COMMON.value, bestFriendCount)))
                    } else { // 展示他的密友
                        items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_DIVIDER,
                            IntimateDividerData(IntimateDividerType.DIVIDER_OTHER_COMMON.value, bestFriendCount)))
                    }
                } else {
                    // When someone else's profile has no normal friends, a tips row replaces the
                    // divider.
                    items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_TIPS, IntimateAnyModel(0)))
                }
            }

            // 密友条目列表
            for (friend in normalBestFriends.sortedWith(HighCardFirstListComparator())) {
                // sortedWith gives a new stable sorted list, so high-card friends come first and
                // the rest keep server order.
                items.add(IntimateFriendData(getViewType(friend), friend, editable))
            }

            // 不是自己不显示密友占位
            if (userId == MasterManager.getMasterId()) {
                // 编辑功能 显示所有密友
                if (editable) {
                    // 隐藏的放到前面
                    addHiddenFriendItems(items)

                    // 锁定的密友
                    if (lockBestFriends.size > 0) {
                        // Locked friends follow one tips row and keep server order, with no sort.
                        items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_LOCK_TIPS, IntimateAnyModel(0)))
                        for (friend in lockBestFriends) {
                            items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_LOCK, friend, editable))
                        }
                    }

                    // 删除的密友
                    if (deleteBestFriends.size > 0) {
                        items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_DELETE_TIPS, IntimateAnyModel(0)))
                        for (friend in deleteBestFriends) {
                            // This section holds friends whose state was 2 or 3, in server order.
                            items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_DELETE, friend))
                        }
                    }
                } else {
                    // 显示待使用的和购买按钮
                    for (i in 1..idleSeatCount) {
                        // One invite row per idle seat, then a single unlock row. For example,
                        // idleSeatCount 3 gives three invite rows and then the unlock row.
                        items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_INVITED, IntimateAnyModel(0)))
                    }
                    items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_UNLOCK, IntimateAnyModel(0)))

                    // 一个密友都没有提示文案
                    if (normalBestFriends.size == 0) {
                        // Shown below the unlock row only when no normal friend exists.
                        items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_ME_TIPS, IntimateAnyModel(0)))
                    }

                    // 隐藏的放到最后
                    addHiddenFriendItems(items)
                }
            }

            // postValue is used because this runs on IO threads. LiveData may merge quick posts so
            // that only the last one is delivered.
            itemsLiveData.postValue(items)
        } catch (e: Exception) {
            Logger2.exception(e, "BestFriend", true)
        }
    }

    /**
     * 添加隐藏状态的密友内容
     */
    private fun addHiddenFriendItems(items: MutableList<IntimateFriendData<*>>) {
        // Checks the own profile again, so this adds nothing for other users whichever branch
        // calls it.
        if (userId == MasterManager.getMasterId() && hiddenBestFriends.isNotEmpty()) {
            items.add(IntimateFriendData(IntimateViewType.INTIMATE_FRIEND_HIDDEN_TIPS, IntimateAnyModel(0)))
            // Hidden friends get the same high-card-first order as the normal list.
            for (friend in hiddenBestFriends.sortedWith(HighCardFirstComparator())) {
                items.add(IntimateFriendData(getViewType(friend), friend, editable))
            }
        }
    }

    /**
     * 检测密友后，根据[state]分类
     */
    @Synchronized
    private fun classifyBestFriends(friends: List<BestFriendModel>?) {
        try {
            // The buckets are cleared before the null check, so a null list leaves all four empty.
            deleteBestFriends.clear()
            lockBestFriends.clear()
            hiddenBestFriends.clear()
            normalBestFriends.clear()

            val source: List<BestFriendModel> = friends ?: return
            for (friend in source) {
                // 绑定用户
                friend.userID = userId

                // 根据用户关系的状态初始分类
                when (friend.state) {
                    // 共同一起
                    0 -> {
                        // State 0 is split by isHidden. State 1 means locked, and states 2 and 3
                        // both go to deleted. Any other state is dropped.
                        if (friend.isHidden == 1) {
                            // 隐藏的密友
                            hiddenBestFriends.add(friend)
                        } else {
                            // 正常的密友
                            normalBestFriends.add(friend)
                        }
                    }
                    // 锁住
                    1 -> {
                        lockBestFriends.add(friend)
                    }
                    // 已删除
                    2 -> {
                        deleteBestFriends.add(friend)
                    }
                    // 已解除
                    3 -> {
                        deleteBestFriends.add(friend)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.exception(e, "BestFriend", true)
        }
    }

    /**
     * 限制情侣位置列表中统计共同人数
     */
    @Synchronized
    private fun countSameRelations() {
        try {
            relationCounts.clear()
            sameNumRelations.clear()

            // 按要求过滤所有的限制关系
            for (result in limitRelations) {
                // On someone else's profile, relations with isHide 1 are not counted; the own
                // profile counts every relation.
                if (userId != MasterManager.getMasterId() && result.isHide == 1) {
                    continue
                }
                // Pairs are counted without regard to order. For user 5 with peer 9, key1 is "9_5"
                // and starts at 1. A later relation with user 9 and peer 5 has key1 "5_9", which
                // is absent, and key2 "9_5", which is present, so the count becomes 2. Only the
                // first relation enters sameNumRelations.
                val key1 = "${result.peerID}_${result.userID}"
                val key2 = "${result.userID}_${result.peerID}"
                if (!relationCounts.containsKey(key1) && !relationCounts.containsKey(key2)) {
                    relationCounts[key1] = 1
                    sameNumRelations.add(result)
                } else if (relationCounts.containsKey(key1)) {
                    relationCounts[key1]?.apply {
                        relationCounts[key1] = this + 1
                    }
                } else if (relationCounts.containsKey(key2)) {
                    relationCounts[key2]?.apply {
                        relationCounts[key2] = this + 1
                    }
                }
            }

            // 记录每个限制亲密关系共同用户的人数
            sameNumRelations.forEach {
                // Both orientations are looked up because the counter lives under whichever key
                // the pair first used. The total becomes the relation's sameNum.
                val value1 = relationCounts["${it.peerID}_${it.userID}"]
                val value2 = relationCounts["${it.userID}_${it.peerID}"]
                var count = 0
                value1?.apply {
                    count += this
                }
                value2?.apply {
                    count += this
                }
                it.sameNum = count
            }
        } catch (e: Exception) {
            Logger2.exception(e, "BestFriend", true)
        }
    }

    /**
     * 是否有cp
     */
    private fun isCoupledWithPeer(): Boolean {
        // A couple bean whose peerID is 0 or below counts as having no couple.
        return coupleBean != null && coupleBean!!.peerID > 0
    }

    /**
     * 购买密友席位
     */
    fun unlockFriend(giftId: Int) {
        // The work runs on IO. A null transaction result is turned into HttpResult(false) and so
        // counts as a failure.
        launchOrNullWithDefaults(viewModelScope, Dispatchers.IO) {
            val transactionKey = TransactionKeyBuilder.buySeatKey()
            val result = requestTransaction(transactionKey) {
                BestFriendRequest.buyBestFriendSeat(giftId)
            } as HttpResult? ?: HttpResult(false)

            if (result.isSuccess) {
                // 增加可用席位，并立即刷到列表到状态
                idleSeatCount++
                loadUser(userId)
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_unlock_success)
            } else if (result.total == 1040010) {
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_unlock_limit)
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_unlock_fail)
            }
        }
    }

    /**
     * 查询密友
     */
    fun loadUser(id: Int) {
        // userId is set before the launch, so any action issued afterwards reloads this id even
        // while the fetch is still running.
        userId = id

        launchOrNullWithDefaults(viewModelScope, Dispatchers.IO) {
            try {
                // 获得限制亲密关系
                val key1 = TransactionKeyBuilder.limitRelationKey(id)
                // The three requests run one after another in the same coroutine. Each null result
                // falls back to failure, except the couple result, which may stay null.
                val limitRelationResult = requestTransaction(key1) {
                    BestFriendRequest.getUserLimitRelation(id)
                } as HttpResult? ?: HttpResult(false)

                // 最佳密友
                val key2 = TransactionKeyBuilder.bestFriendKey(id)
                val bestFriendResult = requestTransaction(key2) {
                    BestFriendRequest.getBestFriend(id)
                } as HttpResult? ?: HttpResult(false)

                // 情侣信息
                val key3 = TransactionKeyBuilder.coupleKey(id)
                val coupleResult = requestTransaction(key3) {
                    CoupleState.queryHonorWithPeer(id, 0)
                } as Combo2<*, *>?

                // 处理限制亲密列表
                if (limitRelationResult.isSuccess) synchronized(this@IntimateFriendViewModel) {
                    limitRelations.clear()
                    val result = limitRelationResult.`object` as LimitRelationResult?
                    result?.also {
                        // 绑定用户id
                        val qid = result.queryID
                        // Every relation's userID is replaced with the result's queryID before it
                        // is stored.
                        it.list.forEach {
                            it.userID = qid
                            limitRelations.add(it)
                        }
                    }

                    // 计算共同用户
                    countSameRelations()
                }

                // 密友列表
                if (bestFriendResult.isSuccess) {
                    bestFriendResult.`object`.let {
                        val result = it as BestFriendResult?
                        idleSeatCount = result?.idleSeatCount ?: 0
                        bestFriendCount = result?.bestFriendCount ?: 0
                        classifyBestFriends(result?.list)
                    }
                }

                // 默认的情侣
                if ((coupleResult?.v1 as Int?) == 0) {
                    coupleBean = coupleResult?.v2 as QueryCoupleBean?
                }

                // 触发更新列表
                refreshItems()
            } catch (e: Exception) {
                Logger2.exception(e, "BestFriend", true)
            }
        }
    }

    /**
     * 检测限制关系数量
     */
    fun checkHasLimitRelations(id: Int) {
        // Only the own profile checks the backpack; any other id posts false without a request.
        if (id != MasterManager.getMasterId()) {
            hasLimitLiveData.postValue(false)
            return
        }

        // 检测背包道具
        launchOrNullWithDefaults(viewModelScope, Dispatchers.IO) {
            val key4 = TransactionKeyBuilder.limitBackpackKey()
            val backpackResult = requestTransaction(key4) {
                BestFriendRequest.getLimitRelationBackpack()
            } as HttpResult? ?: HttpResult(false)

            // leftCount is the size of the returned list. A null object counts as zero and posts
            // false.
            backpackResult.`object`.also {
                val list = it as List<*>?
                val leftCount = list?.size ?: 0
                if (leftCount > 0) {
                    hasLimitLiveData.postValue(true)
                } else {
                    hasLimitLiveData.postValue(false)
                }
            }
        }
    }

    /**
     * 查询共同
     */
    fun findSameRelations(userId1: Int, userId2: Int): List<LimitRelationModel> {
        // Finds relations matching the pair in either order. It sets sameNum to 0 on the shared
        // models, which also changes those in sameNumRelations until countSameRelations runs
        // again.
        val lists: MutableList<LimitRelationModel> = mutableListOf()
        try {
            val key = "${userId1}_${userId2}"
            limitRelations.forEach {
                val key1 = "${it.peerID}_${it.userID}"
                val key2 = "${it.userID}_${it.peerID}"
                if (key == key1 || key == key2) {
                    it.sameNum = 0
                    lists.add(it)
                }
            }
        } catch (e: Exception) {
            Logger2.exception(e, "BestFriend", true)
        }
        return lists
    }

    /**
     * 删除密友
     */
    fun removeBestFriend(peerId: Int) {
        launchOrNullWithDefaults(viewModelScope, Dispatchers.IO) {
            val transactionKey = TransactionKeyBuilder.removeBestFriendKey(peerId)
            val result = requestTransaction(transactionKey) {
                BestFriendRequest.removeBestFriend(peerId)
            } as HttpResult? ?: HttpResult(false)

            if (result.isSuccess) {
                // On success the whole profile is reloaded, so the removed friend moves according
                // to its new state.
                loadUser(userId)
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_remove_success)
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_remove_fail)
            }
        }
    }

    /**
     * 密友隐藏/显示
     */
    fun toggleFriendHidden(relationId: Long, peerId: Int, isHide: Int) {
        launchOrNullWithDefaults(viewModelScope, Dispatchers.IO) {
            // The transaction key is built from the peer id and the relation id narrowed to Int.
            val transactionKey = TransactionKeyBuilder.hideBestFriendKey(peerId, relationId.toInt())
            val result = requestTransaction(transactionKey) {
                BestFriendRequest.setBestFriendHidden(relationId, peerId, isHide)
            } as HttpResult? ?: HttpResult(false)
            if (result.isSuccess) {
                loadUser(userId)
                ToastUtils.showResourceDefault(
                    if (isHide == 1) {
                        R.string.vst_string_intimate_friend_hide_success
                    } else {
                        R.string.vst_string_intimate_friend_unhide_success
                    }
                )
            } else {
                ToastUtils.showResourceDefault(R.string.common_operate_fail)
            }
        }
    }

    /**
     * 高级羁绊在前面排序比较逻辑-1
     */
    class HighCardFirstComparator : Comparator<BestFriendModel> {
        override fun compare(o1: BestFriendModel, o2: BestFriendModel): Int {
            // Booleans are compared in reverse so that level-2 cards sort first. For o1 at level 2
            // and o2 at level 1, false.compareTo(true) is -1, so o1 comes first. Two friends of
            // equal rank compare as 0.
            return (o2.bondCardLevel == 2).compareTo(o1.bondCardLevel == 2)
        }
    }

    /**
     * 高级羁绊在前面排序比较逻辑-2
     */
    class HighCardFirstListComparator : Comparator<BestFriendModel> {
        override fun compare(o1: BestFriendModel, o2: BestFriendModel): Int {
            // Gives the same ordering as HighCardFirstComparator and is used for the normal friend
            // list.
            return (o2.bondCardLevel == 2).compareTo(o1.bondCardLevel == 2)
        }
    }
}
