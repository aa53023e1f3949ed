/*
 * Holds gift-praise state: two enable flags, the member's praise power, privilege configs and
 * product lists from the server, plus server and custom thank texts. loadPrivileges rebuilds the
 * privilege and product structures while holding the allProductIds lock. canUseProduct reads them
 * under the same lock and checks them against the current praise level. Custom thank texts are
 * stored in UserSettings as one JSON array string, which is rewritten in full on each add or
 * removal. updatePraisePower replaces the power object, stamps its end times and broadcasts a
 * message.
 */
package app.chatroom.room

import api.web.GiftWebApi
import app.events2.ApiUrls
import chatroom.core.model.MemberGiftPraisePower
import chatroom.core.model.RoomGiftPraisePrivilegeConfig
import chatroom.core.model.ThankTextConfig
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import app.request.ChatRoomRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.prefs.UserSettings
import app.context.AppContext
import toast.ToastUtils

object GiftPraiseManager {

    /**
     * Volatile so a flag written on one thread is seen by readers on others; setEnabled, setReady
     * and reset write it.
     */
    @Volatile
    private var enabled = false

    @Volatile
    private var thanksEnabled = false

    /**
     * Replaced as a whole; only updatePraisePower also sets its end-time fields.
     */
    @Volatile
    private var praisePower = MemberGiftPraisePower()

    /**
     * Keyed by privilege id; getBannerUrl reads it.
     */
    private val privilegeConfigs = ConcurrentHashMap<Int, RoomGiftPraisePrivilegeConfig>()
    private val thankTexts = ArrayList<ThankTextConfig>()
    private val customThankTexts = ArrayList<ThankTextConfig>()

    /**
     * Raw product ids per privilege id, as received from the server.
     */
    private val productIdsByPrivilege = ConcurrentHashMap<Int, List<Int>>()
    /**
     * Cumulative product ids per level, derived from productIdsByPrivilege by
     * rebuildProductIdsByLevel.
     */
    private val productIdsByLevel = ConcurrentHashMap<Int, List<Int>>()
    /**
     * Flat list of every product id named by any privilege, and also the lock that guards the
     * rebuild in loadPrivileges.
     */
    private val allProductIds = ArrayList<Int>()

    @JvmStatic
    fun isThanksEnabled(): Boolean = thanksEnabled

