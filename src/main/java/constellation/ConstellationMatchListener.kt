package constellation

import api.web.HttpResult
import cn.velmeria.common.support.transmgr.TransactionManager
import startmatching.model.StartConstellationMatchResult

/**
 * Hands the constellation-match replies of the server (api.cpp.response.ConstellationMatchResponse)
 * to the requests waiting for them: startmatching.viewmodel.StarMatchingViewModel sends the
 * requests inside app.apiurl.requestTransaction under the keys of
 * requestkey.ConstellationRequestKeys, and each reply ends that transaction with an HttpResult
 * (success flag + object).
 */
class ConstellationMatchListener {

    /** Reply to "start match": the matched result, or failure with no object. */
    fun onStartResult(success: Boolean, result: StartConstellationMatchResult?) {
        val httpResult = HttpResult(success && result != null)
        httpResult.setObject(result)
        TransactionManager.endTransaction(START_MATCH_KEY, httpResult)
    }

    /** Reply to "join match": the match flow id (0: joining failed). */
    fun onJoinResult(flowId: Int) {
        val httpResult = HttpResult(flowId != 0)
        httpResult.setObject(flowId)
        TransactionManager.endTransaction(JOIN_MATCH_KEY, httpResult)
    }

    companion object {
        /** Transaction key of the start-match request (= ConstellationRequestKeys.startMatch()). */
        const val START_MATCH_KEY = "constellation_start_match"

        /** Transaction key of the join-match request (= ConstellationRequestKeys.joinMatch()). */
        const val JOIN_MATCH_KEY = "constellation_join_match"
    }
}
