/*
 * Runs the constellation match requests for a male and female id pair and keeps their latest
 * results in state flows. Each fetch launches a coroutine on the IO dispatcher and calls
 * requestTransaction with the API call as its retry action. On success it stores the parsed value
 * and posts the caller's callback to the UI thread. Gender type and birthday are read from the
 * master card when the view model is built.
 */
package startmatching.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import api.web.HttpResult
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import app.configtable.ConfigTableManager
import constellation.ConstellationParser
import app.coroutine.launchOrNull
import app.apiurl.requestTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import app.request.ConstellationMatchApi
import requestkey.ConstellationRequestKeys
import startmatching.model.StartConstellationMatchResult
import toast.ToastUtils
import app.analytics.UserCardManager

/**
 * 星座匹配
 */
class StarMatchingViewModel : ViewModel() {
    val matchService =
        ConfigTableManager.getTable(ConstellationParser::class.java) as ConstellationParser?

    //匹配次数
    private val _matchCountFlow = MutableStateFlow<Int?>(0)
    private val _matchCountLiveData = _matchCountFlow.asLiveData()

    /**
     * Read once at construction, so later changes to the master card are not reflected here.
     */
    private val _genderType = UserCardManager.getMasterCard().genderType
    private val _birthday = UserCardManager.getMasterCard().birthday

    val genderType: Int
        get() = _genderType
    val birthday = _birthday

    val matchCount: Int?
        get() = _matchCountFlow.value


    //匹配结果
    private val _matchResultFlow = MutableStateFlow<StartConstellationMatchResult?>(null)
    private val _matchResultLiveData = _matchResultFlow.asLiveData()
    val matchResult: StartConstellationMatchResult?
        get() = _matchResultFlow.value

    //获取匹配数量
    fun fetchMatchCount(maleId: Int, femaleId: Int, onDone: ((Int?) -> Unit)?) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val key = ConstellationRequestKeys.joinMatch()
            val request: () -> Unit = {
                ConstellationMatchApi.joinConstellationMatch(maleId, femaleId)
            }
            // A null transaction result is replaced by a failed HttpResult, so it takes the same
            // path as a failure: nothing is stored and onDone is never called.
            val result = requestTransaction<HttpResult>(key, retryAction = request) ?: HttpResult(false)

            if (result.isSuccess) {
                val data = result.getObjectValue<Int>()
                Dispatcher.runOnUiThread {
                    // The callback is posted before the flow is updated below, so onDone should
                    // use its argument rather than matchCount, which may still hold the old value.
                    onDone?.invoke(data)
                }
                _matchCountFlow.value = data
            }
        }
    }

    //获取匹配数据
    fun fetchMatchResult(
        maleId: Int,
        femaleId: Int,
        onDone: ((StartConstellationMatchResult?) -> Unit)?
    ) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val key = ConstellationRequestKeys.startMatch()
            val request: () -> Unit = {
                ConstellationMatchApi.startConstellationMatch(maleId, femaleId)
            }
            var result = requestTransaction<HttpResult>(key, retryAction = request) ?: HttpResult(false)
            if (result.isSuccess) {
                val data = result.getObjectValue<StartConstellationMatchResult>()
                // Stored before onDone is posted, so matchResult already holds the new value when
                // the callback runs.
                _matchResultFlow.value = data
                Dispatcher.runOnUiThread {
                    onDone?.invoke(data)
                }
            } else {
                // On failure only a toast is shown; onDone is not invoked.
                ToastUtils.showResourceDefault(R.string.vst_string_constellation_match_fail)
            }
        }
    }

}
