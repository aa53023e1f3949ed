/*
 * Holds one chosen user plus nearby users' video entries, fetched page by page with a distance
 * cursor. The list starts with the chosen user, and each loadVideos call appends the next page,
 * minus that user, to videosLiveData. The finished and isLoading flags block further requests. The
 * coroutine scope runs on the main thread and is cancelled in onCleared.
 */
package lbs.showoff.video.display

import api.web.MapFinderApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.apiurl.awaitCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import lbs.map_find_person.MapFindPersonManager
import lbs.map_find_person.model.UserVideos
import lbs.map_find_person.model.UserWithLbs
import lbs.map_find_person.model.isFinished
import lbs.map_find_person.model.toLatLng
import logging.Logger2

/**
 * 用于显示用户视频的ViewModel
 *
 * @param userId 用户ID
 */
class ShowOffVideoDisplayViewModel(userId: Int) : ViewModel() {
    val user: UserWithLbs
    val videosLiveData: MutableLiveData<List<UserWithLbs>>
    private var lastDistance = "0"
    var finished = false
        private set
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope; Main.immediate lets the
     * coroutine set LiveData values directly.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val isLoading = AtomicBoolean()

    init {
        @Suppress("UNCHECKED_CAST")
        val usersFind = (MapFindPersonManager.usersLiveData.value as List<UserWithLbs>?)?.find {
            it.userId == userId
        }
        // 列表中找不到时只用用户ID创建
        user =
            usersFind ?: UserWithLbs(userId = userId)

        videosLiveData = MutableLiveData(listOf(user))
    }

    fun loadVideos() {
        Logger2.log("ShowOffVideoDisplayActivity", "getUserVideo")

        // Calls arriving while a request is in flight are dropped, so two quick triggers send one
        // request; after the last page, calls do nothing.
        if (finished || isLoading.get()) {
            return
        }
        isLoading.set(true)

        scope.launch {
            val userVideos =
                awaitCallback<UserVideos> {
                    MapFinderApi.getVideoList(
                        user.toLatLng(),
                        lastDistance,
                        it,
                    )
                }

            Logger2.log("ShowOffVideoDisplayActivity", "userVideos: $userVideos")

            // The chosen user is filtered out because it already heads the list; a null response
            // appends nothing.
            videosLiveData.value =
                videosLiveData.value.orEmpty() + userVideos?.list.orEmpty().filter { it.userId != user.userId }

            // On a null response the cursor and finished stay unchanged, so the next call asks for
            // the same page again.
            if (userVideos != null) {
                lastDistance = userVideos.lastDistance
                finished = userVideos.isFinished()
            }

            isLoading.set(false)
        }
    }

    override fun onCleared() {
        super.onCleared()

        scope.cancel()
    }
}
