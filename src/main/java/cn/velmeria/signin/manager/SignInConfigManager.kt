/*
 * Keeps sign-in reward settings in memory, grouped by sign-in count. init fills them from the
 * local database, and requestDataFromServer fills them from the server and also writes the fetched
 * list back to that table. Both paths go through saveSigInRewardConfig, and readers take the
 * groups from obtainSignInRewardConfigValues.
 */
package cn.velmeria.signin.manager

import api.web.TaskWebApi
import app.apiurl.ApiUrlCache
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.signin.model.SignInRewardInfo
import database.DbConfig
import database.table.config.SignInRewardTable
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * 后台可自定义的签到配置模块
 *
 */
object SignInConfigManager {

    private const val apiUrl = "/attend/reward_config_list"

    /**
     * Maps signInNum to that count's rewards; it is only replaced wholesale, under the object's
     * lock.
     */
    private val signInRewardConfigTable = ConcurrentHashMap<Int, MutableList<SignInRewardInfo>>()

    @JvmStatic
    fun requestDataFromServer() {
        // The fetch runs only while the cache allows this path; success marks it disabled, while a
        // failed or null result changes nothing.
        if (ApiUrlCache.isAllowed(apiUrl)) {
            TaskWebApi.fetchSignInRewards { httpResult ->
                val t = httpResult.`object` as List<SignInRewardInfo>?
                if (httpResult.isSuccess && t != null) {
                    saveSigInRewardConfig(t)
                    DatabaseManager.getDataTable(
                        DbConfig::class.java,
                        SignInRewardTable::class.java
                    )?.apply {
                        saveAll(httpResult.`object` as List<SignInRewardInfo>?)
                    }
                    ApiUrlCache.markDisabled(apiUrl)

                    // 通知签到奖励配置已更新
                    MessageProxy.sendEmptyMessage(40090035)
                }
            }
        }
    }

    @Synchronized
    private fun saveSigInRewardConfig(list: List<SignInRewardInfo>) {
        val configMap = LinkedHashMap<Int, MutableList<SignInRewardInfo>>()
        list.forEach {
            val signInNum = it.signInNum
            configMap.getOrPut(signInNum) {
                mutableListOf()
            }.add(it)
        }
        // sortWith is stable, so the second sort leaves rewardId ascending with ties kept
        // type-descending: (id 1,type 2),(id 1,type 5),(id 0,type 1) ends as (0,1),(1,5),(1,2).
        configMap.values.forEach { list ->
            list.sortWith { lhs, rhs -> rhs.type.compareTo(lhs.type) }
            list.sortWith { lhs, rhs -> lhs.rewardId.compareTo(rhs.rewardId) }
        }
        // Clearing first drops counts absent from the new list.
        signInRewardConfigTable.clear()
        signInRewardConfigTable.putAll(configMap)
    }

    fun init() {
        DatabaseManager.getDataTable(DbConfig::class.java, SignInRewardTable::class.java)
            ?.apply {
                queryAll()?.let {
                    saveSigInRewardConfig(it)
                }
            }
    }

    @Synchronized
    fun obtainSignInRewardConfigValues(): List<List<SignInRewardInfo>> = signInRewardConfigTable.values.toList()
}
