/*
 * Keeps process-wide caches of fun-room types, the user's room scene states, per-id gift lists and
 * per-type tokens, filling them from web API callbacks and a coroutine request. getRoomTypes
 * replaces roomTypes and merges into roomTypesById, and refreshScenes replaces roomScenes on the
 * main thread. The contains, first and hasMultiple queries then filter roomTypes by roomType 1 or
 * 0 and match ids against scenes whose time is above zero. clearAll empties every cache and at
 * once calls refreshRoomTypes, so the data refills asynchronously. Gift and theme lookups read
 * their caches first and go to the network on a miss or a forced refresh.
 */
package app.chatroom.room

import androidx.fragment.app.FragmentActivity
import api.web.FunRoomWebApi
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.context.AppContext
import app.coroutine.launchOrNull
import app.events2.ApiUrls
import app.request.RoomSceneRequests
import chatroom.core.model.FunRoomGiftEffectItem
import chatroom.core.model.FunRoomSceneStateListBean
import chatroom.core.model.FunRoomTypeListBean
import chatroom.core.model.FunRoomTypeListResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import common.widget.dialog.YWAlertDialog
import download.DownloadListener2
import download.DownloadManager
import download.DownloadTask
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import logging.Logger2
import toast.ToastUtils

object FunRoomManager {

    private const val TAG = "FunRoomManager"
    
    var currentRoomName = ""
    /**
     * True when the last stored scene list had an entry with time above zero; clearAll and
     * clearMemoryCache reset it to false.
     */
    private var hasRoomScenes = false
    /**
     * Copy-on-write, so the many filter calls iterate a snapshot and a concurrent clear and addAll
     * in getRoomTypes cannot break that iteration.
     */
    private val roomTypes = CopyOnWriteArrayList<FunRoomTypeListBean>()
    /**
     * Plain list: every read and write of it in this object happens inside
     * synchronized(roomScenes).
     */
    private val roomScenes = mutableListOf<FunRoomSceneStateListBean>()
    /**
     * Keyed by the id passed to getRoomGiftList; getRoomGiftEffectById reads it with its sceneId.
     */
    private val typeListCache = mutableMapOf<Int, FunRoomTypeListResult>()
    private val roomTokens = ConcurrentHashMap<Int, String>()
    /**
     * Entries come from storeTypesById and getRoomHeat. It is cleared when a type fetch fails or
     * returns nothing, even though roomTypes keeps its old contents.
     */
    private val roomTypesById = ConcurrentHashMap<Int, FunRoomTypeListBean>()    
    /**
     * These strings are resolved once, when the object is first initialized.
     */
    private val themeStyleNames = listOf(
        AppContext.getString2(R.string.vst_fun_room_theme_style),
        AppContext.getString2(R.string.vst_fun_room_theme_seat_style),
        AppContext.getString2(R.string.vst_fun_room_theme_double_style),
        AppContext.getString2(R.string.vst_fun_room_theme_enter_room)
    )
    
    /**
     * Only logs the outcome; callers of downloadThemeFile get no result.
     */
    private class DownloadCallback(private val url: String, private val filePath: String) : DownloadListener2() {
        override fun onFailed(task: DownloadTask?) {
            Logger2.log("FunRoomManager", "url = $url, filePath = $filePath, download fail!")
        }

        override fun onSuccess(task: DownloadTask?) {
            Logger2.log("FunRoomManager", "url = $url, filePath = $filePath, download success!")
        }
    }

    /**
     * Returns an empty string when no cached type has that id.
     */
    @JvmStatic
    fun getRoomTypeName(roomType: Int): String =
        roomTypes.find { it.id == roomType }?.name.orEmpty()
  
    @JvmStatic
    fun getRoomTypes(callback: (result: List<FunRoomTypeListBean>?) -> Unit) {
        // Success with a non-empty list replaces roomTypes and calls back with it. Success with an
        // empty or null list clears only the index and calls back null. Codes -50001 and -50002
        // change nothing and pass back the current roomTypes, which may be empty. Any other
        // failure clears the index and calls back null.
        FunRoomWebApi.getFunRoomThemeList { result ->
            if (result.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                val list = result.`object` as List<FunRoomTypeListBean>?
                if (!list.isNullOrEmpty()) {
                    roomTypes.run {
                        clear()
                        addAll(list)
                    }
                    storeTypesById(list)
                    callback(list)
                    // Leaving here keeps the success path from falling through to the index clear
                    // and the null callback.
                    return@getFunRoomThemeList
                }
                roomTypesById.clear()
                callback(null)
            } else if (result.code == -50001 || result.code == -50002) {
                // These codes fall back to the cached list
                callback(roomTypes)
            } else {
                roomTypesById.clear()
                callback(null)
            }
        }
    }

