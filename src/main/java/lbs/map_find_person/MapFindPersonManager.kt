/*
 * Keeps the state for a map screen that finds nearby people: each fetch or mood call runs on the
 * IO dispatcher through MapFinderApi and posts its result to LiveData fields that the UI observes.
 * Nearby-user results are merged with the previous list under usersLock, so the list keeps earlier
 * users and is capped in size. Failed calls post a one-shot error code to errorLiveData. A failed
 * search is kept in pendingParam so that retryLastSearch can reissue it. reset and
 * resetMoodLiveData swap in fresh LiveData instances, so observers must subscribe again after
 * calling them.
 */
package lbs.map_find_person

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import api.web.MapFinderApi
import app.apiurl.awaitCallback
import cn.velmeria.lmkit.graphics.cache.ImageCache
import cn.velmeria.lmkit.graphics.cache.MemLruCache
import com.mapbox.geojson.Point
import app.events2.OnceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import app.coroutine.launchOrNull
import lbs.map_find_person.model.MapFindPersonRequestParam
import lbs.map_find_person.model.UserMood
import lbs.map_find_person.model.UserWithLbs
import app.analytics.CachePaths
import java.io.File
import java.util.concurrent.atomic.AtomicReference

object MapFindPersonManager {

    private const val SEARCH_GENDER_ALL = 4
    private const val MAX_USER_SIZE = 200

    // Two days, in seconds
    private const val MAX_DISK_CACHE_TIME = 172800L

    private const val GET_NEARBY_USERS_FAIL = 40730018
    private const val SEND_MOOD_FAIL = 40730019
    private const val SEND_MOOD_SUCCESS = 40730020
    private const val GET_MOOD_FAIL = 40730021

    /**
     * Holds the parameters of a search that is running or has failed; it is cleared only after a
     * successful response.
     */
    private val pendingParam = AtomicReference<MapFindPersonRequestParam>()
    /**
     * Guards latestUsers so that a merge and reset never interleave.
     */
    private val usersLock = Any()
    private var latestUsers: List<UserWithLbs>? = null
    val lastLocation = AtomicReference<Point>()

    val filterLiveData = MutableLiveData<OnceHolder<Boolean>>()

    var usersLiveData = MutableLiveData<List<UserWithLbs>>()
        private set

    var moodLiveData = MutableLiveData<UserMood>()
        private set

    val errorLiveData = MutableLiveData<OnceHolder<Int>>()

    val imageCache: ImageCache<String>

    /**
     * Both the memory cache and the disk cache are enabled, and the disk files go under the
     * map-finder cache directory that clearDiskCache later prunes.
     */
    init {
        val params = ImageCache.ImageCacheParams().apply {
            memCacheEnabled = true
            diskCacheEnabled = true
            diskCacheDir = CachePaths.getMapFinderDir()
            diskCacheSize = 50 * 1024
            memCacheSize = 16 * 1024
        }
        imageCache = ImageCache<String>(
            params,
            MemLruCache(),
            MapFindPersonDiskCache(),
        )
    }

    /**
     * A non-null response counts as success, so the mood is posted locally without reading the
     * response body.
     */
    fun sendMood(moodText: String, moodEmoji: String): Job? {
        return GlobalScope.launchOrNull(Dispatchers.IO) {
            val response = awaitCallback<Any> { callback -> MapFinderApi.addMood(moodText, moodEmoji, callback) }
            if (response != null) {
                moodLiveData.postValue(UserMood(moodEmoji, moodText))
                errorLiveData.postValue(OnceHolder(SEND_MOOD_SUCCESS))
            } else {
                errorLiveData.postValue(OnceHolder(SEND_MOOD_FAIL))
            }
        }
    }

    fun reset() {
        usersLiveData = MutableLiveData()
        synchronized(usersLock) { latestUsers = null }

        pendingParam.set(null)
        lastLocation.set(null)
    }

    fun resetMoodLiveData() {
        moodLiveData = MutableLiveData()
    }

    fun retryLastSearch() {
        val param: MapFindPersonRequestParam? = pendingParam.get()
        if (param != null) {
            fetchNearbyUsers(param)
        }
    }