    @JvmStatic
    fun setThanksEnabled(enabled: Boolean) {
        thanksEnabled = enabled
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun sendThankText(thanksWord: String, thankType: Int) {
        ChatRoomRequest.setThanksWord(thanksWord, thankType)
    }

    // 累积各特权的商品 id
    private fun rebuildProductIdsByLevel() {
        // Each level maps to its own product ids plus those of every lower level. With privilege
        // 1 → [10] and 2 → [20], visited 1 then 2, level 2 gets [10, 20].
        productIdsByLevel.clear()
        // Privilege ids act as levels and are visited in ascending numeric order.
        val levels = productIdsByPrivilege.keys.sorted()
        // A set, so a product listed under several levels appears only once.
        val cumulative = mutableSetOf<Int>()
        for (level in levels) {
            productIdsByPrivilege[level]?.let { cumulative.addAll(it) }
            // toList takes a snapshot, so ids added for higher levels do not leak into lower ones.
            productIdsByLevel[level] = cumulative.toList()
        }
    }

    @JvmStatic
    fun setReady(ready: Boolean) {
        // Sets both flags together; setEnabled and setThanksEnabled change them one at a time.
        enabled = ready
        thanksEnabled = ready
    }

    @JvmStatic
    fun requestPraiseRefresh() {
        ChatRoomRequest.useGiftPraiseSoar()
    }

    @JvmStatic
    fun canUseProduct(productId: Int): Boolean {
        return synchronized(allProductIds) {
            // A product that no privilege lists has no restriction. With {1:[10], 2:[10,20]} at
            // level 1, product 30 gives true, 10 gives true and 20 gives false.
            if (!allProductIds.contains(productId)) return true
            // A level with no entry, such as 0 in that example, blocks every listed product.
            val available = productIdsByLevel[getPraiseLevel()] ?: return false
            available.contains(productId)
        }
    }

    @JvmStatic
    fun reset() {
        praisePower = MemberGiftPraisePower()
        // Leaves thanksEnabled and the loaded configs as they are.
        enabled = false
    }

    @JvmStatic
    fun getPraiseLevel(): Int = praisePower.praiseLevel

    @JvmStatic
    fun getThankTextList(): List<ThankTextConfig> {
        // Works on a copy, so adding the button entry never changes the stored custom texts.
        val result = ArrayList(customThankTexts)
        // Below six custom texts an add-button entry is appended: 5 texts give 6 entries, while 6
        // texts give 6 entries with no button.
        if (result.size < 6) {
            val addText = AppContext.getString(R.string.vst_string_room_praise_thank_add)
            result.add(ThankTextConfig(4, 0, addText, true, 1))
        }
        return result
    }

    /**
     * Copied under the lock so callers can iterate while a reload runs.
     */
    @JvmStatic
    fun getAllProductIds(): List<Int> = synchronized(allProductIds) { ArrayList(allProductIds) }

    @JvmStatic
    fun getPraisePower(): MemberGiftPraisePower = praisePower

    @JvmStatic
    fun getBannerUrl(privilegeId: Int): String {
        // An unknown id or a null config yields an empty string.
        if (privilegeConfigs.containsKey(privilegeId)) {
            val config = privilegeConfigs[privilegeId]
            return config?.let {
                getPrivilegeFileUrl(config.bannerFilename)
            } ?: ""
        }
        return ""
    }

    fun getPrivilegeFileUrl(fileName: String): String {
        return ApiUrls.getAvatarUrl() + "/praise_privilege/1/" + fileName
    }

    /**
     * Returns the live list that loadThankTexts clears and refills.
     */
    @JvmStatic
    fun getThankTexts(): List<ThankTextConfig> = thankTexts

    @JvmStatic
    fun loadPrivileges() {
        GiftWebApi.queryPraisePrivilege { result ->
            if (result.isSuccess) {
                // Clearing and refilling under one lock keeps canUseProduct from seeing a
                // half-built state.
                synchronized(allProductIds) {
                    privilegeConfigs.clear()
                    productIdsByPrivilege.clear()
                    allProductIds.clear()
                    @Suppress("UNCHECKED_CAST")
                    val configs = result.`object` as List<RoomGiftPraisePrivilegeConfig>?
                    configs?.forEach { item ->
                        privilegeConfigs[item.id] = item
                        productIdsByPrivilege[item.id] = item.productIds
                        // Each id is converted with toInt before it goes into the flat list.
                        item.productIds?.forEach { id ->
                            allProductIds.add(id.toInt())
                        }
                    }
                    // Runs after productIdsByPrivilege is filled and still inside the lock.
                    rebuildProductIdsByLevel()
                }
            }
        }
        // Runs as soon as the privilege request is issued, without waiting for its response.
        loadCustomThankTexts()
    }

    @JvmStatic
    fun loadThankTexts(callback: (List<ThankTextConfig>) -> Unit) {
        GiftWebApi.queryThankWord { result ->
            if (result.isSuccess) {
                // The list is cleared and refilled only on success; on failure the callback gets
                // the texts from the last success.
                thankTexts.clear()
                @Suppress("UNCHECKED_CAST")
                val texts = result.`object` as List<ThankTextConfig>?
                texts?.forEach { item -> thankTexts.add(item) }

                Dispatcher.runOnUiThread {
                    callback.invoke(thankTexts)
                }

            } else {
                Dispatcher.runOnUiThread {
                    callback.invoke(thankTexts)
                }
            }
        }

    }

    @JvmStatic
    fun updatePraisePower(data: MemberGiftPraisePower) {
        synchronized(this) {
            praisePower = data
            // Durations are in seconds and become absolute end times in milliseconds: a
            // calcDuration of 30 gives now + 30000.
            praisePower.calcDurationEndTime =
                System.currentTimeMillis() + praisePower.calcDuration * 1000
            praisePower.soarDurationEndTime =
                System.currentTimeMillis() + praisePower.soarDuration * 1000
        }
        // 通知送礼赞美能量变化
        MessageProxy.sendMessage(40120394)
    }

    @JvmStatic
    fun removeCustomThankText(data: ThankTextConfig) {
        // Saving while the lock is held writes the list exactly as it stands after the removal.
        synchronized(customThankTexts) {
            customThankTexts.remove(data)
            saveCustomThankTexts()
        }
    }

    /**
     * Each config becomes an object with five fields; an entry whose put throws is skipped, and
     * the array replaces the stored value.
     */
    private fun saveCustomThankTexts() {
        val array = JSONArray()
        for (config in customThankTexts) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("cfgId", config.cfgId)
                jsonObject.put("region", config.region)
                jsonObject.put("text", config.text)
                jsonObject.put("isAddBtn", config.isAddBtn)
                jsonObject.put("thankType", config.thankType)
                array.put(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val value = array.toString()
        UserSettings.setRoomCustomPraiseTag(value)
    }

    fun loadCustomThankTexts() {
        // Clears first; a malformed entry ends parsing there, and the entries read before it are
        // kept.
        customThankTexts.clear()
        val data = UserSettings.getRoomCustomPraiseTag()
        try {
            val array = JSONArray(data)
            val length = array.length()
            for (i in 0 until length) {
                val jsonObject = array.getJSONObject(i)
                val cfgId = jsonObject.getInt("cfgId")
                val region = jsonObject.getInt("region")
                val text = jsonObject.getString("text")
                val isAddBtn = jsonObject.getBoolean("isAddBtn")
                val thankType = jsonObject.getInt("thankType")
                val config = ThankTextConfig(cfgId, region, text, isAddBtn, thankType)

                customThankTexts.add(config)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun addCustomThankText(text: String) {
        // A duplicate text is rejected with a toast and nothing is saved.
        if (customThankTexts.find { cal -> cal.text == text } != null) {
            ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_room_praise_custom_thank_word_exist))
            return
        }
        // A new entry uses the same cfgId, region and thankType as the add-button entry but with
        // isAddBtn false, and it is persisted right away.
        customThankTexts.add(ThankTextConfig(4, 0, text, false, 1))
        val array = JSONArray()
        for (config in customThankTexts) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("cfgId", config.cfgId)
                jsonObject.put("region", config.region)
                jsonObject.put("text", config.text)
                jsonObject.put("isAddBtn", config.isAddBtn)
                jsonObject.put("thankType", config.thankType)
                array.put(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val value = array.toString()
        UserSettings.setRoomCustomPraiseTag(value)
    }
}
