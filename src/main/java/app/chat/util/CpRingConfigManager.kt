/*
 * Holds the CP privilege config list in memory and turns its per-resource timestamps into download
 * URLs. Loading first applies the JSON cached in AppCache, then asks BestFriendWebApi and replaces
 * the list again on success. Lookups match on privilegeId and take the last match in list order. A
 * timestamp that is empty or "0" counts as absent, and the URL getters then return null.
 */
package app.chat.util

import android.text.TextUtils
import api.web.ResultCallback
import app.apiurl.GsonUtils
import app.events2.ApiUrls
import app.locale.LocaleChecks
import app.prefs.AppCache
import bestfriend.web.BestFriendWebApi
import cn.velmeria.lmkit.utils.runQuietly
import couple.model.CpRingConfigData
import couple.model.CpRingListData

/**
 * CP族谱管理器
 * 负责缓存、检查产品ID、获取资源链接
 */
object CpRingConfigManager {

    /**
     * Read and written only inside synchronized(configList); replaced as a whole, never patched.
     */
    private val configList = ArrayList<CpRingConfigData>()
    /**
     * Product ids of the current list, rebuilt together with configList for containsProductId.
     */
    private val productIdSet = LinkedHashSet<Int>()

    @JvmStatic
    fun refreshConfigs() {
        loadConfigs()
    }

    @JvmStatic
    fun loadConfigs(callback: ResultCallback? = null) {
        runQuietly {
            fetchAndLoadConfigs(callback)
        }
    }

    private fun CpRingConfigManager.fetchAndLoadConfigs(callback: ResultCallback?) {
        // The cached copy is applied before the network call, so lookups work even when the
        // request fails.
        val cpRingConfig = AppCache.getCpRingConfig()
        if (!TextUtils.isEmpty(cpRingConfig)) {
            val listData = GsonUtils.getGson().fromJson(cpRingConfig, CpRingListData::class.java)
            setConfigs(listData)
        }
        BestFriendWebApi.fetchCpPrivilegeConfig { result ->
            if (result.isSuccess) {
                val listData = result.obj as CpRingListData?
                if (listData != null) {
                    setConfigs(listData)
                }
            }
            // Runs for success and for failure alike, after any new list has been set.
            callback?.run { onCompleted(result) }
        }
    }


    @JvmStatic
    fun getFollowModeProductId(): Int {
        synchronized(configList) {
            // Returns 0 when no config has followMode 1.
            val config = configList.lastOrNull { it.followMode == 1 }
            return config?.productId ?: 0
        }
    }
    /**
     * 根据 privilegeId 查询对应的配置(最后一个)
     * @return CP特权配置，未找到返回null
     */
    @JvmStatic
    fun getConfigByPrivilegeId(ordinal: Int): CpRingConfigData? {
        synchronized(configList) {
            return configList.lastOrNull { it.privilegeId == ordinal }
        }
    }

    /**
     * 或者直接获取完整资源URL
     */
    @JvmStatic
    fun getResourceUrl(privilegeId: Int, resourceType: Int): String? {
        return getResourceUrlWithVariant(privilegeId, resourceType, null)
    }

    @JvmStatic
    fun getResourceUrlWithVariant(privilegeId: Int, resourceType: Int, variant: Int? = null): String? {
        // 先拿到对应timestamp再拼接
        val timestamp = getTimestampWithVariant(privilegeId, resourceType, variant) ?: return null
        // For example, resourceType 5, variant 1 and a cpRoomSeatTimestamp2 of "123" give the
        // avatar base URL + "/cp_privilege/1/5/123". The third path segment is a fixed 1.
        return buildString {
            append(ApiUrls.getAvatarUrl())
            append("/cp_privilege/")
            append(1)
            append("/")
            append(resourceType)
            append("/")
            append(timestamp)
        }
    }

    @JvmStatic
    fun getTimestamp(privilegeId: Int, resourceType: Int): String? {
        return getTimestampWithVariant(privilegeId, resourceType, null)
    }

    @JvmStatic
    fun getTimestampWithVariant(privilegeId: Int, resourceType: Int, variant: Int? = null): String? {
        // The lock covers only the list search. The fields of the config found are read after the
        // lock is released.
        val config = synchronized(configList) { configList.lastOrNull { it.privilegeId == privilegeId } } ?: return null

        val timestamp: String? = when (resourceType) {
            1 ->
                config.cpBackgroundTimestamp

            2 ->
                config.cpBackgroundBrandTimestamp

            3 ->
                if (LocaleChecks.isArabic()) {
                    config.cardBorderTimestampAr
                } else {
                    config.cardBorderTimestamp
                }

            // Types 4 and 5 need a variant; null yields "", which the final filter turns into
            // null.
            4 -> when {
                variant == null -> ""
                variant == 2 -> config.roomListTimestamp2
                else -> config.roomListTimestamp
            }

            // Variants 0 to 3 select the four seat timestamps; any other value yields "".
            5 -> when {
                variant == null -> ""
                variant == 0 -> config.cpRoomSeatTimestamp
                variant == 1 -> config.cpRoomSeatTimestamp2
                variant == 2 -> config.cpRoomSeatTimestamp3
                variant == 3 -> config.cpRoomSeatTimestamp4
                else -> ""
            }

            6 ->
                config.cpRoomBackgroundTimestamp

            7 ->
                if (LocaleChecks.isArabic()) {
                    config.fullServerBroadcastTimestampAr
                } else {
                    config.fullServerBroadcastTimestamp
                }

            8 ->
                config.cpCardAnimationTimestamp

            9 ->
                config.cpCardTimestamp

            10 ->
                config.cpHouseTimestamp

            11 ->
                config.cpRankTimestamp

            else -> ""
        }
        // Maps null, "" and "0" to null, so absent timestamps never reach URL building.
        return timestamp.takeIf { !TextUtils.isEmpty(it) && !TextUtils.equals("0", it) }
    }

    /**
     * 保存新的配置列表
     */
    private fun setConfigs(newListData: CpRingListData) {
        runQuietly {
            replaceConfigs(newListData)
        }
    }
    /**
     * The two collections are replaced one after the other under separate locks, not as one atomic
     * step.
     */
    private fun replaceConfigs(newListData: CpRingListData) {
        synchronized(configList) {
            configList.clear()
            configList.addAll(newListData.list)
        }
        synchronized(productIdSet) {
            productIdSet.clear()
            newListData.list.forEach {
                // Duplicate product ids collapse into one entry; the set keeps first-insertion
                // order.
                productIdSet.add(it.productId)
            }
        }
    }
    /**
     * 检查产品ID是否存在
     */
    fun containsProductId(productId: Int): Boolean {
        synchronized(productIdSet) {
            return productIdSet.contains(productId)
        }
    }
}
