/*
 * Fetches a user's blink box list on the IO dispatcher through a request transaction keyed by the
 * companion's key builder, and publishes it to a LiveData that starts as an empty list.
 */
package profile.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import api.web.ApiResult
import api.web.HttpResult

import app.apiurl.requestTransaction

import app.coroutine.launchOrNull

import app.request.GiftRequests

import chatroom.core.model.BlinkBox

class BlinkBoxViewModel : ViewModel() {

    val blinkBoxLiveData = MutableLiveData<List<BlinkBox>>(emptyList())

    fun queryBlinkBox(userId: Int) {
        val key = getKeyQueryBlinkBox(userId)
        CoroutineScope(Dispatchers.IO).launchOrNull {
            val result = requestTransaction<HttpResult>(key = key, retryAction = {
                GiftRequests.getUserDolls(userId)
            })
            // A null result falls back to a failed ApiResult and a null payload to an empty list,
            // so observers never receive null; postValue is needed because this runs off the main
            // thread.
            val list = (result ?: ApiResult(false)).`object` as List<BlinkBox>? ?: emptyList()
            blinkBoxLiveData.postValue(list)
        }
    }

    companion object {
        @JvmStatic
        fun getKeyQueryBlinkBox(userId: Int) = "getUserDolls($userId)"
    }
}