    /**
     * With isRefresh the response replaces the list; otherwise it is merged with latestUsers, and
     * users seen before keep their relative position.
     */
    fun fetchNearbyUsers(param: MapFindPersonRequestParam, isRefresh: Boolean = false): Job? {
        return GlobalScope.launchOrNull(Dispatchers.IO) {
            pendingParam.set(param)

            val response =
                awaitCallback<List<UserWithLbs>> { callback -> MapFinderApi.findPersons(param, callback) }?.map { userWithLbs ->
                    userWithLbs.apply {
                        // Users with both texts blank get an empty key; otherwise the key is the
                        // URL-safe Base64 of emoji, then "&", then the mood text.
                        moodEmojiHash = if (moodText.isBlank() && emojiText.isBlank()) {
                            ""
                        } else {
                            Base64.encodeToString("${emojiText}&$moodText".toByteArray(), Base64.URL_SAFE)
                        }
                    }
                }

            // A failed request leaves the current list untouched
            if (response != null) {
                synchronized(usersLock) {
                if (isRefresh) {
                    latestUsers = response
                    usersLiveData.postValue(response)
                } else {
                    // Unless every gender is requested, earlier users of another gender are
                    // dropped from the merge.
                    val existingGroup = if (param.searchGender == SEARCH_GENDER_ALL) {
                        latestUsers?.distinctBy { it.userId } ?: emptyList()
                    } else {
                        latestUsers?.distinctBy { it.userId }?.filter { it.gender == param.searchGender } ?: emptyList()
                    }
                    val newGroup = response.distinctBy { it.userId }
                    val existingUserIds = existingGroup.map { it.userId }
                    val newUserIds = newGroup.map { it.userId }

                    // Users in both lists, then users only in the old list, then users only in the new list
                    val group1 = newGroup.filter { existingUserIds.contains(it.userId) }
                    val group2 = existingGroup.filter { !newUserIds.contains(it.userId) }
                    val group3 = newGroup.filter { !existingUserIds.contains(it.userId) }

                    // Only group2 is trimmed, from its end. For example, group sizes of 50, 120
                    // and 60 give an excess of 30, so group2 keeps 90 users and the list holds
                    // 200. group1 and group3 are never cut, so the list exceeds 200 whenever the
                    // excess is larger than group2.
                    val excess = group1.size + group2.size + group3.size - MAX_USER_SIZE
                    val combinedList = if (excess > 0) {
                        val truncatedGroup2 = group2.dropLast(excess)
                        group1 + truncatedGroup2 + group3
                    } else {
                        group1 + group2 + group3
                    }
                    latestUsers = combinedList
                    usersLiveData.postValue(combinedList)
                }
                }
                // The location is recorded only on success, and clearing pendingParam makes
                // retryLastSearch do nothing until the next failure.
                lastLocation.set(Point.fromLngLat(param.longitude, param.latitude))
                pendingParam.set(null)
            } else {
                // pendingParam stays set here, so retryLastSearch reissues this same request.
                errorLiveData.postValue(OnceHolder(GET_NEARBY_USERS_FAIL))
            }
        }
    }

    fun fetchMood(): Job? {
        return GlobalScope.launchOrNull(Dispatchers.IO) {
            val response = awaitCallback<UserMood> { callback -> MapFinderApi.getUserMood(callback) }
            if (response != null) {
                moodLiveData.postValue(response)
            } else {
                errorLiveData.postValue(OnceHolder(GET_MOOD_FAIL))
            }
        }
    }

    private fun isFileExpired(file: File?): Boolean {
        // A null file counts as not expired. The limit is 172800 × 1000 ms, which is 48 hours
        // since the last modification.
        return file != null && System.currentTimeMillis() - file.lastModified() > (MAX_DISK_CACHE_TIME * 1000)
    }

    fun clearDiskCache() {
        val cacheDir = File(CachePaths.getMapFinderDir())
        if (cacheDir.exists() && cacheDir.isDirectory) {
            // Only expired files are listed and deleted; fresh files and subdirectories are left
            // alone.
            val cacheFiles = cacheDir.listFiles { file -> isFileExpired(file) }
            for (file in cacheFiles) {
                file?.delete()
            }
        }
    }
}