    /**
     * The callback can run twice: first with the cached matches, only when there are some, then
     * again after a forced refresh. Example: the cache holds only roomType 1 entries and roomType
     * 0 is asked with forceRefresh false, so the callback never runs. An empty cache always
     * fetches, whatever forceRefresh is.
     */
    fun getRoomTypeList(forceRefresh: Boolean, roomType: Int, callback: (roomList: List<FunRoomTypeListBean>?) -> Unit) {
        if (roomTypes.isEmpty()) {
            getRoomTypes { rooms ->
                callback(rooms?.filter { it.roomType == roomType })
            }
            return
        }
        val cachedRooms = roomTypes.filter { it.roomType == roomType }
        if (cachedRooms.isNotEmpty()) {
            callback(cachedRooms)
        }
        if (forceRefresh) {
            getRoomTypes { rooms ->
                callback(rooms?.filter { it.roomType == roomType })
            }
        }
    }
    
    /**
     * Starts both requests and discards their results; only the caches they fill matter.
     */
    fun refreshRoomTypes() {
        getRoomTypes { ignoreRoomList(it) }
        refreshScenes(listener = { ignoreFlag(it) })
    }
    
    @JvmStatic
    @JvmOverloads
    fun refreshScenes(scope: CoroutineScope = GlobalScope, listener: (result: Boolean) -> Unit = { ignoreFlag(it) }) {
        // A null transaction result becomes HttpResult(false), so the listener still runs and
        // receives false.
        scope.launchOrNull(Dispatchers.IO) {
            val httpResult = requestTransaction<HttpResult>(getSceneListKey()) {
                RoomSceneRequests.INSTANCE.queryMyRoomSceneList()
            } ?: HttpResult(false)
            withContext(Dispatchers.Main) {
                if (httpResult.isSuccess) {
                    @Suppress("UNCHECKED_CAST")
                    storeRoomScenes(httpResult.`object` as List<FunRoomSceneStateListBean>? ?: emptyList())
                }
                listener(httpResult.isSuccess == true)
            }
        }
    }

    fun getHelpUrl(): String =
        ApiUrls.getRootUrl() + "/help/fun_room"

    /**
     * The refresh at the end is asynchronous, so reads made right after clearAll see empty caches.
     */
    fun clearAll() {
        roomTypes.clear()
        typeListCache.clear()
        roomTypesById.clear()
        synchronized(roomScenes) { roomScenes.clear() }
        roomTokens.clear()
        currentRoomName = ""
        hasRoomScenes = false
        refreshRoomTypes()
    }
    
    /**
     * Drops only the scene states; types, tokens and gift lists stay cached.
     */
    fun clearMemoryCache() =
        synchronized(roomScenes) { roomScenes.clear() }.also { hasRoomScenes = false }

    fun getThemeResUrl(fileName: String): String =
        ApiUrls.getUploadUrl() + "/fun_room/1/$fileName"

    fun downloadThemeFile(url: String, filePath: String) =
        Unit.also { DownloadManager.getInstance().download(url, filePath, DownloadCallback(url, filePath)) }
    
    /**
     * Returns an empty string for a type with no stored token.
     */
    fun getRoomTokenByType(type: Int): String =
        roomTokens.get(type).orEmpty()

    fun setRoomTokenForType(type: Int, token: String) = roomTokens.set(type, token)

    /**
     * Returns a type only when the current room is a scene room, the index is not empty, its
     * sceneId is not 0 and that id is indexed.
     */
    fun getCurrentRoomHeat(): FunRoomTypeListBean? {
        if (ChatRoomManager.isSceneRoom().not()) {
            return null
        }
        if (roomTypesById.isEmpty()) {
            return null
        }
        val sceneId = ChatRoomManager.getRoom().sceneId
        if (sceneId == 0) {
            return null
        }
        return if (roomTypesById.containsKey(sceneId)) {
            getRoomHeatById(ChatRoomManager.getRoom().sceneId)
        } else {
            null
        }
    }

