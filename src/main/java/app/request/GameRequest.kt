/*
 * Builds named requests from underscore-prefixed parameter maps and passes each one to
 * PpcpBridge.requestWithMap. The requests cover game audio playback and volume, quick matching and
 * starting a room game. The four audio methods send an "mp_"-prefixed request name when
 * ChatRoomManager.isRoomTypeOne() is true and the plain name otherwise, with the same parameters
 * either way. The transaction-key properties return fixed strings, and the submit one ends in an
 * underscore as a prefix. The methods share no state and need no call order.
 */
package app.request

import app.analytics.VersionUtils
import app.bridge.PpcpBridge
import app.chatroom.room.ChatRoomManager
import cn.velmeria.common.torvedor.base.manager.MasterManager

/**
 * Game request helpers.
 */
object GameRequest {

    /**
     * Returns the quick-match limit transaction key.
     */
    @JvmStatic
    val queryGameQuickMatchLimitKey: String
        get() = "transaction_key_query_game_quick_match_limit"

    /**
     * Returns the room-game transaction key.
     */
    @JvmStatic
    val startRoomGameKey: String
        get() = "transaction_key_start_room_game"

    /**
     * Returns the quick-match start transaction key.
     */
    @JvmStatic
    val startGameQuickMatchKey: String
        get() = "transaction_key_start_game_quick_match"

    /**
     * Returns the quick-match submit transaction key prefix.
     */
    @JvmStatic
    val submitGameQuickMatchKeyPrefix: String
        get() = "transaction_key_submit_game_quick_match_"

    /**
     * Plays one game audio clip.
     */
    @JvmStatic
    fun playGameAudio(path: String, channelOrder: Int, isLoop: Boolean) {
        // The room type is checked on every call, so a room change between two calls switches the
        // target without any reset.
        val requestName = if (ChatRoomManager.isRoomTypeOne()) {
            "mp_PlayGameAudio"
        } else {
            "playGameAudio"
        }
        // _isCache is always true, so callers have no way to send false for it.
        val params = hashMapOf(
            "_path" to path,
            "_channelOrder" to channelOrder,
            "_isLoop" to isLoop,
            "_isCache" to true
        )
        PpcpBridge.requestWithMap(requestName, params)
    }

    /**
     * Queries the quick-match limit.
     */
    @JvmStatic
    fun queryGameQuickMatchLimit() {
        // A request with no parameters passes null rather than an empty map.
        PpcpBridge.requestWithMap("queryGameQuickMatchLimit", null)
    }

    /**
     * Sets game audio volume for a channel batch.
     */
    @JvmStatic
    fun setBatchGameAudioVolume(startChannelOrder: Int, offset: Int, volume: Int) {
        // The same room-type switch as playGameAudio; both names receive identical parameters.
        val requestName = if (ChatRoomManager.isRoomTypeOne()) {
            "mp_SetBatchGameAudioVolume"
        } else {
            "setBatchGameAudioVolume"
        }
        // The start order and offset are forwarded unchanged; this method does no range checks on
        // them.
        val params = hashMapOf(
            "_startChannelOrder" to startChannelOrder,
            "_offset" to offset,
            "_volume" to volume
        )
        PpcpBridge.requestWithMap(requestName, params)
    }

    /**
     * Sets game audio volume for a single channel.
     */
    @JvmStatic
    fun setGameAudioVolume(channelOrder: Int, volume: Int) {
        val requestName = if (ChatRoomManager.isRoomTypeOne()) {
            "mp_SetGameAudioVolume"
        } else {
            "setGameAudioVolume"
        }
        val params = hashMapOf(
            "_channelOrder" to channelOrder,
            "_volume" to volume
        )
        PpcpBridge.requestWithMap(requestName, params)
    }

    /**
     * Starts quick matching for a game.
     */
    @JvmStatic
    fun startGameQuickMatch(gameId: Int, channel: Int) {
        // _region and _clientVersion come from MasterManager's master and VersionUtils at call
        // time, not from the arguments.
        val params = hashMapOf(
            "_gameID" to gameId,
            "_channel" to channel,
            "_region" to MasterManager.getMaster().regRegion,
            "_clientVersion" to VersionUtils.getVersionMinor()
        )
        PpcpBridge.requestWithMap("startGameQuickMatch", params)
    }

    /**
     * Starts a room game.
     * Request name: startRoomGame
     */
    @JvmStatic
    fun startRoomGame(gameId: Int, type: Int, matchType: Int, channel: Int) {
        // linkedMapOf keeps the keys in insertion order, unlike the hashMapOf maps used by the
        // other methods here.
        val params = linkedMapOf<String, Any>(
            "_gameID" to gameId,
            "_type" to type,
            "_matchType" to matchType,
            "_channel" to channel
        )
        PpcpBridge.requestWithMap("startRoomGame", params)
    }

    /**
     * Stops game audio for a channel.
     */
    @JvmStatic
    fun stopGameAudio(channelOrder: Int) {
        // Stopping uses the same room-type switch, so it reaches whichever target the play call
        // used if the room type has not changed.
        val requestName = if (ChatRoomManager.isRoomTypeOne()) {
            "mp_StopGameAudio"
        } else {
            "stopGameAudio"
        }
        val params = hashMapOf("_channelOrder" to channelOrder)
        PpcpBridge.requestWithMap(requestName, params)
    }

    /**
     * Submits a quick-match operation.
     */
    @JvmStatic
    fun submitGameQuickMatch(userId: Int, opType: Int) {
        val params = hashMapOf(
            "userID" to userId,
            "_opType" to opType
        )
        PpcpBridge.requestWithMap("submitGameQuickMatch", params)
    }
}
