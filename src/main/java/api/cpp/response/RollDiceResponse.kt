/*
 * Receives room dice-game callbacks, each a result code plus a JSON body, and turns successful
 * ones (code 0) into models for one RollDiceResultDispatcher. Failures pass null or a false flag
 * instead. Several handlers stamp the local receive time on the parsed model, and the consume-box
 * handlers also set GameBoxManager's loaded flag before dispatch. Replies to the player's own
 * requests end in the dispatcher's end…Transaction methods, while server notifications go to its
 * send, dispatch and show methods. onSelfOpenRoomGameConsumeBox needs GameBoxManager to already
 * hold a ConsumeBoxState, so a box-state notification must have arrived before it.
 */
package api.cpp.response

import app.apiurl.GsonUtils
import app.chatroom.room.ChatRoomManager
import chatroom.dice.GameBoxManager
import chatroom.dice.RollDiceResultDispatcher
import chatroom.rolldice.model.BetRewardCouponState
import chatroom.rolldice.model.ConsumeBoxState
import chatroom.rolldice.model.ConsumeChange
import chatroom.rolldice.model.MemberOpenGameBox
import chatroom.rolldice.model.NotifyGameBoxActive
import chatroom.rolldice.model.OpenRoomGameConsumeBox
import chatroom.rolldice.model.RaiseSicboResult
import chatroom.rolldice.model.RollDiceConfigResult
import chatroom.rolldice.model.RollDiceGameResult
import chatroom.rolldice.model.RollDiceGameResultList
import chatroom.rolldice.model.RollDiceRaiseResult
import chatroom.rolldice.model.RollDiceRankList
import chatroom.rolldice.model.RollDiceStateResult

import com.google.gson.Gson

