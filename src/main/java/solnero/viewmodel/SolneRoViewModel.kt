/*
 * Holds the state of one game: the family id, the start payload, the play state, the current round
 * number and the score. start resets everything, then installs new data. play switches to Playing
 * and moves to round 1. Each advanceRound moves forward until getRoundData finds no next round,
 * then endGame sets End and submits the hit data. Score is kept in a StateFlow and exposed as
 * LiveData. The submission result arrives through callbackResult.
 */
package solnero.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.flow.MutableStateFlow

import api.web.HttpResult

import app.player3.PlayState

import rentano.FamilyBattleSolneRo

import cn.velmeria.common.getMinZero
import cn.velmeria.lmkit.extend.setOrPostValue

import solnero.models.MoleConfig
import solnero.models.SolneRoEndReason
import solnero.models.SolneRoRound
import solnero.models.SolneRoRoundLand
import solnero.models.SolneRoStartResponse

class SolneRoViewModel : ViewModel() {
    private val familyId = MutableLiveData<Int?>()
    /**
     * Starts with an empty response, so requireGameData has a value before start is called.
     */
    val gameData = MutableLiveData(SolneRoStartResponse())
    val state = MutableLiveData(PlayState.WaitStart)
    val round = MutableLiveData(0)

    private val score = MutableStateFlow(0)
    val scoreLive = score.asLiveData()

    val callbackResult = MutableLiveData<HttpResult?>()

    fun getScore(): Int {
        return score.value.getMinZero()
    }

    fun requireGameData(): SolneRoStartResponse {
        return gameData.value!!
    }

    fun getMoleConfig(moleType: Int): MoleConfig? {
        return gameData.value?.getMoleConfig(moleType)
    }

    /**
     * Rounds are numbered from 1. A round is valid only from 1 up to the smaller of totalRound and
     * rounds.size. For example, with totalRound 10 and 8 rounds, round 9 gives null.
     */
    fun getRoundData(round: Int): SolneRoRound? {
        if (round <= 0) {
            return null
        }
        val startResponse = gameData.value ?: return null
        if (round > startResponse.totalRound) {
            return null
        }
        if (round > (startResponse.rounds?.size ?: 0)) {
            return null
        }
        return startResponse.rounds?.get(round - 1)
    }

    fun isOver(): Boolean = isState(PlayState.End) || isState(PlayState.Completed)

    fun next() {
        advanceRound()
    }

    fun endGame(reason: SolneRoEndReason) {
        state.setOrPostValue(PlayState.End)
        submitResult(reason)
    }

    /**
     * Nothing is submitted while familyId is unset, for example after reset. UserQuit passes no
     * callback, so callbackResult keeps its value.
     */
    private fun submitResult(reason: SolneRoEndReason) {
        familyId.value?.also {
            if (reason == SolneRoEndReason.UserQuit) {
                FamilyBattleSolneRo.endSolneRo(it, requireGameData().gameID, reason, requireGameData().roundsHitData, null)
            } else {
                FamilyBattleSolneRo.endSolneRo(it, requireGameData().gameID, reason, requireGameData().roundsHitData) { result ->
                    callbackResult.setOrPostValue(result)
                }
            }
        }
    }

    fun addHitScore(roundData: SolneRoRound, roundLand: SolneRoRoundLand, moleConfig: MoleConfig, dt: Long) {
        // Builds on getScore() rather than the raw flow value, then records the hit time in the
        // shared game data.
        score.value = getScore() + moleConfig.score
        requireGameData().setHitMoleDT(roundData, roundLand, dt)
    }

    /**
     * Clears the old state first. The new data is prepared with initLocalConfigData before it is
     * published.
     */
    fun start(familyId: Int, gameData: SolneRoStartResponse) {
        reset()
        gameData.initLocalConfigData()
        this.familyId.setOrPostValue(familyId)
        this.gameData.setOrPostValue(gameData)
    }

    private fun reset() {
        familyId.setOrPostValue(null)
        gameData.setOrPostValue(SolneRoStartResponse())
        state.setOrPostValue(PlayState.WaitStart)
        round.setOrPostValue(0)
        score.value = 0
        callbackResult.setOrPostValue(null)
    }

    fun play() {
        state.setOrPostValue(PlayState.Playing)
        advanceRound()
    }

    fun advanceRound() {
        // The round starts at 0, so the first call gives round 1. When no round follows, the game
        // ends with Normal.
        val nextRound = (round.value ?: 0) + 1
        if (getRoundData(nextRound) != null) {
            round.setOrPostValue(nextRound)
        } else {
            endGame(SolneRoEndReason.Normal)
        }
    }

    fun prepare() {
        state.setOrPostValue(PlayState.Prepare)
    }

    fun isState(state: PlayState): Boolean {
        return state == this.state.value
    }

}
