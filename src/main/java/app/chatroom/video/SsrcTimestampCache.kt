/*
 * Caches a map from user id to timestamp, built from a synchronous request. findTimestamp turns an
 * ssrc into a user id, refreshes the map when it is stale and returns StreamSettings whose ssrc
 * field holds the cached timestamp. The map is guarded by its own monitor, and clear resets both
 * the map and the last-seen JSON.
 */
package app.chatroom.video

import android.util.SparseLongArray
import app.request.ChatRoomRequest
import app.task.VideoSessionManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SsrcTimestampCache {
    private val timestamps = SparseLongArray()
    private var lastRefreshMillis: Long = 0
    private var lastJson: String = ""

    private fun parseTimestamps() {
        val json = ChatRoomRequest.getTsForVideoSync()
        // Identical non-empty JSON skips reparsing. An empty lastJson, set at start and after
        // clear, forces a parse.
        if (lastJson.isNotEmpty() && lastJson == json) return
        lastJson = json
        try {
            val array: JSONArray = JSONObject(json).getJSONArray("ts_info")
            synchronized(timestamps) {
                timestamps.clear()
                // The whole map is rebuilt under the lock, so readers never see a half-filled
                // table.
                for (i in 0 until  array.length()){
                    val entry: JSONObject = array.getJSONObject(i)
                    val userId: Int = entry.optInt("ssrc")
                    val ssrc: Long = entry.optLong("ts")
                    timestamps.put(userId, ssrc)
                }
            }
        } catch (e: JSONException) {
            // On malformed JSON the map empties and lastJson resets, so the next refresh reparses
            // even the same text.
            clear()
            e.printStackTrace()
        }
    }

    fun clear() {
        synchronized(timestamps) { timestamps.clear() }
        lastJson = ""
    }

    fun findTimestamp(ssrc: Long): VideoSessionManager.StreamSettings? {
        val userId: Int = VideoManager.getUserIdBySsrc(ssrc)
        // Non-positive ids return before any refresh or request.
        if (userId <= 0) return null
        // Re-read the timestamp list at most once every 20 ms
        if (System.currentTimeMillis() - lastRefreshMillis >= 20) {
            lastRefreshMillis = System.currentTimeMillis()
            parseTimestamps()
        }
        val value: Long = synchronized(timestamps) { timestamps.get(userId, -1) }
        // -1 is the missing-key default, so a stored timestamp of -1 also reads as absent.
        if (value == -1L) return null

        val settings = VideoSessionManager.StreamSettings()
        settings.enabled = true
        settings.ssrc = value
        return settings
    }
}
