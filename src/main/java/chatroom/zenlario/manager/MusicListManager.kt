/*
 * Keeps a list of integer ids in memory and stores it as JSON in user settings. The list is read
 * from settings when the object first initialises. refresh fetches a new list on an IO coroutine
 * and replaces both the cached copy and the stored JSON only when the fetched list is non-empty.
 */
package chatroom.zenlario.manager

import api.web.chatroom.ChatRoomEntranceWebAPI
import app.apiurl.GsonUtils
import app.apiurl.awaitCallback
import app.coroutine.launchOrNull
import app.prefs.UserSettings
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.atomic.AtomicReference

object MusicListManager {

    val cachedList: AtomicReference<List<Int>> = AtomicReference(loadList())

    private fun loadList(): List<Int> {
        val list = GsonUtils.instance.gson.fromJson<List<Int>>(
            UserSettings.getRoomEntrance(),
            object : TypeToken<List<Int>>() {}.type
        )
        // A missing or blank stored value makes Gson return null, so the cache starts as an empty
        // list instead of null.
        return list ?: emptyList()
    }

    private fun saveList(list: List<Int>?) {
        UserSettings.setRoomEntrance(GsonUtils.instance.gson.toJson(
            list, object : TypeToken<List<Int>>() {}.type
        ))
    }

    fun refresh() {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val list = awaitCallback<List<Int>> {
                ChatRoomEntranceWebAPI.getChatRoomEntrances(it)
            } ?: emptyList()

            // An empty response keeps the previously cached list
            if (list.isNotEmpty()) {
                // The atomic reference makes the new list visible to readers on other threads; it
                // is persisted right after.
                cachedList.set(list)
                saveList(list)
            }
        }
    }
}
