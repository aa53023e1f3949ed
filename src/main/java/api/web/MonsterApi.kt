/*
 * Calls the gallery service for monster and weapon configuration and builds upload and help URLs
 * for monster assets. Each request method creates one ApiResult that starts as failure and parses
 * the JSON body with the shared Gson inside runQuietly. It sets the object and success only when
 * the parsed code is 0, and it completes the listener from both callbacks. The two all-config
 * calls also store the raw body in ConfigCache, but only after it parses with code 0. The
 * single-config calls cache nothing and deliver the inner info object rather than the wrapper.
 */
package api.web

import cache.ConfigCache
import chatroom.monster.model.MonsterAllConfigResult
import chatroom.monster.model.MonsterSingleConfigResult
import chatroom.monster.model.WeaponAllConfigResult
import chatroom.monster.model.WeaponSingleConfigResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import cn.velmeria.lmkit.utils.runQuietly
import app.apiurl.GsonUtils
import logging.Logger2
import okhttp3.Headers
import org.json.JSONObject
import app.events2.ApiUrls

object MonsterApi {

    /**
     * Log tag shared by every request in this object.
     */
    val tag = "MonsterWepApi"

    @JvmStatic
    fun getAllWeaponConfig(listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/monster/all_weapon_config"
        val request = HttpRequest(url)
        val apiResult = ApiResult(false)
        val mainHandler = Dispatcher.getMainHandler()
        request.getAsync(object : JsonCallback(mainHandler) {
            override fun onResponse(response: JSONObject?, headers: Headers?) {
                Logger2.debug(tag, "monster/all_weapon_config response:$response")
                // A null response becomes the text "null", which Gson parses to null, so this path
                // skips the cache and falls through to the failure result.
                val result = runQuietly {
                    val data = response.toString()
                    // The raw body is cached only after it parses and its code is zero.
                    val parsed = GsonUtils.getGson().fromJson(data, WeaponAllConfigResult::class.java)
                    if (parsed != null && parsed.code == 0) ConfigCache.saveWeaponAllConfig(data)
                    parsed
                }
                // The code is checked again because the block returns the parsed object even when
                // its code is nonzero. Such an object was not cached and must not count as
                // success.
                if (result != null && result.code == 0) {
                    // The whole WeaponAllConfigResult is delivered, not a field of it.
                    apiResult.setObject(result)
                    apiResult.setSuccess(true)
                }
                listener.onCompleted(apiResult)
            }

            override fun onFailure(e: Exception?) {
                // The listener runs before the error is logged, and it receives the result still
                // marked as failure.
                listener.onCompleted(apiResult)
                Logger2.error(tag, "monster/all_weapon_config error")
            }
        })
    }

    @JvmStatic
    fun getAllMonsterConfig(listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/monster/all_config"
        val request = HttpRequest(url)
        val apiResult = ApiResult(false)
        val mainHandler = Dispatcher.getMainHandler()
        request.getAsync(object : JsonCallback(mainHandler) {
            override fun onResponse(response: JSONObject?, headers: Headers?) {
                Logger2.debug(tag, "monster/all_config response:$response")
                val result = runQuietly {
                    val data = response.toString()
                    // Same order as the weapon config: parse and check the code, then cache.
                    val parsed = GsonUtils.getGson().fromJson(data, MonsterAllConfigResult::class.java)
                    if (parsed != null && parsed.code == 0) ConfigCache.saveMonsterAllConfig(data)
                    parsed
                }
                if (result != null && result.code == 0) {
                    // As with weapons, the full MonsterAllConfigResult wrapper is the delivered
                    // object.
                    apiResult.setObject(result)
                    apiResult.setSuccess(true)
                }
                listener.onCompleted(apiResult)
            }

            override fun onFailure(e: Exception?) {
                listener.onCompleted(apiResult)
                Logger2.error(tag, "monster/all_config error")
            }
        })
    }

    @JvmStatic
    fun monsterUrl(bg: String?): String? {
        return ApiUrls.getUploadUrl() + "/monster/1/" + bg
    }

    fun monsterWeaponUrl(bg: String?): String? {
        return ApiUrls.getUploadUrl() + "/monster_weapon/1/" + bg
    }

    @JvmStatic
    fun monsterRewardUrl(bg: String?): String? {
        return ApiUrls.getUploadUrl() + "/monster_reward/1/" + bg
    }

    /**
     * Builds the same string as monsterRewardUrl for the same argument.
     */
    fun monsterRewardUrlOf(reward: String?): String? {
        return ApiUrls.getUploadUrl() + "/monster_reward/1/" + reward
    }

    /**
     * Uses the root URL rather than the upload URL. monster_type is appended to the query string
     * as is, so null becomes "monster_type=null".
     */
    fun monsterSubdueInfoUrl(monsterType: Int?): String? {
        return ApiUrls.getRootUrl() + "/help/monsters_subdue_information?monster_type=" + monsterType
    }

    /**
     * 获取单个守护兽信息接口
     */
    @JvmStatic
    fun getMonsterConfig(monsterType: Int, listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/monster/config"
        val request = HttpRequest(url)
        // monster_type is the only parameter sent for a single monster lookup.
        request.addParam("monster_type", monsterType)
        val apiResult = ApiResult(false)
        val mainHandler = Dispatcher.getMainHandler()
        request.getAsync(object : JsonCallback(mainHandler) {
            override fun onResponse(response: JSONObject?, headers: Headers?) {
                Logger2.error(tag, "monster/config response:$response")
                val monsterInfoResult = runQuietly {
                    val data = response.toString()
                    GsonUtils.getGson().fromJson(data, MonsterSingleConfigResult::class.java)
                }
                if (monsterInfoResult != null && monsterInfoResult.code == 0) {
                    // Only the inner monsterInfo is delivered, not the MonsterSingleConfigResult
                    // around it.
                    apiResult.setObject(monsterInfoResult.monsterInfo)
                    apiResult.setSuccess(true)
                }
                listener.onCompleted(apiResult)
            }

            override fun onFailure(e: Exception?) {
                listener.onCompleted(apiResult)
                Logger2.error(tag, "monster/config error")
            }
        })
    }

    /**
     * 获取单个武器信息接口
     */
    @JvmStatic
    fun getWeaponConfig(monsterType: Int, weaponId: Int, listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/monster/weapon_config"
        val request = HttpRequest(url)
        // monster_type and weapon_id together select one weapon. On code 0, the delivered object
        // is weaponInfo taken from the wrapper.
        request.addParam("monster_type", monsterType)
        request.addParam("weapon_id", weaponId)
        val apiResult = ApiResult(false)
        val mainHandler = Dispatcher.getMainHandler()
        request.getAsync(object : JsonCallback(mainHandler) {
            override fun onResponse(response: JSONObject?, headers: Headers?) {
                Logger2.debug(tag, "monster/weapon_config response:$response")
                val weaponModel = runQuietly {
                    val data = response.toString()
                    GsonUtils.getGson().fromJson(data, WeaponSingleConfigResult::class.java)
                }
                if (weaponModel != null && weaponModel.code == 0) {
                    apiResult.setObject(weaponModel.weaponInfo)
                    apiResult.setSuccess(true)
                }
                listener.onCompleted(apiResult)
            }

            override fun onFailure(e: Exception?) {
                listener.onCompleted(apiResult)
                Logger2.error(tag, "monster/weapon_config error")
            }
        })
    }
}
