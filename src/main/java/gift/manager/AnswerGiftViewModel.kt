/*
 * Runs the single chat-room "flip answer book" request and publishes its progress and outcome as
 * LiveData. A call checks the current room, starts at most one request at a time, and sets loading
 * to true. When the transaction finishes, it clears loading and posts the result wrapped in a
 * OnceHolder.
 */
package gift.manager

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.chatroom.room.ChatRoomManager
import app.coroutine.launchOrNull
import app.events2.OnceHolder
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger2
import app.request.ChatRoomRequest

class AnswerGiftViewModel : ViewModel() {

    /**
     * Set while a request is in flight, so repeated taps during a request are ignored and post
     * nothing.
     */
    private val flipping = AtomicBoolean(false)
    private val loadingState = MutableLiveData(false)
    private val answerResult = MutableLiveData<OnceHolder<HttpResult>>()

    val loading: LiveData<Boolean> = loadingState
    val result: LiveData<OnceHolder<HttpResult>> = answerResult

    fun flipAnswerBook() {
        val roomId = ChatRoomManager.getRoom().id
        Logger2.info(
            TAG,
            "flipAnswerBook roomId = $roomId"
        )
        // An invalid room fails at once, without touching the in-flight flag or the loading state.
        if (roomId <= 0) {
            answerResult.postValue(OnceHolder(HttpResult(false)))
            return
        }
        if (!flipping.compareAndSet(false, true)) {
            return
        }
        loadingState.postValue(true)
        viewModelScope.launchOrNull(Dispatchers.Main) {
            val key = ChatRoomRequest.getFlipAnswerBookTransactionKey()
            val response = requestTransaction<HttpResult?>(key) {
                ChatRoomRequest.flipAnswerBook(roomId)
            } as HttpResult? ?: HttpResult(false)
            // The flag is cleared before the result is posted, so an observer reacting to the
            // result can start another flip.
            flipping.set(false)
            loadingState.postValue(false)
            answerResult.postValue(OnceHolder(response))
        }
    }

    companion object {
        private const val TAG = "AnswerGiftViewModel"
    }
}
