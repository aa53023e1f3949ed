/*
 * Holds the shared state of one race game for the UI: game results, per-horse rankings and segment
 * durations, the member horse list and coin totals, exposed as state flows and LiveData.
 * setGameResult replaces the per-horse race lists and then calls updateRankings. That call
 * rebuilds the rank and duration maps and posts a message, so listeners can read them back through
 * getRankOf and getDurationsOf. resetAsync clears the race maps and lists on the UI thread, and
 * resetState then puts the flows back to their idle values. The remaining helpers map indexes 1 to
 * 15 onto drawable resources, pick a width by app language and format signed numbers.
 */
package app.ui

import android.graphics.Color

import androidx.lifecycle.MutableLiveData

import chatroom.selvovex.model.HorseConfigData
import chatroom.selvovex.model.HorseOneResultData
import chatroom.selvovex.model.SelvoVexGameResult
import chatroom.selvovex.model.MemberHorseChg
import chatroom.selvovex.model.MemberHorseChgData
import chatroom.selvovex.model.Race
import chatroom.selvovex.model.TrackAssignment
import chatroom.selvovex.model.TrackAssignmentState

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R

import app.context.AppContext

import kotlinx.coroutines.flow.MutableStateFlow

import logging.Logger2

object SelvoVexDataStore {
    @Volatile
    private var active: Boolean = false
    /**
     * Race lists per horse id, as last set by setGameResult. The LinkedHashMap keeps insertion
     * order, and that order decides the ranking among horses with equal finish durations.
     */
    private val racesByHorse: LinkedHashMap<Int, List<Race>> = LinkedHashMap()
    /**
     * Derived from racesByHorse and rebuilt from scratch on every updateRankings call.
     */
    private val durationsByHorse: LinkedHashMap<Int, List<Long>> = LinkedHashMap()
    /**
     * Horse id to 1-based rank, lowest last duration first. Horses with no races are absent, so
     * getRankOf returns null for them.
     */
    private var rankByHorse: LinkedHashMap<Int, Int> = LinkedHashMap()
    /**
     * Starts with an empty result so collectors always get a non-null value. setGameResult and
     * resetState set it back to empty.
     */
    val gameResultFlow = MutableStateFlow(SelvoVexGameResult(arrayListOf()))
    val totalCoinFlow: MutableStateFlow<Long> = MutableStateFlow(0L)
    val showTotalCoinFlow: MutableStateFlow<Long> = MutableStateFlow(0L)
    val readyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val runningFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val memberChgFlow: MutableStateFlow<MemberHorseChg?> = MutableStateFlow(null)
    /**
     * Copy of the latest member horse list. getTrackAssignments reads it in order to fill tracks 1
     * to 5.
     */
    private val horseList: MutableList<MemberHorseChgData> = ArrayList()
    private val racingList: MutableList<String> = ArrayList()
    private val rankList: MutableList<Pair<Int, Int>> = ArrayList()
    val oneResultLiveData = MutableLiveData<HorseOneResultData>()
    /**
     * Shared image rounding settings with a white border of width 1f.
     */
    val roundParams = RoundParams().apply {
        borderColor = Color.WHITE
        borderWidth = 1f
    }

    /**
     * Race durations are cumulative. Each horse's list is stored as per-segment deltas and ranked
     * by its last value. For example, 3, 7, 12 gives segments 3, 4, 5 and a finish of 12. A
     * horse with an empty list gets no rank and no segments.
     */
    private fun updateRankings() {
        rankByHorse.clear()
        durationsByHorse.clear()

        // Finish duration per horse, taken from the last race in its list. Horses with an empty
        // list are skipped here but still get an empty segment list below.
        val tempDurations = LinkedHashMap<Int, Int>()
        for ((horseId, races) in racesByHorse) {
            races.lastOrNull()?.let { tempDurations[horseId] = it.duration }
            durationsByHorse[horseId] = buildList {
                if (races.isNotEmpty()) add(races[0].duration.toLong())
                for (i in 1 until races.size) {
                    // Int minus Long is Long arithmetic, so each segment is stored as Long.
                    add(races[i].duration - races[i - 1].duration.toLong())
                }
            }
        }

        // sortedBy is stable, so equal finishes keep their racesByHorse order. For example,
        // finishes 7→12, 2→9, 4→12 give ranks 2→1, 7→2, 4→3.
        val sorted = tempDurations.toList().sortedBy { it.second }
        sorted.forEachIndexed { index, pair ->
            rankByHorse[pair.first] = index + 1
        }

        Logger2.log("horseRankMap: $rankByHorse")
        // Posted only after both maps are rebuilt, so receivers reading getRankOf or
        // getDurationsOf see the new values.
        MessageProxy.sendMessage(49100001)
    }

