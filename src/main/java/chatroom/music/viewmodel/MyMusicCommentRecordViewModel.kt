/*
 * Fetches the user's music comment records and publishes them as LiveData. A type of 0 goes to the
 * comment stream and any other type goes to the reply stream. A failed request, or a nonzero code,
 * publishes null.
 */
package chatroom.music.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import chatroom.music.model.MyMusicCommentRecordResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import music.comment.MusicCommentApi

class MyMusicCommentRecordViewModel : ViewModel() {

    fun fetchRecords(type: Int) {
        // The API callback leaves its own context, so emitting is moved into viewModelScope
        // because emit suspends.
        MusicCommentApi.getUserComments(type) {
            viewModelScope.launch {
                if (it.isSuccess && it.code == 0) {
                    if (type == 0)
                        commentFlow.emit(it.`object` as MyMusicCommentRecordResult?)
                    else
                        replyFlow.emit(it.`object` as MyMusicCommentRecordResult?)
                } else {
                    if (type == 0)
                        commentFlow.emit(null)
                    else
                        replyFlow.emit(null)
                }
            }
        }
    }

    /**
     * These flows have no replay, so a result emitted while no LiveData observer is active is not
     * delivered later.
     */
    private val commentFlow = MutableSharedFlow<MyMusicCommentRecordResult?>()
    val commentLiveData = commentFlow.asLiveData(Dispatchers.Main)
    private val replyFlow = MutableSharedFlow<MyMusicCommentRecordResult?>()
    val replyLiveData = replyFlow.asLiveData(Dispatchers.Main)

}
