package meet.cardedit.expectcard

import app.apiurl.requestTransaction
import cn.velmeria.lmkit.network.cpp.CPPRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import meet.manager.MeetManager
import meet.model.SendExpectBean

object ExpectCardSender {

    fun sendExpect(content: String, updateType: Int, like: Int, callback: CPPRequestCallback<SendExpectBean>) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            // Runs in GlobalScope, so closing a screen does not cancel the send. The callback
            // fires only when the transaction returns a non-null response; otherwise it is never
            // called.
            // The reply (MeetEventDispatcher.onExpectSent) is the pair (code, SendExpectBean).
            requestTransaction<Pair<Int, SendExpectBean>>("SEND_MEET_EXPECT_FOR_ROOM_CARD_TRANSACTION_KEY") {
                MeetManager.sendExpectCard(1, content, updateType, 0, "", like)
            }?.let { response ->
                callback.onDone(response.first, response.second)
            }
        }
    }
}
