/*
 * Receives horse race callbacks as a result code plus a JSON payload and forwards decoded data to
 * one shared SelvoVexTransactions instance. Most handlers return early on any nonzero code, then
 * decode the payload with Gson or read single fields with JSONObject. The rank handler sorts the
 * horse list before forwarding, and the state handler stamps a local receive time. Horse selection
 * maps several specific error codes to toast messages instead. Several handlers have empty bodies,
 * so those callbacks have no effect.
 */
package api.cpp.response

import app.context.AppContext
import app.ui.SelvoVexTransactions
import chatroom.selvovex.model.HorseOneResultData
import chatroom.selvovex.model.SelvoVexGameResult
import chatroom.selvovex.model.HorseSelectData
import chatroom.selvovex.model.MemberHorseChg
import chatroom.selvovex.model.MemberSelvoVexState
import cn.velmeria.lmkit.utils.runQuietly
import cn.velmeria.pengpeng.R
import com.google.gson.Gson
import org.json.JSONObject
import toast.ToastUtils

/**
 * Horse race response.
 */
object SelvoVexResponse {
    /**
     * This one instance receives every forward from all handlers in this object, so any state it
     * holds is shared across callbacks.
     */
    private val responseImpl = SelvoVexTransactions()

    /**
     * Stop horse race game.
     */
    @JvmStatic
    fun stopSelvoVexGame(code: Int, json: String) {
        // Do nothing.
    }

    /**
     * Member horse change.
     */
    @JvmStatic
    fun onMemberHorseChg(code: Int, json: String) {
        if (code != 0) {
            return
        }
        runQuietly {
            val memberHorseChg = Gson()
                .fromJson(json, MemberHorseChg::class.java)
            responseImpl.forwardMemberChg(memberHorseChg)
        }
    }

    /**
     * Member horse race rank; the horse list is sorted by rank before forwarding.
     */
    @JvmStatic
    fun onMemberSelvoVexRank(code: Int, json: String) {
        if (code != 0) {
            return
        }
        runQuietly {
            // This empty object is the fallback when decoding gives null (Gson returns null for a
            // JSON null payload) or when the decoded data has no horse list.
            val horseOneResultData = HorseOneResultData()
            val horseInfo = Gson()
                .fromJson(json, HorseOneResultData::class.java)
            val horseList = horseInfo?.horseList
            val horseRank = if (horseInfo != null && horseList != null) {
                // The list is sorted ascending by rankID, so ranks 3, 1, 2 become 1, 2, 3. copy
                // keeps the other fields and swaps in a new mutable list.
                horseInfo.copy(horseList = horseList.sortedBy { it.rankID }.toMutableList())
            } else {
                horseOneResultData
            }
            responseImpl.forwardOneResult(horseRank)
        }
    }

    /**
     * Member horse race result.
     */
    @JvmStatic
    fun onMemberSelvoVexResult(code: Int, json: String) {
        if (code != 0) {
            return
        }
        runQuietly {
            val result = Gson()
                .fromJson(json, SelvoVexGameResult::class.java)
            responseImpl.forwardGameResult(result)
        }
    }

    /**
     * Member horse race state.
     */
    @JvmStatic
    fun onMemberSelvoVexState(code: Int, json: String) {
        if (code != 0) {
            return
        }
        runQuietly {
            val state = Gson()
                .fromJson(json, MemberSelvoVexState::class.java)
            // The local arrival time is set after decoding, replacing any value read from the
            // JSON. Consumers can use it to measure time elapsed since the state arrived.
            state.reciveTime = System.currentTimeMillis()
            responseImpl.forwardRaceState(state)
        }
    }

    /**
     * Self get horse race result list.
     */
    @JvmStatic
    fun onSelfGetSelvoVexResultList(code: Int, json: String) {
        // Do nothing.
    }

    /**
     * Self get horse race user rank.
     */
    @JvmStatic
    fun onSelfGetSelvoVexUserRank(code: Int, json: String) {
        // Do nothing.
    }

    /**
     * Self modify horse race bet.
     */
    @JvmStatic
    fun onSelfModifySelvoVexBet(code: Int, json: String) {
        if (code != 0) {
            return
        }
        runQuietly {
            // optInt yields 0 when _gold is missing, so 0 is forwarded in that case.
            val bet = JSONObject(json).optInt("_gold")
            responseImpl.sendRaceNumber(bet)
        }
    }

    /**
     * Self start horse race game.
     */
    @JvmStatic
    fun onSelfStartSelvoVexGame(code: Int, json: String) {
        if (code != 0) {
            return
        }
        runQuietly {
            // As with the bet, a missing _gold forwards 0.
            val gold = JSONObject(json).optInt("_gold")
            responseImpl.sendRaceResultNumber(gold)
        }
    }

    /**
     * Self stop horse race game.
     */
    @JvmStatic
    fun onSelfStopSelvoVexGame(code: Int, json: String) {
        // Do nothing.
    }

    /**
     * Select horse id.
     */
    @JvmStatic
    fun onSelectHorseID(code: Int, json: String) {
        // Only code 0 decodes and forwards a selection. Codes 18, 1110005, 1020056 and 1020057
        // each show a toast, and any other code is silently ignored.
        when (code) {
            0 -> {
                runQuietly {
                    val horseSelectData = Gson()
                        .fromJson(json, HorseSelectData::class.java)
                    responseImpl.sendHorseSelection(horseSelectData)
                }
            }
            18 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_game_horse_select_other)
            }
            1110005 -> {
                ToastUtils.showResourceDefault(R.string.vst_string_horse_racing_select_failed)
            }
            1020056 -> {
                // Unlike the two branches above, this branch and the next resolve the string first
                // and show it as text.
                ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_your_current_limit_horse_raise))
            }
            1020057 -> {
                ToastUtils.showTextDefault(AppContext.getString(R.string.vst_string_your_current_total_limit_horse_raise))
            }
        }
    }

    /**
     * Subscribe horse race game.
     */
    @JvmStatic
    fun onSubscribeSelvoVexGame(code: Int, json: String) {
        if (code != 0) {
            return
        }
        runQuietly {
            val jsonObject = JSONObject(json)
            // Missing _duration or _opType fields are forwarded as 0.
            val duration = jsonObject.optInt("_duration")
            val opType = jsonObject.optInt("_opType")
            responseImpl.sendRoundResult(duration, opType)
        }
    }
}
