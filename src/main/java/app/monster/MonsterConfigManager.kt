/*
 * Keeps in-memory lists of monster and weapon configs, with every read and write synchronized on
 * the list it touches. A bulk load first seeds the list from JSON stored in AppCache, then
 * requests the full set from MonsterApi and replaces the list when that succeeds. A single-item
 * load appends to the list instead. Lookups use findLast, so a newer appended entry wins over
 * older duplicates. The loaded-handlers call the listener with the HttpResult whether or not the
 * request succeeded.
 */
package app.monster

import android.text.TextUtils
import api.web.ResultCallback
import api.web.HttpResult
import api.web.MonsterApi
import app.apiurl.GsonUtils
import app.prefs.AppCache
import chatroom.monster.model.MonsterAllConfigResult
import chatroom.monster.model.MonsterConfig
import chatroom.monster.model.MonsterConfigReward
import chatroom.monster.model.WeaponAllConfigResult
import chatroom.monster.model.WeaponConfig
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.lmkit.utils.runQuietly
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger2

object MonsterConfigManager {
    private val monsterConfigs = mutableListOf<MonsterConfig>()
    private val weaponConfigs = mutableListOf<WeaponConfig>()

    @JvmStatic
    fun supportsHitCombo(productId: Int): Boolean {
        // On a miss this starts an asynchronous reload and still returns false for the current
        // call. Only the exact string "1" counts as support.
        val config = synchronized(weaponConfigs) { weaponConfigs.findLast { it.productId == productId } }
        if (config == null) {
            reloadConfigs()
        }
        return config?.supportHitCombo == "1"
    }

    /**
     * Holds the weaponConfigs lock for the whole loop, so writers wait until every prefetch
     * request has been issued.
     */
    private fun prefetchAllWeaponImages() {
        synchronized(weaponConfigs) {
            for (config in weaponConfigs) {
                FrescoHelper.prefetchImageToDisk(
                    MonsterApi.monsterWeaponUrl(
                        config.weaponFilename
                    ), null
                )
            }
        }
    }

    fun prefetchWeaponImages() {
        this.runQuietly { prefetchAllWeaponImages() }
    }

    private fun cacheMonsterConfigs(result: MonsterAllConfigResult) {
        this.runQuietly { replaceMonsterConfigs(result) }
    }

    /**
     * clear and addAll run under one lock, so no reader sees the list empty partway through a
     * replace. The return value is addAll's, which is false for an empty list.
     */
    private fun replaceMonsterConfigs(result: MonsterAllConfigResult): Boolean {
        synchronized(monsterConfigs) {
            monsterConfigs.clear()
            return monsterConfigs.addAll(result.list)
        }
    }

    private fun cacheMonsterConfig(config: MonsterConfig) {
        this.runQuietly { addMonsterConfig(config) }
    }

    private fun addMonsterConfig(model: MonsterConfig): Boolean {
        // Appends without removing duplicates. Lookups using findLast then prefer this newer
        // entry.
        synchronized(monsterConfigs) { return monsterConfigs.add(model) }
    }

    private fun cacheWeaponConfig(config: WeaponConfig) {
        this.runQuietly { addWeaponConfig(config) }
    }

    private fun addWeaponConfig(model: WeaponConfig): Boolean {
        synchronized(weaponConfigs) { return weaponConfigs.add(model) }
    }

    private fun cacheWeaponConfigs(result: WeaponAllConfigResult) {
        this.runQuietly { replaceWeaponConfigs(result) }
    }

    private fun replaceWeaponConfigs(result: WeaponAllConfigResult): Boolean {
        synchronized(weaponConfigs) {
            weaponConfigs.clear()
            return weaponConfigs.addAll(result.list)
        }
    }

    /**
     * The stored JSON is parsed and installed synchronously, before the network request starts.
     * The inner catch records a parse failure and still lets the request go ahead. The outer catch
     * covers failures from AppCache or from starting the request, and in that case the listener is
     * never called.
     */
    @JvmStatic
    fun loadMonsterConfigs(listener: ResultCallback? = null) {
        try {
            val config = AppCache.getMonsterConfig()

            if (!TextUtils.isEmpty(config)) {
                try {
                    val result = GsonUtils.gson.fromJson(
                        config, MonsterAllConfigResult::class.java
                    )
                    // A null parse result throws at !! and is handled by the inner catch, leaving
                    // the current list unchanged.
                    this.cacheMonsterConfigs(result!!)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Logger2.exception(e, "MonsterConfigManager", true)
                }
            }

            MonsterApi.getAllMonsterConfig { httpResult: HttpResult ->
                onMonsterConfigsLoaded(listener, httpResult)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "MonsterConfigManager", true)
        }
    }

    private fun onMonsterConfigsLoaded(listener: ResultCallback?, httpResult: HttpResult) {
        if (httpResult.isSuccess) {
            val result = httpResult.data as MonsterAllConfigResult?
            if (result != null) {
                cacheMonsterConfigs(result)
            }
        }
        // The listener is called even when the request failed. The retries in MonsterBoxMessenger
        // depend on this callback to run at all.
        listener?.onCompleted(httpResult)
    }