    /**
     * True when a type with roomType 1 shares its id with a scene whose time is above zero.
     * Example: type id 7 and scene 7 with time 0 give false, while time 30 gives true.
     */
    @JvmStatic
    fun containsSceneResource(): Boolean {
        if (roomTypes.isEmpty()) {
            return false
        }
        val sceneTypes = roomTypes.filter { it.roomType == 1 }
        if (sceneTypes.isEmpty()) {
            return false
        }
        synchronized(roomScenes) {
            val activeSceneIds = roomScenes.filter { it.time > 0 }.map { it.roomSceneID }
            return sceneTypes.any { activeSceneIds.contains(it.id) }
        }
    }

    /**
     * Same matching as containsSceneResource, but over types with roomType 0.
     */
    @JvmStatic
    fun containsMgcSceneResource(): Boolean {
        if (roomTypes.isEmpty()) {
            return false
        }
        val mgcTypes = roomTypes.filter { it.roomType == 0 }
        if (mgcTypes.isEmpty()) {
            return false
        }
        synchronized(roomScenes) {
            val activeSceneIds = roomScenes.filter { it.time > 0 }.map { it.roomSceneID }
            return mgcTypes.any { activeSceneIds.contains(it.id) }
        }
    }

    @JvmStatic
    fun hasMultipleSceneTypes(): Boolean {
        if (roomTypes.isEmpty()) {
            return false
        }
        // Counts only cached entries, so it is false until getRoomTypes has stored more than one.
        return roomTypes.filter { it.roomType == 1 }.size > 1
    }

    @JvmStatic
    fun hasMultipleMgcTypes(): Boolean {
        if (roomTypes.isEmpty()) {
            return false
        }
        return roomTypes.filter { it.roomType == 0 }.size > 1
    }

    @JvmStatic
    fun getFirstSceneTypeId(): Int {
        if (roomTypes.isEmpty()) {
            return 0
        }
        val sceneTypes = roomTypes.filter { it.roomType == 1 }
        if (sceneTypes.isEmpty()) {
            return 0
        }
        return sceneTypes[0].id
    }

    @JvmStatic
    fun getFirstMgcTypeId(): Int {
        if (roomTypes.isEmpty()) {
            return 0
        }
        val mgcTypes = roomTypes.filter { it.roomType == 0 }
        if (mgcTypes.isEmpty()) {
            return 0
        }
        return mgcTypes[0].id
    }

    fun containsType1Scene(): Boolean {
        return containsSceneResource()
    }

    fun containsMgcScene(): Boolean {
        return containsMgcSceneResource()
    }

    /**
     * A cache hit answers at once without a request unless forceRefresh is set. The fallback codes
     * return the cached entry even when a refresh was forced, and a successful null object leaves
     * the cache as it was.
     */
    fun getRoomGiftList(typeId: Int, forceRefresh: Boolean = false, callback: (data: FunRoomTypeListResult?) -> Unit) {
        typeListCache[typeId]?.takeIf { forceRefresh.not() }?.let(callback) ?: FunRoomWebApi.getFunRoomGiftList(typeId) { result ->
            if (result.isSuccess) {
                val data = result.`object` as FunRoomTypeListResult?
                data?.let { typeListCache[typeId] = it }
                callback(data)
            } else if (result.code == -50001 || result.code == -50002) {
                // These codes fall back to the cached result
                callback(typeListCache[typeId])
            } else {
                callback(null)
            }
        }
    }

    /**
     * A cache hit builds the item at once on the caller's thread, with funType 0 and an empty file
     * name when no effect matches and a null gift when none matches. A miss asks the network and
     * answers on the UI thread.
     */
    fun getRoomGiftEffectById(sceneId: Int, giftProductId: Int, callback: (item: FunRoomGiftEffectItem?) -> Unit) {
        typeListCache[sceneId]?.let { list ->
            val effect = list.effectList?.find { it.productId == giftProductId }
            val gift = list.giftList?.firstOrNull { it.productId == giftProductId }
            callback(FunRoomGiftEffectItem(giftProductId, effect?.funType ?: 0, effect?.effectFileName.orEmpty(), gift))
        } ?: FunRoomWebApi.getFunRoomGiftItem(sceneId, giftProductId) { result ->
            if (result.isSuccess) {
                Dispatcher.runOnUiThread {
                    callback(result.`object` as FunRoomGiftEffectItem?)
                }
            } else {
                Dispatcher.runOnUiThread {
                    callback(null)
                }
            }
        }
    }

