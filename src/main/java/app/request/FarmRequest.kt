package app.request

import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.apiurl.GsonUtils
import app.bridge.PpcpBridge
import language.AppLanguageManager
import couple.cphouse.SafeRunner
import solnero.models.SolneRoEndReason
import solnero.models.SolneRoRound
import farm.model.vegetable.SortType
import org.json.JSONArray
import org.json.JSONObject

/**
 * Farm request helpers.
 */
object FarmRequest {

    /**
     * Unlocks a farm level.
     * Request name: unlockFarmLevel
     */
    fun unlockFarmLevel() {
        // No function in this object has @JvmStatic, so Java callers go through
        // FarmRequest.INSTANCE. Passing null sends no parameters.
        PpcpBridge.requestWithMap("unlockFarmLevel", null)
    }

    /**
     * Unlocks one farm land plot.
     * Request name: unlockLand
     */
    fun unlockLand(landId: Int) {
        PpcpBridge.requestWithMap(
            "unlockLand",
            mapOf(
                "_landID" to landId
            )
        )
    }

    /**
     * Unlocks one vegetable.
     * Request name: unlockVegetables
     */
    fun unlockVegetables(vegId: Int) {
        PpcpBridge.requestWithMap(
            "unlockVegetables",
            mapOf(
                "_vegID" to vegId
            )
        )
    }

    /**
     * Applies fertilizer to one farm.
     * Request name: applyFertilizer
     */
    fun applyFertilizer(farmId: Int) {
        PpcpBridge.requestWithMap(
            "applyFertilizer",
            mapOf(
                "_farmID" to farmId
            )
        )
    }

    /**
     * Buys fertilizer.
     * Request name: buyFertilizer
     */
    fun buyFertilizer() {
        PpcpBridge.requestWithMap("buyFertilizer", null)
    }

    /**
     * Buys one watchdog.
     * Request name: buyWatchdog
     */
    fun buyWatchdog() {
        PpcpBridge.requestWithMap("buyWatchdog", null)
    }

    /**
     * Cancels the current land crop.
     * Request name: cancelPlant
     */
    fun cancelPlant(farmId: Int, landId: Int) {
        PpcpBridge.requestWithMap(
            "cancelPlant",
            mapOf(
                "_farmID" to farmId,
                "_landID" to landId
            )
        )
    }

    /**
     * Ends farm whack-mole.
     * Request name: endFarmWhacMole
     */
    fun endFarmWhacMole(farmId: Int, gameId: Long, reason: SolneRoEndReason, rounds: MutableList<SolneRoRound>) {
        val roundsJsonArray = JSONArray()
        // Same shape as the family whack-mole end: rounds are serialized inside
        // SafeRunner.runQuietly. If that block stops early, the array holds only the rounds added
        // before it, and the request is built from whatever the array contains.
        SafeRunner.runQuietly(this) {
            toJsonRounds(rounds, roundsJsonArray)
        }
        val params = mutableMapOf(
            "_farmID" to farmId,
            "_gameID" to gameId,
            "_rounds" to roundsJsonArray
        )
        // Only a non-Normal reason adds _reason, taken from reason.field; a Normal end omits the
        // key.
        if (reason != SolneRoEndReason.Normal) {
            params["_reason"] = reason.field
        }
        PpcpBridge.requestWithMap("endFarmWhacMole", params)
    }

    private fun toJsonRounds(rounds: List<SolneRoRound>, roundsJsonArray: JSONArray) {
        for (r in rounds) {
            // Each round is written by Gson and parsed back, so it goes in as a nested object, not
            // a string. JSONObject throws JSONException on text that is not an object.
            val round = JSONObject(GsonUtils.instance.gson.toJson(r))
            roundsJsonArray.put(round)
        }
    }

    /**
     * Draws farm-lottery prizes.
     * Request name: farmLotteryDraw
     */
    fun farmLotteryDraw(count: Int) {
        PpcpBridge.requestWithMap(
            "farmLotteryDraw",
            mapOf(
                "_count" to count
            )
        )
    }

    /**
     * Gets farm backpack items.
     * Request name: getFarmBackpackList
     */
    fun getFarmBackpackList() {
        PpcpBridge.requestWithMap("getFarmBackpackList", null)
    }

    /**
     * Gets farm info for one user.
     * Request name: getFarmInfo
     */
    fun getFarmInfo(userId: Int) {
        PpcpBridge.requestWithMap(
            "getFarmInfo",
            mapOf(
                "_userID" to userId
            )
        )
    }

    /**
     * Gets farm-recommended contact limit list.
     * Request name: getFarmLimitRecommendedContactsList
     */
    fun getFarmLimitRecommendedContactsList(opType: Int) {
        // genderType 1 maps to 0, and every other value maps to 1: 2 gives 1, and 0 also gives 1.
        val gender = if (UserCardManager.getMasterCard().genderType == 1) 0 else 1

        PpcpBridge.requestWithMap(
            "getFarmLimitRecommendedContactsList",
            mapOf(
                "_opType" to opType,
                "_gender" to gender,
                "_clientVersion" to VersionUtils.getVersionMinor()
            )
        )
    }

