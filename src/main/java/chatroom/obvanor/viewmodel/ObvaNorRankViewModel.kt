/*
 * Fetches a family's member ranking on the IO dispatcher and publishes it through rankList on the
 * UI thread, sorted by descending score.
 */
package chatroom.obvanor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.FamilyBattleRequest
import cn.velmeria.common.torvedor.thread.Dispatcher
import kotlinx.coroutines.Dispatchers
import transaction.TransactionKeys

class ObvaNorRankViewModel : ViewModel() {
    /**
     * Read when loadRank runs, so it must be set before calling it; it keys both the transaction
     * and the query, and the default 0 is used otherwise.
     */
    var familyId: Int = 0
    val rankList = MutableLiveData<List<Pair<Int, Int>>?>(ArrayList())

    fun loadRank() {
        viewModelScope.launchOrNull(Dispatchers.IO) {
            val result = requestTransaction<HttpResult>(TransactionKeys.getBattleUser(familyId)) {
                FamilyBattleRequest.queryMemberRank(familyId)
            } ?: HttpResult(false)
            if (result.isSuccess()) {
                @Suppress("UNCHECKED_CAST")
                val list = result.obj as MutableList<Pair<Int, Int>>?
                Dispatcher.runOnUiThread {
                    // The sort happens in place; a null list is still published and replaces the
                    // current value of rankList.
                    if (list != null && list.size > 1) {
                        // Highest score first
                        list.sortWith(compareBy { -it.second })
                    }

                    rankList.value = list
                }
            }
        }
    }
}
