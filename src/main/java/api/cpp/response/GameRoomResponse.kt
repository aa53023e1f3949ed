/*
 * Receives game-room callbacks as a result code plus a JSON payload, decodes the payload with Gson
 * into the matching bean and passes it on. Room and quick-match notifications go straight to
 * GameRoomManager or GameMatchManager. Request replies instead end a pending transaction in
 * TransactionManager under a key from GameRequest. That reply is wrapped in an HttpResult whose
 * success flag is code == 0. Each body runs inside runQuietly.
 */
package api.cpp.response

import api.web.HttpResult
import app.apiurl.GsonUtils
import app.game.GameMatchManager
import app.game.GameRoomManager
import app.request.GameRequest
import chatroom.game.model.GameQuickMatchBean
import chatroom.game.model.GameRoomBean
import chatroom.game.model.GameRoomSelectBean
import chatroom.game.model.StartGameBean
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.utils.runQuietly
import org.json.JSONObject

/**
 * Game room response.
 */
object GameRoomResponse {
    /**
     * Member start room game.
     */
    @JvmStatic
    fun onMemberStartRoomGame(code: Int, json: String) {
        // The code is not checked here, so a room update is decoded even for a nonzero code.
        // Decoding runs on the calling thread, and only the manager update is posted to the UI
        // thread.
        runQuietly {
            val gameRoom = GsonUtils.getGson().fromJson(json, GameRoomBean::class.java)
            Dispatcher.runOnUiThread(Runnable {
                GameRoomManager.onRoomUpdate(gameRoom)
            })
        }
    }

    /**
     * Notify game quick match.
     */
    @JvmStatic
    fun onNotifyGameQuickMatch(code: Int, json: String) {
        // Only code 0 is handled; any other code drops the notification without decoding it.
        if (code == 0) {
            runQuietly {
                val quickMatch = GsonUtils.getGson()
                    .fromJson(json, GameQuickMatchBean::class.java)
                GameMatchManager.onMatchMessage(quickMatch)
            }
        }
    }

    /**
     * Query game quick match limit.
     */
    @JvmStatic
    fun onQueryGameQuickMatchLimit(code: Int, json: String) {
        runQuietly {
            val data = GsonUtils.getGson().fromJson(json, StartGameBean::class.java)
            // The decoded bean is attached even when the code is nonzero, and the code is stored
            // too, so the waiter can tell failure codes apart.
            val result = HttpResult(code == 0)
            result.setCode(code)
            result.setObject(data)
            TransactionManager.endTransaction(GameRequest.queryGameQuickMatchLimitKey, result)
        }
    }

    /**
     * Self start room game.
     */
    @JvmStatic
    fun onSelfStartRoomGame(code: Int, json: String) {
        val success = code == 0
        runQuietly {
            val gameRoom = GsonUtils.getGson().fromJson(json, GameRoomSelectBean::class.java)
            val result = HttpResult(success)
            result.setCode(code)
            result.setObject(gameRoom)
            TransactionManager.endTransaction(GameRequest.startRoomGameKey, result)
        }
    }

    /**
     * Start game quick match.
     */
    @JvmStatic
    fun onStartGameQuickMatch(code: Int, json: String) {
        runQuietly {
            // No payload is attached; the waiter gets only the success flag and the code.
            val result = HttpResult(code == 0)
            result.setCode(code)
            TransactionManager.endTransaction(GameRequest.startGameQuickMatchKey, result)
        }
    }

    /**
     * Submit game quick match.
     */
    @JvmStatic
    fun onSubmitGameQuickMatch(code: Int, json: String) {
        val success = code == 0
        runQuietly {
            // optInt yields 0 when _opType is missing, so the key then ends in 0.
            val opType = JSONObject(json).optInt("_opType")
            val result = HttpResult(success)
            // Here the code is stored as the result object rather than through setCode.
            result.setObject(code)
            // The key is the prefix followed by opType. For example, opType 2 ends the transaction
            // keyed prefix + "2", so each op type completes its own waiter.
            TransactionManager.endTransaction(
                GameRequest.submitGameQuickMatchKeyPrefix + opType,
                result
            )
        }
    }
}
