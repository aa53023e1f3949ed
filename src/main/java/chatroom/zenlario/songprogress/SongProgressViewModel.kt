/*
 * Turns the player's position and duration into display values for the progress bar. Both bound
 * message ids go through thin wrappers to computeProgress. It reads the player, fills a
 * SongProgressUpdateParams and posts it, wrapped in a new OnceHolder, to the LiveData the use case
 * observes.
 */
package chatroom.zenlario.songprogress

import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.util.TimeFormatter
import app.events2.OnceHolder
import app.player.SongProgressUpdateParams
import app.playlist.MusicPlayer
import app.playlist.PlaylistManager
import common.ui.BaseViewModel
import common.ui.MessageHandlerList

class SongProgressViewModel : BaseViewModel() {

    private val _progress = MutableLiveData<OnceHolder<SongProgressUpdateParams>>()

    val progress: LiveData<OnceHolder<SongProgressUpdateParams>>
        get() = _progress

    private fun postProgress(params: SongProgressUpdateParams) {
        // Setting value rather than calling postValue means this must run on the main thread.
        _progress.value = OnceHolder(params)
    }

    private fun onProgressTick() {
        computeProgress()
    }

    private fun onProgressRefresh() {
        computeProgress()
    }

    private fun computeProgress() {
        val totalTime = MusicPlayer.getDuration()
        val playingTime = MusicPlayer.getPosition()
        val params = SongProgressUpdateParams()
        // A zero duration would make the percentage non-finite, so it falls through to the 00:00
        // defaults.
        if (totalTime != 0) {
            val currentTimeText = TimeFormatter.formatMinSec(playingTime)
            val totalTimeText = TimeFormatter.formatMinSec(totalTime)
            // For example, position 30 of duration 120 gives 25.0.
            val percent = playingTime * 100.0f / totalTime
            val music = PlaylistManager.getCurrentPlayingMusic()
            val noMusic = if (music.musicId == 0L) 1 else 0
            // With no queued music and a current music id of 0, the bar is reset even when the
            // player reports a duration.
            if (PlaylistManager.getPlayMusicCount() == 0 && noMusic != 0) {
                params.currentProgress = 0f
                params.currentTime = "00:00"
                params.totalTime = "00:00"
            } else {
                params.currentProgress = percent
                params.currentTime = currentTimeText
                params.totalTime = totalTimeText
            }
        } else {
            params.currentProgress = 0f
            params.currentTime = "00:00"
            params.totalTime = "00:00"
        }
        postProgress(params)
    }

    private fun onProgressRefreshMessage(message: Message) {
        onProgressRefresh()
    }

    private fun onProgressTickMessage(message: Message) {
        onProgressTick()
    }

    // Player message ids that trigger a progress update
    override fun createItems(builder: MessageHandlerList): List<*> {
        return builder
            .bind(40121003) { onProgressRefreshMessage(it as Message) }
            .bind(40121040) { onProgressTickMessage(it as Message) }
            .getBindings()
    }
}