object RollDiceResponse {
    private val responseImpl = RollDiceResultDispatcher()
    /** 服务端通知，某个成员打开游戏宝箱 */
    @JvmStatic
    fun onMemberOpenRoomGameConsumeBox(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, MemberOpenGameBox::class.java)
        } else {
            null
        }
        responseImpl.dispatchOpenGameBox(resultCode, result)
    }

    /** 服务端通知，成员下注 */
    @JvmStatic
    fun onMemberSicboRaise(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, RollDiceRaiseResult::class.java)
        } else {
            null
        }
        // sendRaiseResult gets no result code, so a failure reaches it only as null.
        responseImpl.sendRaiseResult(result)
    }

    /** 服务端通知，摇色子结果 */
    @JvmStatic
    fun onMemberSicboResult(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, RollDiceGameResult::class.java).apply {
                // reciveTime records when the client got the message, using the local clock.
                reciveTime = System.currentTimeMillis()
            }
        } else {
            null
        }
        responseImpl.sendGameResult(result)
    }

    /** 服务端通知，色子状态 */
    @JvmStatic
    fun onMemberSicboState(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, RollDiceStateResult::class.java).apply {
                reciveTime = System.currentTimeMillis()
            }
        } else {
            null
        }
        responseImpl.sendStateResult(result)
    }

    /** 服务端通知，游戏宝箱加载状态 */
    @JvmStatic
    fun onNotifyGameConsumeBoxState(resultCode: Int, json: String?) {
        // Parse or dispatch failures are only printed, and the dispatcher then gets nothing at
        // all.
        try {
            if (resultCode == 0) {
                val consumeBoxState =
                    GsonUtils.gson.fromJson(json, ConsumeBoxState::class.java).apply {
                        recvTime = System.currentTimeMillis()
                    }
                // Only state 1 sets the loaded flag. Other states leave GameBoxManager's flag as
                // it was, so this handler never clears it.
                if (consumeBoxState.state == 1) {
                    GameBoxManager.setLoaded(true)
                }
                responseImpl.onConsumeBoxState(resultCode, consumeBoxState)
            } else {
                responseImpl.onConsumeBoxState(resultCode, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 服务端通知，游戏消耗变化 */
    @JvmStatic
    fun onNotifyGameConsumeChange(resultCode: Int, json: String?) {
        try {
            if (resultCode == 0) {
                val consumeChange = GsonUtils.gson.fromJson(json, ConsumeChange::class.java)
                responseImpl.onConsumeChange(resultCode, consumeChange)
            } else {
                responseImpl.onConsumeChange(resultCode, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 服务端通知，游戏宝箱激活 */
    @JvmStatic
    fun onNotifyRoomGameConsumeBoxActive(resultCode: Int, json: String) {
        if (resultCode == 0) {
            val result = Gson().fromJson(json, NotifyGameBoxActive::class.java)
            // 仅当宝箱不属于当前房间时才通知弹层
            if (ChatRoomManager.getRoom().id != result.roomID) {
                responseImpl.showGameBoxDialog(resultCode, result)
            }
        } else {
            // A non-zero code always reaches showGameBoxDialog with null, whatever the current
            // room.
            responseImpl.showGameBoxDialog(resultCode, null)
        }
    }

    /** 查询投注奖励券状态 */
    @JvmStatic
    fun onQueryBetRewardCouponState(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, BetRewardCouponState::class.java)
        } else {
            null
        }
        responseImpl.endBetCouponTransaction(resultCode, result)
    }

    /** 查询色子游戏结果列表 */
    @JvmStatic
    fun onSelfGetSicboResultList(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, RollDiceGameResultList::class.java)
        } else {
            null
        }
        // This and the rank and raise handlers report success as a Boolean, so the dispatcher
        // never sees the actual non-zero code.
        responseImpl.endGameResultTransaction(resultCode == 0, result)
    }

    /** 查询色子游戏用户排名 */
    @JvmStatic
    fun onSelfGetSicboUserRank(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, RollDiceRankList::class.java)
        } else {
            null
        }
        responseImpl.endRankTransaction(resultCode == 0, result)
    }

    /** 自身，打开房间游戏宝箱 */
    @JvmStatic
    fun onSelfOpenRoomGameConsumeBox(resultCode: Int, json: String) {
        if (resultCode == 0) {
            val result = Gson().fromJson(json, OpenRoomGameConsumeBox::class.java)
            responseImpl.endOpenBoxTransaction(resultCode, result)
            // Precondition: GameBoxManager's state value must already be a ConsumeBoxState. A null
            // or other value makes this cast throw, and this handler catches nothing.
            val lastState = GameBoxManager.getConsumeBoxState().value as ConsumeBoxState
            // Copies boxID, duration and recvTime from the last state and passes 1 as the third
            // value, so the dispatched state matches the loaded flag set just below.
            val consumeBoxState = ConsumeBoxState(lastState.boxID, lastState.duration, 1).apply {
                recvTime = lastState.recvTime
            }
            GameBoxManager.setLoaded(true)
            responseImpl.onConsumeBoxState(resultCode, consumeBoxState)
        } else {
            responseImpl.endOpenBoxTransaction(resultCode, null)
        }
    }

    /** 查询摇色子配置 */
    @JvmStatic
    fun onSelfQuerySicboCfg(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, RollDiceConfigResult::class.java)
        } else {
            null
        }
        // endConfigTransaction receives no code, so null alone signals a failed query.
        responseImpl.endConfigTransaction(result)
    }

    /** 自身，下注色子 */
    @JvmStatic
    fun onSelfRaiseSicbo(resultCode: Int, json: String) {
        val result = if (resultCode == 0) {
            Gson().fromJson(json, RaiseSicboResult::class.java)
        } else {
            null
        }
        responseImpl.endRaiseTransaction(resultCode == 0, result)
    }

    /** 自身，开始色子 */
    @JvmStatic
    fun onSelfStartSicbo(resultCode: Int, json: String) {
        // Both start and stop ignore the json body and pass on only whether the code is 0.
        responseImpl.endFirstFlagTransaction(resultCode == 0)
    }

    /** 自身，结束色子 */
    @JvmStatic
    fun onSelfStopSicbo(resultCode: Int, json: String) {
        responseImpl.endSecondFlagTransaction(resultCode == 0)
    }
}