    fun resetAsync() {
        // Safe to call from any thread; the clearing itself happens inside resetOnUiThread.
        Dispatcher.runOnUiThread { resetOnUiThread() }
    }

    private fun resetOnUiThread() {
        // The hook runs before anything is cleared, so it still sees the previous race data.
        onResetHook()
        racingList.clear()
        rankList.clear()
        racesByHorse.clear()
        rankByHorse.clear()
        durationsByHorse.clear()
        // Publishes idle values: not running, an empty result and no member change.
        resetState()
    }

    fun onResetHook() {}

    fun setActive(news: Boolean) {
        active = news
    }

    /**
     * A null change clears the horse list and publishes null. A non-null change replaces the list
     * with its horses before the flow is updated, so collectors that call getTrackAssignments see
     * the new list.
     */
    fun setMemberHorseChg(data: MemberHorseChg?) {
        if (data != null) {
            horseList.clear()
            horseList.addAll(data.horseList)
            memberChgFlow.value = data
            return
        }
        horseList.clear()
        memberChgFlow.value = null
    }

    fun setGameResult(rlD: SelvoVexGameResult) {
        // Publishing an empty result first makes collectors see a change even when rlD equals the
        // current value, since StateFlow drops equal values.
        gameResultFlow.value = SelvoVexGameResult(arrayListOf())
        racesByHorse.clear()
        // A null list leaves racesByHorse empty, so updateRankings clears all ranks and durations.
        // A repeated horse id keeps only its last list.
        rlD.list?.forEach { horseOne ->
            racesByHorse[horseOne.horseID] = horseOne.list
        }
        updateRankings()
        // Published after updateRankings, so collectors of this flow can already read the ranks
        // and durations for the new result.
        gameResultFlow.value = rlD
    }

    fun getTrackAssignments(): List<TrackAssignment> {
        // Always five tracks numbered 1 to 5. Horses beyond the fifth are ignored, and missing
        // ones leave middleHorse null; for example, three horses fill tracks 1 to 3 and leave
        // tracks 4 and 5 empty.
        val result = (1..5).map { TrackAssignment(it, null) }.toMutableList()
        // Copies the list under its lock and loops over the copy.
        synchronized(horseList) { horseList.toList() }.forEachIndexed { i, data ->
            when (i + 1) {
                1 -> result[0] = result[0].copy(middleHorse = data)
                2 -> result[1] = result[1].copy(middleHorse = data)
                3 -> result[2] = result[2].copy(middleHorse = data)
                4 -> result[3] = result[3].copy(middleHorse = data)
                5 -> result[4] = result[4].copy(middleHorse = data)
            }
        }
        return result
    }

    fun getTrackAssignmentStates(configData: List<HorseConfigData>): List<TrackAssignmentState> {
        // Same five-track layout as getTrackAssignments, filled in order from the given config
        // list.
        val result = (1..5).map { TrackAssignmentState(it, null) }.toMutableList()
        synchronized(configData) { configData.toList() }.forEachIndexed { i, data ->
            when (i + 1) {
                1 -> result[0] = result[0].copy(middleHorse = data)
                2 -> result[1] = result[1].copy(middleHorse = data)
                3 -> result[2] = result[2].copy(middleHorse = data)
                4 -> result[3] = result[3].copy(middleHorse = data)
                5 -> result[4] = result[4].copy(middleHorse = data)
            }
        }
        return result
    }

