package meet.roomcard

import app.apiurl.requestTransaction
import app.request.MeetRequest
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import meet.manager.MeetManager

internal object RoomCardRequester {

    fun queryExpectSetting(callback: SimpleCPPRequestCallback) {
        // Runs in GlobalScope, so no screen lifecycle cancels it, and the callback runs on the
        // main thread.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = requestTransaction<Int>(
                key = "QUERY_EXPECT_SETTING_TRANSACTION_KEY",
                retryAction = { MeetRequest.queryMeetExpectSetting() },
            )
            // A null result never reaches the callback, so the caller gets no failure call.
            if (result != null) {
                // This call passes the pair's second value, while sendExpectForRoomCard passes the
                // first.
                callback.onSuccess(result.second)
            }
        }
    }

    fun requestMeetInfo(type: Int, callback: SimpleCPPRequestCallback) {
        MeetManager.setMeetSwitch(type, callback)
    }

    fun sendExpectForRoomCard(
        content: String,
        roomLabel: String,
        subType: Int,
        isPure: Int,
        callback: SimpleCPPRequestCallback
    ) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = requestTransaction<Int>(
                key = "SEND_MEET_EXPECT_FOR_ROOM_CARD_TRANSACTION_KEY",
                retryAction = {
                    MeetManager.sendExpectCard(2, content, 0, subType, roomLabel, isPure)
                },
            )
            if (result != null) {
                callback.onSuccess(result.first)
            }
        }
    }

    fun removeCallback(callback: SimpleCPPRequestCallback?=null) {
        MeetManager.querySwitchState(callback)
    }

}
