/*
 * Fetches the horse game's bet records, result history and rank list through SelvoVexWebApi and
 * exposes them as LiveData for the UI, together with several shared SelvoVexDataStore flows. Each
 * load method sends a request. Its callback moves to the UI thread through Dispatcher, then an
 * apply method parses the HttpResult, groups the list where needed, and sets the matching
 * MutableLiveData. Grouping inserts header entries flagged isOne ahead of each group.
 */
package chatroom.selvovex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import android.text.format.DateFormat
import api.web.HttpResult
import chatroom.selvovex.model.GameHistoryResultData
import chatroom.selvovex.model.HorseMyRecordModel
import chatroom.selvovex.model.HorseOneResultData
import chatroom.selvovex.model.HorseRankResultData
import cn.velmeria.common.torvedor.thread.Dispatcher
import selvovex.SelvoVexWebApi
import app.ui.SelvoVexDataStore
import app.ui.SelvoVexStateHolder
import java.util.Date

/**
 * 赛马游戏ViewModel
 * 负责管理赛马游戏的数据和状态
 */
class HorseViewModel : ViewModel() {
    // 模型数据
    private val horseListData = MutableLiveData<List<HorseRankResultData?>?>()
    private val groupedRecords = MutableLiveData<List<GameHistoryResultData?>?>()
    private val currentState = SelvoVexDataStore.oneResultLiveData
    private val dailyRecords = MutableLiveData<List<HorseMyRecordModel?>?>()
    private val rankData = SelvoVexDataStore.memberChgFlow.asLiveData()
    private val recordsData = SelvoVexDataStore.readyFlow.asLiveData()
    private val resultData = SelvoVexDataStore.runningFlow.asLiveData()


    /**
     * Groups records by gameId, in the order each id first appears. For each group it emits a new
     * header entry followed by that group's records; the header holds the gameId plus the first
     * record's horseId and logDt, with isOne = true. For [A(g1), B(g2), C(g1)] the result is
     * [H(g1), A, C, H(g2), B]. Every element must be non-null, because the !! throws on a null
     * entry.
     */
    private fun groupByGameId(list: List<GameHistoryResultData?>): List<GameHistoryResultData?> {
        return list.groupBy { it!!.gameId }
            .flatMap { entry ->
                listOf(
                    GameHistoryResultData(
                        gameId = entry.key,
                        horseId = entry.value[0]!!.horseId,
                        logDt = entry.value[0]!!.logDt,
                        isOne = true
                    )
                ) + entry.value
            }
    }


    private fun groupByDate(list: List<HorseMyRecordModel>): List<HorseMyRecordModel> {
        // Keys each record by its local calendar day; logDt is in seconds, so it is multiplied by
        // 1000 to give Date milliseconds. Each day contributes a copy of its first record with
        // isOne = true as the header, followed by all of that day's records, so the first record
        // appears twice.
        return list.groupBy { record ->
            DateFormat.format("yyyy-MM-dd", Date(record.logDt * 1000L)).toString()
        }.flatMap { (date, items) ->
            if (items.isNotEmpty()) listOf(items[0].copy(isOne = true)) + items else emptyList()
        }
    }

    // 数据加载方法
    fun loadDailyRecords() {
        // A null result posts nothing; otherwise the update runs on the UI thread, which setting
        // LiveData.value requires.
        SelvoVexWebApi.fetchBetRecord { result ->
            result?.let { Dispatcher.runOnUiThread { applyDailyRecords(it, this) } }
        }
    }


    private fun applyDailyRecords(result: HttpResult, model: HorseViewModel) {
        // A failed request, or a body that parses to null, returns without touching dailyRecords,
        // so observers keep the previous list.
        if (result.isSuccess) {
            val list = result.getObjectValue<List<HorseMyRecordModel>?>() ?: return
            val grouped = groupByDate(list)
            model.dailyRecords.value = grouped
        }
    }

    fun loadGroupedRecords() {
        // The game id is read once, when the request starts, from the current state flow value.
        val lastGameId = SelvoVexStateHolder.stateFlow.value.gameId
        SelvoVexWebApi.fetchResultList(lastGameId) { result ->
            result?.let {
                Dispatcher.runOnUiThread { applyGroupedRecords(it, this) }
            }
        }
    }


    private fun applyGroupedRecords(result: HttpResult, model: HorseViewModel) {
        if (result.isSuccess) {
            val list = result.getObjectValue<List<GameHistoryResultData>?>() ?: return
            val grouped = groupByGameId(list)
            model.groupedRecords.value = grouped
        }
    }

    fun loadHorseList() {
        SelvoVexWebApi.fetchRankList { result ->
            result?.let { Dispatcher.runOnUiThread { applyHorseList(it, this) } }
        }
    }


    /**
     * Rank entries are published exactly as parsed, with no grouping; a failure or a null body
     * leaves horseListData unchanged.
     */
    private fun applyHorseList(result: HttpResult, model: HorseViewModel) {
        if (result.isSuccess) {
            val list = result.getObjectValue<List<HorseRankResultData>?>() ?: return
            model.horseListData.value = list
        }
    }

    /**
     * Backed by readyFlow through asLiveData, which collects the flow only while this LiveData has
     * an active observer.
     */
    fun getRecordsData(): LiveData<Boolean> {
        return recordsData
    }

    fun getResultData(): LiveData<Boolean> {
        return resultData
    }

    fun getDailyRecords(): MutableLiveData<List<HorseMyRecordModel?>?> {
        return dailyRecords
    }

    fun getGroupedRecords(): MutableLiveData<List<GameHistoryResultData?>?> {
        return groupedRecords
    }

    fun getHorseList(): MutableLiveData<List<HorseRankResultData?>?> {
        return horseListData
    }

    /**
     * Returns the shared SelvoVexDataStore instance itself, so observers here see the same values
     * as every other holder of oneResultLiveData.
     */
    fun getCurrentState(): LiveData<HorseOneResultData> {
        return currentState
    }
}
