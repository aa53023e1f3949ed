package meet.roomcard

import app.apiurl.requestTransaction
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import app.request.MeetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import meet.manager.MeetManager
import meet.model.ExpectSetting

/**
 * Requests of the expect / room card editors: the expect settings, the meet switch (whether the
 * user's cards are shown on the meet page) and sending a room-card expect. The replies come back
 * through meet.feed.MeetEventDispatcher, which ends the transactions with (code, value) pairs.
 */
object RoomCardRequester {

    /** Reads the expect settings; the reply also updates MeetManager.roomMemberList. */
    @JvmStatic
    @JvmOverloads
    fun queryExpectSetting(callback: SimpleCPPRequestCallback<ExpectSetting>? = null) {
        // Runs in GlobalScope, so no screen lifecycle cancels it, and the callback runs on the
        // main thread.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = requestTransaction<Pair<Int, ExpectSetting>>(
                key = "QUERY_EXPECT_SETTING_TRANSACTION_KEY",
                retryAction = { MeetRequest.queryMeetExpectSetting() },
            )
            // A null result (timeout) never reaches the callback.
            if (result != null) {
                callback?.onSuccess(result.second)
            }
        }
    }

    /** Whether the meet switch is on (the room card page). */
    @JvmStatic
    fun queryRoomCard(callback: SimpleCPPRequestCallback<Boolean>?) {
        MeetManager.querySwitchState(callback)
    }

    /** Whether the meet switch is on (checked before an expect is published). */
    @JvmStatic
    fun requestMeetInfo(callback: SimpleCPPRequestCallback<Boolean>?) {
        MeetManager.querySwitchState(callback)
    }

    /** Turns the meet switch on (1) or off (0); the callback gets whether it is on afterwards. */
    @JvmStatic
    fun requestMeetInfo(state: Int, callback: SimpleCPPRequestCallback<Boolean>) {
        MeetManager.updateMeetSwitchState(state, callback)
    }

    /** Whether the meet switch is on (the privacy settings' expect check box). */
    @JvmStatic
    fun removeCallback(callback: SimpleCPPRequestCallback<Boolean>?) {
        MeetManager.querySwitchState(callback)
    }

    /** Sets the meet switch to [state] (1: on); the callback gets whether it is on afterwards. */
    @JvmStatic
    fun removeCallback(state: Int, callback: SimpleCPPRequestCallback<Boolean>) {
        MeetManager.updateMeetSwitchState(state, callback)
    }

    /** Sends a room-card expect; the callback gets the reply code (0: sent). */
    @JvmStatic
    fun sendExpectForRoomCard(
        content: String,
        roomLabel: String,
        subType: Int,
        isPure: Int,
        callback: SimpleCPPRequestCallback<Int>
    ) {
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val result = requestTransaction<Pair<Int, Any?>>(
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
}