    @JvmStatic
    fun loadWeaponConfigs(listener: ResultCallback? = null) {
        try {
            val userMonsterWeapon = AppCache.getWeaponConfig()

            if (!TextUtils.isEmpty(userMonsterWeapon)) {
                try {
                    val result = GsonUtils.gson.fromJson(
                        userMonsterWeapon, WeaponAllConfigResult::class.java
                    )
                    this.cacheWeaponConfigs(result!!)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Logger2.exception(e, "MonsterConfigManager", true)
                }
            }

            MonsterApi.getAllWeaponConfig { httpResult: HttpResult ->
                onWeaponConfigsLoaded(listener, httpResult)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "MonsterConfigManager", true)
        }
    }

    private fun onWeaponConfigsLoaded(listener: ResultCallback?, httpResult: HttpResult) {
        if (httpResult.isSuccess) {
            val result = httpResult.data as WeaponAllConfigResult?
            if (result != null) {
                cacheWeaponConfigs(result)
            }
        }
        listener?.onCompleted(httpResult)
    }

    /**
     * Starts both bulk loads without waiting for either and without any ordering between them.
     */
    @JvmStatic
    fun reloadConfigs() {
        loadMonsterConfigs()
        loadWeaponConfigs()
    }

    @JvmStatic
    fun findMonsterReward(rewardId: Int, type: Int): MonsterConfigReward? {
        // Searches only the config for the current monster type taken from
        // MonsterInfoManager.stateFlow. When there is no state, type 0 is used.
        val stateHolder = MonsterInfoManager.stateFlow.value
        val state = stateHolder?.value
        val monsterType = if (state != null) state.monsterType else 0
        val config = findMonsterConfig(monsterType)
        if (config == null || config.list == null) {
            return null
        }

        var reward: MonsterConfigReward? = null
        // Walks the list in reverse, so the last matching entry wins, consistent with findLast
        // elsewhere.
        for (item in config.list!!.asReversed()) {
            if (rewardId == item.rewardID && type == item.rewardType) {
                reward = item
                break
            }
        }
        return reward
    }

    @JvmStatic
    fun getRewardFilePath(rewardId: Int, rewardType: Int): String? {
        val reward = findMonsterReward(rewardId, rewardType)
        // When no reward is found, null is passed to monsterRewardUrl and the return value is
        // whatever that call gives.
        return MonsterApi.monsterRewardUrl(if (reward != null) reward.rewardFilename else null)
    }

    @JvmStatic
    fun getMonsterFilePath(monsterType: Int): String? {
        val config = findMonsterConfig(monsterType)
        return MonsterApi.monsterUrl(if (config != null) config.monsterFilename else null)
    }

    @JvmStatic
    fun loadMonsterConfig(monsterType: Int, listener: ResultCallback?) {
        try {
            MonsterApi.getMonsterConfig(monsterType) { httpResult: HttpResult ->
                onMonsterConfigLoaded(listener, httpResult)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "MonsterConfigManager", true)
        }
    }

    private fun onMonsterConfigLoaded(listener: ResultCallback?, httpResult: HttpResult) {
        if (httpResult.isSuccess) {
            val config = httpResult.data as MonsterConfig?
            if (config != null) {
                cacheMonsterConfig(config)
            }
        }
        listener?.onCompleted(httpResult)
    }

    @JvmStatic
    fun loadWeaponConfig(weaponId: Int, weaponType: Int, listener: ResultCallback?) {
        try {
            MonsterApi.getWeaponConfig(weaponId, weaponType) { httpResult: HttpResult ->
                onWeaponConfigLoaded(listener, httpResult)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.exception(e, "MonsterConfigManager", true)
        }
    }

    private fun onWeaponConfigLoaded(listener: ResultCallback?, httpResult: HttpResult) {
        if (httpResult.isSuccess) {
            val config = httpResult.data as WeaponConfig?
            if (config != null) {
                cacheWeaponConfig(config)
            }
        }
        listener?.onCompleted(httpResult)
    }

    fun findMonsterConfig(monsterType: Int): MonsterConfig? {
        synchronized(monsterConfigs) { return monsterConfigs.findLast { monsterType == it.monsterType } }
    }

    fun findWeaponConfig(productId: Int, productType: Int): WeaponConfig? {
        // Matches productId against weaponId and productType against monsterType.
        synchronized(weaponConfigs) { return weaponConfigs.findLast { productId == it.weaponId && productType == it.monsterType } }
    }

    fun getWeaponFilePath(weaponId: Int): String? {
        // Matches on weaponId alone, unlike findWeaponConfig, so the newest entry with that ID is
        // used whatever its type.
        val config = synchronized(weaponConfigs) { weaponConfigs.findLast { weaponId == it.weaponId } }
        return MonsterApi.monsterWeaponUrl(if (config != null) config.weaponFilename else null)
    }
}