    @JvmStatic
    fun getHorseDrawable(index: Int): Int {
        // Indexes outside 1 to 15 fall back to the first image; the two mappings below do the
        // same.
        return when (index) {
            1 -> R.drawable.horse_race_horse1
            2 -> R.drawable.horse_race_horse2
            3 -> R.drawable.horse_race_horse3
            4 -> R.drawable.horse_race_horse4
            5 -> R.drawable.horse_race_horse5
            6 -> R.drawable.horse_race_horse6
            7 -> R.drawable.horse_race_horse7
            8 -> R.drawable.horse_race_horse8
            9 -> R.drawable.horse_race_horse9
            10 -> R.drawable.horse_race_horse10
            11 -> R.drawable.horse_race_horse11
            12 -> R.drawable.horse_race_horse12
            13 -> R.drawable.horse_race_horse13
            14 -> R.drawable.horse_race_horse14
            15 -> R.drawable.horse_race_horse15
            else -> R.drawable.horse_race_horse1
        }
    }

    @JvmStatic
    fun getHorseNumberDrawable(index: Int): Int {
        return when (index) {
            1 -> R.drawable.ic_horse_number1
            2 -> R.drawable.ic_horse_number2
            3 -> R.drawable.ic_horse_number3
            4 -> R.drawable.ic_horse_number4
            5 -> R.drawable.ic_horse_number5
            6 -> R.drawable.ic_horse_number6
            7 -> R.drawable.ic_horse_number7
            8 -> R.drawable.ic_horse_number8
            9 -> R.drawable.ic_horse_number9
            10 -> R.drawable.ic_horse_number10
            11 -> R.drawable.ic_horse_number11
            12 -> R.drawable.ic_horse_number12
            13 -> R.drawable.ic_horse_number13
            14 -> R.drawable.ic_horse_number14
            15 -> R.drawable.ic_horse_number15
            else -> R.drawable.ic_horse_number1
        }
    }

    @JvmStatic
    fun getHorseAvatarDrawable(index: Int): Int {
        return when (index) {
            1 -> R.drawable.ic_horse_avatar1
            2 -> R.drawable.ic_horse_avatar2
            3 -> R.drawable.ic_horse_avatar3
            4 -> R.drawable.ic_horse_avatar4
            5 -> R.drawable.ic_horse_avatar5
            6 -> R.drawable.ic_horse_avatar6
            7 -> R.drawable.ic_horse_avatar7
            8 -> R.drawable.ic_horse_avatar8
            9 -> R.drawable.ic_horse_avatar9
            10 -> R.drawable.ic_horse_avatar10
            11 -> R.drawable.ic_horse_avatar11
            12 -> R.drawable.ic_horse_avatar12
            13 -> R.drawable.ic_horse_avatar13
            14 -> R.drawable.ic_horse_avatar14
            15 -> R.drawable.ic_horse_avatar15
            else -> R.drawable.ic_horse_avatar1
        }
    }

    @JvmStatic
    fun getLanguageWidth(): Int {
        // The width depends on the language code held in a string resource. Unknown codes get the
        // same 125 dp as "cn", and the result is in pixels as returned by dp2px.
        return when (AppContext.getString(R.string.vst_string_app_language_to_share)) {
            "cn" -> ViewHelper.dp2px(125F)
            "vi" -> ViewHelper.dp2px(150F)
            "tw" -> ViewHelper.dp2px(160F)
            "id","ar" -> ViewHelper.dp2px(130F)
            else -> ViewHelper.dp2px(125F)
        }
    }

    fun getRankOf(horseId: Int): Int? = rankByHorse[horseId]

    fun getDurationsOf(horseId: Int): List<Long>? {
        // Returns null only when the horse has no entry. A horse in the last result with no races
        // gets an empty list, not null.
        return if (durationsByHorse.filter { it.key == horseId }.isNotEmpty()) durationsByHorse[horseId] else null
    }

    fun updateCoins(n: Long) {
        totalCoinFlow.value = n
        // The displayed total is read from the master object rather than from n, so the two flows
        // can hold different values.
        showTotalCoinFlow.value = MasterManager.getMaster().showTotalCoinCount
    }

    /**
     * Returns the live list itself, which resetOnUiThread clears.
     */
    fun getRankList(): List<Pair<Int, Int>> = rankList

    fun resetState() {
        runningFlow.value = false
        gameResultFlow.value = SelvoVexGameResult(arrayListOf())
        memberChgFlow.value = null
    }

    @JvmStatic
    fun formatSignedNumber(number: Int): String {
        // In right-to-left layouts the plus goes after the digits: 5 gives "5+" there and "+5"
        // otherwise.
        if (RtlUtils.isRTL()) {
            return "$number+"
        } else {
            return "+$number"
        }
    }
}
