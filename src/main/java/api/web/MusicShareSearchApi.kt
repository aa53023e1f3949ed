/*
 * Queries the share-music search endpoint and turns its JSON list into MusicShare objects for a
 * ResultCallback. There are two variants. searchShareMusic sends search_from 1, and
 * searchShareMusicFromMcs calls a separate path with search_from 2 plus a music_id. Both parse the
 * reply in the same way. Paging works through start_offset: the caller sends one, and the reply's
 * start_offset and finished flag come back in extraData and isEnd.
 */
package api.web

import chatroom.music.model.MusicShare
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import okhttp3.Headers
import org.json.JSONArray
import org.json.JSONObject
import app.events2.ApiUrls

object MusicShareSearchApi {

    @JvmStatic
    fun searchShareMusic(keyword: String, startOffset: Int, listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/search/share_music"
        val request = HttpRequest(url).apply {
            addParam("query", keyword)
            addParam("start_offset", startOffset)
            addParam("search_from", 1)
        }

        // Created before the request so that onFailure can hand it back unmodified.
        val result = HttpResult(false)

        request.executeGet(object : JsonCallback() {
            override fun onFailure(e: Exception?) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject, headers: Headers?) {
                // A missing code reads as -1 and is treated like any non-zero code, so the
                // listener gets the result unmodified.
                val code = response.optInt("code", -1)
                if (code == 0) {
                    val musicList = ArrayList<MusicShare>()
                    val jsonArray: JSONArray? = response.optJSONArray("list")
                    // An absent or empty list still counts as success, with an empty musicList in
                    // obj.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        val iterator = 0 until jsonArray.length()
                        for (i in iterator) {
                            val item = jsonArray.optJSONObject(i)
                            // Entries that are not JSON objects are skipped, so the list can be
                            // shorter than the array; for example, three entries with one plain
                            // string among them give two MusicShare items.
                            item?.let {
                                // Missing keys fall back to "" or 0 through optString and optInt;
                                // is_playing counts as playing only when it equals 1, and the
                                // eighth argument is always 0.
                                val musicShare = MusicShare(
                                    item.optInt("room_uid"),
                                    item.optString("room_name"),
                                    item.optString("room_owner_name"),
                                    item.optString("music_name", ""),
                                    item.optInt("player_uid"),
                                    item.optString("player_name"),
                                    item.optInt("is_playing") == 1,
                                    0,
                                    item.optLong("music_id", 0L)
                                )
                                musicList.add(musicShare)
                            }
                        }
                    }
                    // finished must equal 1 to mark the last page, and a missing key counts as
                    // more pages to come.
                    result.isEnd = response.optInt("finished", 0) == 1
                    // The reply's start_offset is placed in extraData, and a missing key gives 0.
                    result.extraData = response.optInt("start_offset")
                    result.obj = musicList
                    result.isSuccess = true
                }
                listener.onCompleted(result)
            }

        })

    }

    /**
     * 搜索分享音乐（mcs 接口）
     */
    @JvmStatic
    fun searchShareMusicFromMcs(keyword: String, musicId: Int, startOffset: Int, listener: ResultCallback) {
        val url = ApiUrls.getGalleryUrl() + "/search/share_music_mcs"
        val request = HttpRequest(url).apply {
            addParam("query", keyword)
            addParam("start_offset", startOffset)
            // search_from 2 and music_id set this request apart from searchShareMusic, which sends
            // search_from 1 to a different path.
            addParam("search_from", 2)
            addParam("music_id", musicId)
        }

        val result = HttpResult(false)

        request.executeGet(object : JsonCallback() {
            override fun onFailure(e: Exception?) {
                listener.onCompleted(result)
            }

            override fun onResponse(response: JSONObject, headers: Headers?) {
                val code = response.optInt("code", -1)
                // The parsing below is the same as in searchShareMusic, so keep the two in step
                // when the reply format changes.
                if (code == 0) {
                    val musicList = ArrayList<MusicShare>()
                    val jsonArray: JSONArray? = response.optJSONArray("list")
                    if (jsonArray != null && jsonArray.length() > 0) {
                        val iterator = 0 until jsonArray.length()
                        for (i in iterator) {
                            val item = jsonArray.optJSONObject(i)
                            item?.let {
                                val musicShare = MusicShare(
                                    item.optInt("room_uid"),
                                    item.optString("room_name"),
                                    item.optString("room_owner_name"),
                                    item.optString("music_name", ""),
                                    item.optInt("player_uid"),
                                    item.optString("player_name"),
                                    item.optInt("is_playing") == 1,
                                    0,
                                    item.optLong("music_id", 0L)
                                )
                                musicList.add(musicShare)
                            }
                        }
                    }
                    result.isEnd = response.optInt("finished", 0) == 1
                    result.extraData = response.optInt("start_offset")
                    result.obj = musicList
                    result.isSuccess = true
                }
                listener.onCompleted(result)
            }

        })
    }

}
