/*
 * Keeps an in-memory copy of the zalvonor configuration list and the set of product ids it
 * contains, plus a couple setting that callers push in through setCoupleSetting. loadConfig and
 * refresh both lead to loadFromCache, which applies the cached JSON list if there is one and then
 * requests the privilege config, whose successful response replaces the same state again.
 * findConfig and containsProductId read that state under the same locks that storeConfig writes
 * with. The hint getters fall back to local strings until a setting has been set.
 */
package app.zalvonor

import android.text.TextUtils
import api.web.CoupleHttpApi
import api.web.HttpResult
import api.web.ResultCallback
import app.events2.ApiUrls
import app.chat.util.CoupleState
import app.context.AppContext
import app.apiurl.GsonUtils
import app.prefs.AppCache
import app.request.CoupleApi
import chatroom.zalvonor.model.CoupleSettingBean
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import couple.model.ZalvonorConfigData
import couple.model.ZalvonorConfigListData

/**
 * 信物配置管理器
 * 负责从缓存或网络加载信物配置数据
 */
object ZalvonorConfigManager {

    // 信物配置列表，用于存储从服务器获取的信物数据
    private val configList = ArrayList<ZalvonorConfigData>()
    /**
     * Product ids of the current list, held separately so containsProductId is a set lookup;
     * storeConfig rebuilds it right after configList.
     */
    private val productIds = mutableSetOf<Int>()
    /**
     * Null until setCoupleSetting is called; while it is null, the hint getters return their local
     * default strings.
     */
    private var coupleSetting: CoupleSettingBean? = null

    @JvmStatic
    fun refresh() {
        loadConfig()
    }

    /**
     * 异步加载信物配置
     * 该方法会首先尝试从缓存中加载配置，然后发起网络请求来更新配置
     */
    @JvmStatic
    fun loadConfig(callback: ResultCallback? = null) {
        runQuietly {
            loadFromCache()
        }
    }

    /**
     * 从缓存加载并刷新信物配置
     *
     * 此方法首先尝试从AppCache中获取信物配置，如果配置存在且不为空，则使用Gson将其反序列化为KeepsakeConfigListData对象，
     * 并调用applyConfig方法应用该配置。之后，发起一个网络请求来刷新信物配置，并在请求成功后，
     * 再次应用从网络获取的最新配置。
     */
    private fun loadFromCache() {
        // 尝试从缓存中获取信物配置字符串
        val json = AppCache.getZalvonorConfig()
        // 如果缓存中存在有效的配置字符串，则进行解析并应用
        if (!TextUtils.isEmpty(json)) {
            // The cached data is applied before the request goes out, so readers see the last
            // saved list while the network call is pending.
            runQuietly {
                val data = GsonUtils.getGson().fromJson(json, ZalvonorConfigListData::class.java)
                applyConfig(data)
            }
        }

        // 发起网络请求，获取信物特权配置，并在成功后应用最新的配置
        CoupleHttpApi.getZalvonorPrivilegeConfig { result ->
            onConfigFetched(result)
        }
    }

    /**
     * Only a successful result with a non-null object replaces the state; on failure, the cached
     * or earlier list stays in place.
     */
    private fun onConfigFetched(result: HttpResult) {
        if (result.isSuccess) {
            val data = result.`object` as ZalvonorConfigListData?
            if (data != null) {
                applyConfig(data)
            }
        }
    }

    /**
     * 获取信物编辑提示信息
     * 
     * 该方法用于获取信物编辑界面的提示文本，优先使用后端配置的文本，
     * 若后端未配置则使用本地默认文本
     * 
     * @return 信物编辑界面的提示文本
     */
    @JvmStatic
    fun getZalvonorEditHint(): String {
        // Starts from the local default and is replaced only when the setting has a non-empty
        // msgsRemark; a null setting, or a null or empty remark, keeps the default.
        var txt = AppContext.getString(R.string.vst_string_cp_zalvonor_edit_default)

        coupleSetting?.let {
            if (!TextUtils.isEmpty(it.msgsRemark)) {
                txt = it.msgsRemark ?: ""
            }
        }

        return txt
    }