    fun getRoomHeatById(sceneId: Int): FunRoomTypeListBean? =
        roomTypesById[sceneId]
    
    /**
     * A scene counts as expired when it is missing or its time is 0 or less.
     */
    fun isSceneExpired(sceneId: Int): Boolean =
        getSceneRemainingTime(sceneId) == -1

    fun getSceneRemainingTime(sceneId: Int): Int {
        val scene = synchronized(roomScenes) { roomScenes.find { it.roomSceneID == sceneId } }
        // -1 marks both a missing scene and a non-positive time, so callers cannot tell them
        // apart.
        return if (scene != null && scene.time > 0) {
            scene.time
        } else {
            -1
        }
    }

    /**
     * A cached theme is returned at once on the caller's thread. A fetched one is added to
     * roomTypes if no equal element is there, indexed by id, and delivered on the UI thread.
     */
    fun getRoomHeat(bestRoomHeatId: Int, callback: (heat: FunRoomTypeListBean?) -> Unit) {
        val cached = roomTypesById[bestRoomHeatId]
        if (cached != null) {
            callback(cached)
            return
        } else {
            FunRoomWebApi.getFunRoomTheme(bestRoomHeatId) { result ->
                if (result.isSuccess) {
                    val heat = result.`object` as FunRoomTypeListBean?
                    if (heat != null) {
                        if (!roomTypes.contains(heat)) {
                            roomTypes.add(heat)
                        }
                        roomTypesById[heat.id] = heat
                        Dispatcher.runOnUiThread {
                            callback(heat)
                        }
                    } else {
                        Dispatcher.runOnUiThread {
                            callback(null)
                        }
                        // Only a successful response with a null object shows this toast; plain
                        // failures call back null silently.
                        ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_chat_room_status_error_tip))
                    }
                } else {
                    Dispatcher.runOnUiThread {
                        callback(null)
                    }
                }
            }
        }
    }

    fun getSceneListKey(): String =
        "getMyRoomSceneListKey"

    fun getThemeStyleNames(): List<String> =
        themeStyleNames

    fun getTag(): String =
        TAG

    fun showChangeRoomDialog(activityId: Int, roomName: String, roomId: Int, funRoomThemeName: String, callCreateRoom: (activity: FragmentActivity) -> Unit) {
        val builder = YWAlertDialog.Builder()
        // Title choice: a room id other than 0 uses room title 5 and the theme name. Activity 4,
        // or activity 0 with the default entrance name, uses the larger tip. Otherwise the room
        // name fills the tip.
        if (roomId != 0) {
            builder.setTitleText(String.format(Locale.getDefault(), AppContext.getString2(R.string.vst_string_change_room_tips), "${ChatRoomManager.getRoomTitle(5)}: $funRoomThemeName"))
        } else if (activityId == 4 || (activityId == 0 && roomName == AppContext.getFormattedString(R.string.vst_string_normal_chat_room_entrance_text, 10))) {
            builder.setTitleText(AppContext.getString2(R.string.vst_string_change_room_tips_big))
        } else {
            builder.setTitleText(String.format(Locale.getDefault(), AppContext.getString2(R.string.vst_string_change_room_tips), roomName))
        }
        builder.setNegativeButton(R.string.common_cancel, null)
        builder.setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
            MessageProxy.sendEmptyMessage(40120004)
            MessageProxy.sendEmptyMessage(40120016)
            // After the two messages, the room is created one second later on whatever activity is
            // then on top; nothing happens if there is none.
            Dispatcher.delayRunOnUiThread({
                AppContext.getTopActivity()?.let { activity -> callCreateRoom(activity) }
            }, 1000)
        }
        builder.create(false).show(AppContext.getTopActivity(), "changeRoom-Alert")
    }

    private fun storeRoomScenes(list: List<FunRoomSceneStateListBean>) {
        // Clearing and refilling under one lock keeps readers from seeing a half-filled list.
        synchronized(roomScenes) {
            roomScenes.clear()
            hasRoomScenes = list.any { it.time > 0 }
            roomScenes.addAll(list)
        }
    }
    
    /**
     * Adds and overwrites by id but never removes ids missing from the new list.
     */
    private fun storeTypesById(list: List<FunRoomTypeListBean>) =
        list.forEach { roomTypesById[it.id] = it }

    @JvmStatic
    private fun ignoreRoomList(list: List<FunRoomTypeListBean>?) = Unit

    @JvmStatic
    private fun ignoreFlag(flag: Boolean) = Unit

}
