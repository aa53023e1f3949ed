/*
 * Keeps pet gift box state in memory: the reward configuration fetched from PetApi, and a per-pet
 * cache of box info that fetchPetBox fills. Box requests run through requestTransaction inside a
 * GlobalScope coroutine on the main dispatcher, each under a per-pet key string. A null
 * transaction result falls back to a failed HttpResult, so callbacks still run. The box cache is
 * guarded by synchronizing on the map itself, while petReward is replaced whole on each successful
 * config fetch. findRewardListData reads only what requestRewardData last stored.
 */
package app.pet

import api.web.HttpResult
import api.web.PetApi
import app.apiurl.requestTransaction
import app.request.PetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pet.model.PetBoxInfo
import pet.model.PetRewardData
import pet.model.PetRewardListData

/**
 * 宠物礼包容器
 *
 * 管理宠物礼包信息，礼包开启状态，礼包列表
 */
object PetBoxManager {
    //奖品数据
    private var petReward: PetRewardData? = null

    //宠物礼包缓存
    private val petBoxCache: MutableMap<Int, PetBoxInfo?> = mutableMapOf()

    /**
     * 获取开启宠物礼包Key
     *
     * @param petId 宠物ID
     * @return 唯一标识key
     */
    @JvmStatic
    fun getOpenPetBoxKey(petId: Int): String {
        // For pet 7 this gives "transaction_key_getKeyOpenPetBox_7"; only the middle part differs
        // from getPetBoxKey, so opening and querying the same pet use distinct keys.
        return "transaction_key_getKeyOpenPetBox_" + petId
    }

    /**
     * 获取宠物礼包缓存Key
     *
     * @param petId 宠物ID
     * @return 唯一标识key
     */
    @JvmStatic
    fun getPetBoxKey(petId: Int): String {
        return "transaction_key_getKeyPetBox_" + petId
    }

    /**
     * 获取宠物礼包
     *
     * @param petID 宠物id
     * @return 宠物礼包
     */
    @JvmStatic
    fun getBoxInfo(petID: Int): PetBoxInfo? {
        // Reads under the same lock that storeBoxInfo writes under; returns null for a pet never
        // fetched, because storeBoxInfo never stores null.
        synchronized(petBoxCache) {
            return petBoxCache[petID]
        }
    }


    /**
     * 从后往前遍历，找到类型与Id都匹配的最后一条数据
     *
     * @param rewardType 礼包类型
     * @param rewardId   礼包Id
     * @return 礼包响应数据
     */
    @JvmStatic
    fun findRewardListData(rewardType: Int, rewardId: Int): PetRewardListData? {
        // Stays null until requestRewardData stores a non-null object, and the search then returns
        // null.
        val rewardDataList = petReward?.list ?: return null
        // The iterator starts after the last element so previous() walks toward index 0; the first
        // match hit is the last matching entry, e.g. with matches at index 0 and 3, index 3 is
        // returned.
        val iterator = rewardDataList.listIterator(rewardDataList.size)
        while (iterator.hasPrevious()) {
            val data = iterator.previous()
            if (data.rewardType == rewardType  // 类型匹配
                && data.rewardId == rewardId   // ID匹配
            ) {
                return data
            }
        }
        return null
    }

    /**
     * 拉取礼包数据
     */
    @JvmStatic
    fun fetchRewardData() {
        // Fetch without a callback; the result is only stored in petReward.
        requestRewardData()
    }

    /**
     * 拉取礼包数据
     *
     * @param callback 成功的回调
     */
    @JvmStatic
    fun requestRewardData(callback: ((petReward: PetRewardData?) -> Unit)? = null) {
        PetApi.getPetRewardConfig { result ->
            if (result.isSuccess()) {
                // A failed response leaves the previous petReward in place; a successful one with
                // no object sets it to null.
                petReward = result.getObject() as PetRewardData?
                if (callback != null) {
                    // Runs only on success, so callers get no call at all on failure.
                    callback.invoke(petReward)
                }
            }
        }
    }

    /**
     * 开启宠物礼包
     *
     * @param petId    宠物ID
     * @param petBoxId 宠物礼包ID
     * @param block    回调
     */
    @JvmStatic
    fun openPetBox(petId: Int, petBoxId: Int, block: ((result: Boolean, obj: Any?) -> Unit)) {
        // The block runs on the main dispatcher, so block is invoked on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val transactionKey = getOpenPetBoxKey(petId)
            // A null from requestTransaction becomes HttpResult(false), so block still runs and
            // reports false.
            val result =
                requestTransaction(transactionKey) { PetRequest.openPetBox(petId, petBoxId) }
                    ?: HttpResult(false)
            block.invoke(result.isSuccess(), result.getObject())
        }
    }

    /**
     * 查询宠物礼包信息
     *
     * @param petId    宠物Id
     * @param callback 回调
     */
    @JvmStatic
    fun fetchPetBox(petId: Int, callback: ((boxInfo: PetBoxInfo?) -> Unit)?) {
        GlobalScope.launch(Dispatchers.Main) {
            val transcationKey = getPetBoxKey(petId)
            val result =
                requestTransaction(transcationKey) { PetRequest.queryPetBoxInfo(petId) }
                    ?: HttpResult(false)
            // The cast accepts null; storeBoxInfo skips null, so the older cached entry survives
            // while the callback receives null.
            val petBoxData = result.getObject() as PetBoxInfo?
            storeBoxInfo(petBoxData)
            if (callback != null) {
                callback.invoke(petBoxData)
            }
        }
    }

    /**
     * 保存宠物礼包信息
     *
     * @param petBoxInfo 宠物礼包信息
     */
    private fun storeBoxInfo(petBoxInfo: PetBoxInfo?) {
        if (petBoxInfo == null) {
            return
        }
        synchronized(petBoxCache) {
            // Keyed by the petID inside the response, not by the petId that was requested.
            petBoxCache.put(petBoxInfo.petID, petBoxInfo)
        }
    }
}