    @JvmStatic
    fun getSeatEditHint():String{
        // Same fallback rule as getZalvonorEditHint, using seatTips.
        var txt = AppContext.getString(R.string.vst_string_cp_zalvonor_seat_edit_default)

        coupleSetting?.let {
            if (!TextUtils.isEmpty(it.seatTips)) {
                txt = it.seatTips ?: ""
            }
        }

        return txt
    }

    @JvmStatic
    fun getHelpUrl():String{
        return ApiUrls.getRootUrl() + "/help/cp_zalvonor"
    }

    /**
     * 获取信物解锁状态
     */
    @JvmStatic
    fun isZalvonorUnlocked(): Boolean {
        val couple = CoupleState.getCouple()
        if (couple == null) {
            return false
        }

        // A couple with ID 0 counts as none. Unlocking needs zalvonor level 3 or higher.
        if (couple.getCoupleID() ==0L) {
            return false
        }
        return couple.getZalvonorLevel() >= 3
    }

    /**
     * 重新查询情侣设置信息
     */
    @JvmStatic
    fun reload(){
        // Only starts the query; coupleSetting is not changed here.
        CoupleApi.queryCoupleSetting()
    }

    /**
     * 设置情侣设置信息
     * 此方法用于保存用户的情侣设置数据，以便后续使用
     *
     * @param setting 包含情侣设置信息的对象，该对象包含了与情侣相关的各种设置
     */
    @JvmStatic
    fun setCoupleSetting(setting: CoupleSettingBean?){
        this.coupleSetting = setting
    }

    /**
     * 应用信物配置数据
     *
     * 该方法接收一个包含信物配置信息的KeepsakeConfigListData对象，并在运行时更新内部状态，
     * 以反映新的配置信息。它通过用新的配置信息替换配置列表中的内容，并更新相关的产品ID集合来实现这一点。
     *
     * @param data 包含信物配置信息的KeepsakeConfigListData对象，不允许为空。
     */
    private fun applyConfig(data: ZalvonorConfigListData) {
        runQuietly {
            storeConfig(data)
        }
    }

    /**
     * Each collection is cleared and refilled under its own lock, one after the other, so a reader
     * can briefly see the new configList alongside the old productIds. Duplicate product ids
     * collapse to one set entry.
     */
    private fun storeConfig(data: ZalvonorConfigListData) {
        synchronized(configList) {
            configList.clear()
            configList.addAll(data.list)
        }

        synchronized(productIds) {
            productIds.clear()
            for (c in data.list) {
                productIds.add(c.productId)
            }
        }
    }

    /**
     * 根据特权等级和戒指等级查找相应的信物配置数据
     * 此方法首先获取配置列表的同步锁，以确保在多线程环境下的安全访问
     * 它遍历配置列表中的每个信物配置数据，寻找一个与给定的特权等级和戒指等级匹配的数据
     *
     * @param privilegeLevel 特权等级，用于筛选信物配置
     * @param ringLevel 戒指等级，用于筛选信物配置
     * @return 如果找到匹配的信物配置数据，则返回该数据；如果没有找到，则返回null
     */
    fun findConfig(privilegeLevel: Int, ringLevel: Int): ZalvonorConfigData? {
        synchronized(configList) {
            return configList.firstOrNull {
                // Each stored ring level covers two requested levels: integer division maps 1 and
                // 2 to 1, 3 and 4 to 2, and 5 to 3. The first match in list order wins.
                privilegeLevel == it.privilegeLevel && it.ringLevel == ((ringLevel +1) / 2)
            }
        }
    }

    /**
     * 检查是否包含指定的产品ID
     * @param productId 待检查的产品ID
     * @return 如果productIds中包含该产品ID，则返回true；否则返回false
     */
    fun containsProductId(productId: Int): Boolean {
        synchronized(productIds) {
            return productIds.contains(productId)
        }
    }
}
