/*
 * Runs three requests, each reporting once through its own LiveData of OnceHolder, which the
 * getters expose read-only. sendExpect posts the error code and returned bean to updateResult.
 * updateExpect posts the removeCallback result to checkResult, and checkExpectCard posts the
 * requestMeetInfo result to sendExpectResult.
 */
package meet.cardedit.expectcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events2.OnceHolder
import app.prefs.PrefsStore
import cn.velmeria.lmkit.network.cpp.CPPRequestCallback
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import meet.model.SendExpectBean
import meet.roomcard.RoomCardRequester

internal class ExpectCardViewModel : ViewModel() {

    private val sendExpectResult = MutableLiveData<OnceHolder<Boolean>>()
    private val updateResult = MutableLiveData<OnceHolder<Pair<Int, SendExpectBean>>>()
    private val checkResult = MutableLiveData<OnceHolder<Boolean>>()

    fun getSendExpectResult(): LiveData<OnceHolder<Boolean>> = sendExpectResult

    fun getUpdateResult(): LiveData<OnceHolder<Pair<Int, SendExpectBean>>> = updateResult

    fun getCheckResult(): LiveData<OnceHolder<Boolean>> = checkResult

    fun sendExpect(content: String, timestamp: Int) {
        // The background id is read from PrefsStore at call time, so the currently saved choice
        // goes out with the content and timestamp.
        ExpectCardSender.sendExpect(content, PrefsStore.getExpectDialogBackgroundId(), timestamp, object : CPPRequestCallback<SendExpectBean> {
            override fun onDone(errorCode: Int, value: SendExpectBean) {
                // This is posted for every onDone, whatever the errorCode, so observers must check
                // the pair's first element.
                updateResult.value = OnceHolder(Pair(errorCode, value))
            }
        })
    }

    fun updateExpect(userId: Int) {
        RoomCardRequester.removeCallback(userId, object : SimpleCPPRequestCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                checkResult.value = OnceHolder(data)
            }
        })
    }

    fun checkExpectCard() {
        RoomCardRequester.requestMeetInfo(object : SimpleCPPRequestCallback<Boolean>() {
            override fun onSuccess(data: Boolean) {
                sendExpectResult.value = OnceHolder(data)
            }
        })
    }

}