    /**
     * Gets farm limit task list.
     * Request name: getFarmLimitTaskList
     */
    fun getFarmLimitTaskList() {
        PpcpBridge.requestWithMap(
            "getFarmLimitTaskList",
            mapOf(
                "_clientVersion" to VersionUtils.getVersionMinor()
            )
        )
    }

    /**
     * Gets farm-lottery config.
     * Request name: getFarmLotteryDrawCfg
     */
    fun getFarmLotteryDrawCfg() {
        PpcpBridge.requestWithMap("getFarmLotteryDrawCfg", null)
    }

    /**
     * Gets farm task list.
     * Request name: getFarmTaskList
     */
    fun getFarmTaskList() {
        // The language is read at call time, so a language change applies to the next request.
        PpcpBridge.requestWithMap(
            "getFarmTaskList",
            mapOf(
                "_language" to AppLanguageManager.getInstance().getLanguage()
            )
        )
    }

    /**
     * Gets farm-task reward.
     * Request name: getFarmTaskReward
     */
    fun getFarmTaskReward(taskId: Int) {
        PpcpBridge.requestWithMap(
            "getFarmTaskReward",
            mapOf(
                "_taskID" to taskId
            )
        )
    }

    /**
     * Gets farm land list for one user.
     * Request name: getFarmlandList
     */
    fun getFarmlandList(userId: Int) {
        PpcpBridge.requestWithMap(
            "getFarmlandList",
            mapOf(
                "_userID" to userId
            )
        )
    }

    /**
     * Gets friend-farm list.
     * Request name: getFriendFarmList
     */
    fun getFriendFarmList() {
        PpcpBridge.requestWithMap("getFriendFarmList", null)
    }

    /**
     * Gets vegetable list for one farm.
     * Request name: getVegetables
     */
    fun getVegetables(farmId: Int, sortType: SortType) {
        // The sort choice is sent as its nativeInt under the key _orderType.
        PpcpBridge.requestWithMap(
            "getVegetables",
            mapOf(
                "_farmID" to farmId,
                "_orderType" to sortType.nativeInt
            )
        )
    }

    /**
     * Harvests one farm land.
     * Request name: harvestVegetables
     */
    fun harvestVegetables(farmId: Int, landId: Int) {
        PpcpBridge.requestWithMap(
            "harvestVegetables",
            mapOf(
                "_farmID" to farmId,
                "_landID" to landId
            )
        )
    }

    /**
     * Exchanges one merchant item.
     * Request name: merchantExchange
     */
    fun merchantExchange(farmId: Int, exchangeId: Int) {
        // exchangeId goes out under the key _exchgID.
        PpcpBridge.requestWithMap(
            "merchantExchange",
            mapOf(
                "_farmID" to farmId,
                "_exchgID" to exchangeId
            )
        )
    }

    /**
     * Plants one vegetable on one farm land.
     * Request name: plantVegetables
     */
    fun plantVegetables(vegId: Int, farmId: Int, landId: Int) {
        // mapOf keeps insertion order, so _landID precedes _farmID here even though farmId comes
        // first among the arguments.
        PpcpBridge.requestWithMap(
            "plantVegetables",
            mapOf(
                "_vegID" to vegId,
                "_landID" to landId,
                "_farmID" to farmId
            )
        )
    }

    /**
     * Queries recent plant overview.
     * Request name: queryRecentPlantOverview
     */
    fun queryRecentPlantOverview() {
        PpcpBridge.requestWithMap("queryRecentPlantOverview", null)
    }

    /**
     * Sprinkles pesticide on one farm.
     * Request name: sprinklePesticide
     */
    fun sprinklePesticide(farmId: Int) {
        PpcpBridge.requestWithMap(
            "sprinklePesticide",
            mapOf(
                "_farmID" to farmId
            )
        )
    }

    /**
     * Starts farm whack-mole.
     * Request name: startFarmWhacMole
     */
    fun startFarmWhacMole(farmId: Int) {
        PpcpBridge.requestWithMap(
            "startFarmWhacMole",
            mapOf(
                "_farmID" to farmId
            )
        )
    }

    /**
     * Steals vegetables from one land plot.
     * Request name: stealVegetables
     */
    fun stealVegetables(userId: Int, landId: Int) {
        // This request is keyed by _userID and _landID and sends no _farmID, unlike
        // harvestVegetables.
        PpcpBridge.requestWithMap(
            "stealVegetables",
            mapOf(
                "_userID" to userId,
                "_landID" to landId
            )
        )
    }

    /**
     * Starts farm-product synthesis.
     * Request name: syntheticProduct
     */
    fun syntheticProduct(productId: Int) {
        PpcpBridge.requestWithMap(
            "syntheticProduct",
            mapOf(
                "_productID" to productId
            )
        )
    }
}
