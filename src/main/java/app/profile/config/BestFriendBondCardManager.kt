package app.profile.config

import api.web.HttpResult
import api.web.ResultCallback
import bestfriend.web.BestFriendWebApi
import profile.model.BestFriendBondCardConfig
import profile.model.BestFriendBondCardConfigItemResult
import java.util.concurrent.ConcurrentHashMap

/**
 * 亲密关系卡面配置管理器
 * Caches the bond card configs by card id and by product id. A config missing from the cache is
 * fetched from the server; the callback then gets a result whose object is the
 * BestFriendBondCardConfig.
 */
object BestFriendBondCardManager {

    private val configsByCfgId = ConcurrentHashMap<Int, BestFriendBondCardConfig>()
    private val configsByProductId = ConcurrentHashMap<Int, BestFriendBondCardConfig>()

    @JvmStatic
    fun getConfigByCfgId(cfgId: Int): BestFriendBondCardConfig? = configsByCfgId[cfgId]

    @JvmStatic
    fun getConfigByProductId(productId: Int): BestFriendBondCardConfig? = configsByProductId[productId]

    @JvmStatic
    fun requestConfigByCfgId(cfgId: Int, callback: (HttpResult) -> Unit) {
        requestConfigByCfgId(cfgId, ResultCallback { callback(it) })
    }

    @JvmStatic
    fun requestConfigByCfgId(cfgId: Int, callback: ResultCallback) {
        val cached = configsByCfgId[cfgId]
        if (cached != null) {
            callback.onCompleted(loadedResult(cached))
            return
        }
        BestFriendWebApi.fetchBondCardItemByCfg(cfgId, ResultCallback { result -> onConfigLoaded(result, callback) })
    }

    /** The bond card of a relation, by its card id. */
    @JvmStatic
    fun requestBondCard(bondCardId: Int, callback: (HttpResult) -> Unit) {
        requestConfigByCfgId(bondCardId, callback)
    }

    @JvmStatic
    fun requestConfigByProductId(productId: Int, callback: (HttpResult) -> Unit) {
        requestConfigByProductId(productId, ResultCallback { callback(it) })
    }

    @JvmStatic
    fun requestConfigByProductId(productId: Int, callback: ResultCallback) {
        val cached = configsByProductId[productId]
        if (cached != null) {
            callback.onCompleted(loadedResult(cached))
            return
        }
        BestFriendWebApi.fetchBondCardItemByProduct(productId, ResultCallback { result -> onConfigLoaded(result, callback) })
    }

    /**
     * The web result carries the item result; the caller gets the config itself, which is cached
     * under both of its ids.
     */
    private fun onConfigLoaded(result: HttpResult, callback: ResultCallback) {
        val config = (result.`object` as? BestFriendBondCardConfigItemResult)?.data
        if (!result.isSuccess || config == null) {
            callback.onCompleted(HttpResult(false))
            return
        }
        if (config.cfgId > 0) {
            configsByCfgId[config.cfgId] = config
        }
        if (config.productId > 0) {
            configsByProductId[config.productId] = config
        }
        callback.onCompleted(loadedResult(config))
    }

    private fun loadedResult(config: BestFriendBondCardConfig): HttpResult {
        val result = HttpResult(true)
        result.setObject(config)
        return result
    }
}
