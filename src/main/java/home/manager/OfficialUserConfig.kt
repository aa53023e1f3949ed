/*
 * Keeps the official user id list in memory, seeded from JSON in PrefsStore and replaced by a
 * server fetch. refreshIfNeeded requests only while ApiUrlCache allows the endpoint. A successful
 * non-null result marks the endpoint disabled, saves the JSON, reparses it into the list and sends
 * a MessageProxy message.
 */
package home.manager

import api.web.HttpResult
import api.web.OfficialUserCfgApi
import app.apiurl.ApiUrlCache
import app.apiurl.GsonUtils
import app.prefs.PrefsStore
import cn.velmeria.common.torvedor.utils.MessageProxy
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object OfficialUserConfig {
    /**
     * Parsed on first access to the object, so ids saved by an earlier successful fetch are
     * available before any request.
     */
    private var officialUserIds: List<Int> =
        GsonUtils.getGson().fromJson<List<Int>>(PrefsStore.getOfficialUserIds(), OfficialUserIdsType().type)

    private fun applyConfig(result: HttpResult) {
        // A failed or empty result changes nothing, leaving the endpoint allowed so a later
        // refreshIfNeeded requests again.
        if (result.isSuccess() && result.getObject() != null) {
            // Once marked disabled, refreshIfNeeded skips the request.
            ApiUrlCache.markDisabled("user/get_official_user_cfg")
            val json = GsonUtils.getGson().toJson(result.getObject())
            PrefsStore.setOfficialUserIds(json)
            val listType: Type = OfficialUserIdsType().getType()
            // The list is parsed from the same JSON that was saved, so memory and prefs agree.
            officialUserIds = GsonUtils.getGson().fromJson<List<Int>>(json, listType)
            MessageProxy.sendMessage(40000054)
        }
    }

    fun requestConfig() {
        OfficialUserCfgApi.fetchOfficialUserCfg { result ->
            applyConfig(result)
        }
    }


    fun getOfficialUserIds(): List<Int> {
        return OfficialUserConfig.officialUserIds
    }

    @JvmStatic
    fun refreshIfNeeded() {
        if (ApiUrlCache.isAllowed("user/get_official_user_cfg")) {
            this.requestConfig()
        }
    }


    /**
     * The TypeToken subclass keeps the generic List<Int> type that Gson needs to parse the JSON.
     */
    class OfficialUserIdsType : TypeToken<List<Int>>()
}
