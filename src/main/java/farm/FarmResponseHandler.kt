/*
 * Receives each farm protocol reply as a result code plus a payload and routes it to the
 * FarmManager holder or view model that owns that state. Most operation replies go through
 * checkOperation first, and only on success, and mostly only with a non-null payload, do they
 * update the affected lands, coins or rewards. List, config and notify replies are mostly passed
 * on with their code unchecked, so the receiver decides what a failure means. The land and barn
 * updates made here feed the flows that FarmScreenController collects, which is how a reply
 * reaches the screen.
 */
package farm

import app.request.FarmRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import farm.land.FarmLandStateViewModel
import farm.lemowhackmole.LMSolneRoGameHolder
import farm.lemowhackmole.models.LMSolneRoEndResponse
import farm.lemowhackmole.models.LMSolneRoStartResponse
import farm.magicbox.GiftProductTransformViewModel
import farm.model.FarmCurrencyReward
import farm.model.backpack.FarmBackpackResult
import farm.model.farm.FarmEvent
import farm.model.farm.FarmInfo
import farm.model.farm.FarmLandState
import farm.model.farm.HarvestResult
import farm.model.farm.StealResult
import farm.model.fertilizer.ApplyFertilizerResult
import farm.model.fertilizer.BuyFertilizerResult
import farm.model.friend.FriendFarmResult
import farm.model.insecticide.SprinklePesticideResult
import farm.model.land.FarmLand
import farm.model.land.FarmLandListResult
import farm.model.lottery.LotteryConfig
import farm.model.lottery.LotteryResultList
import farm.model.merchant.ExchangeResult
import farm.model.operation.CancelPlantResult
import farm.model.operation.PlantResult
import farm.model.task.FarmLimitTask
import farm.model.task.FarmTaskRecommendUser
import farm.model.task.FarmTaskResult
import farm.model.task.FarmTaskRewardResult
import farm.model.task.FarmTaskStateResult
import farm.model.vegetable.Vegetable
import farm.model.vegetable.VegetableListResult
import farm.model.watchdog.BuyWatchDogResult
import farm2.ErrorCodes
import farm2.FarmManager
import logging.Logger2

/**
 * Hands the farm's protocol replies (parsed by api.cpp.response.FarmResponse) to the farm's state
 * holders in FarmManager. A failed operation is logged; code 1020037 (ErrorCodes.isSpecialCode: the
 * farm changed meanwhile) also reloads the shown farm.
 */
class FarmResponseHandler {

    /**
     * Looked up on every access rather than stored in a field.
     */
    private val manager: FarmManager
        get() = FarmManager.INSTANCE

    private fun log(message: String) {
        Logger2.log("FarmResponseHandler", message)
    }

    /** Tells the user that an operation failed; returns whether it succeeded. */
    private fun checkOperation(name: String, code: Int): Boolean {
        // A failing code is always logged. A special code, as described on the class, also reloads
        // the shown farm through refreshFarm. Every failure returns false.
        if (ErrorCodes.isOk(code)) return true
        log("$name failed, code=$code")
        if (ErrorCodes.isSpecialCode(code)) {
            manager.landManager.refreshFarm()
        }
        return false
    }

    fun onApplyFertilizer(code: Int, result: ApplyFertilizerResult?) {
        // Needs both a success code and a payload; a success that carries no payload is dropped
        // without a log.
        if (!checkOperation("applyFertilizer", code) || result == null) return
        // The event manager learns of the fertilizer before the lands change. The controller's
        // land binding reads its fertilized state.
        manager.eventManager.onApplied(code, result)
        manager.landManager.updateLands(result.farmID, result.lands)
    }

    fun onBuyFertilizer(code: Int, result: BuyFertilizerResult?) {
        if (!checkOperation("buyFertilizer", code) || result == null) return
        manager.eventManager.onBought(code, result)
        // Passes the reply's totalCoin to cropManager.setActive.
        manager.cropManager.setActive(result.totalCoin)
    }

    fun onBuyWatchdog(code: Int, result: BuyWatchDogResult?) {
        // The result is logged but not gated: a reply that has a payload reaches
        // landManager.onWatchDogBought with its code even when it failed.
        checkOperation("buyWatchdog", code)
        if (result != null) {
            manager.landManager.onWatchDogBought(code, result)
        }
    }

    fun onCancelPlant(code: Int, result: CancelPlantResult?) {
        if (!checkOperation("cancelPlant", code) || result == null) return
        manager.landManager.updateLand(result.farmID, result.land)
    }

    fun onSolneRoStart(code: Int, response: LMSolneRoStartResponse?) {
        checkOperation("startFarmWhacMole", code)
        // The game holder always gets the reply, whether it failed or not.
        LMSolneRoGameHolder.onStart(code, response)
    }

    fun onSolneRoEnd(code: Int, response: LMSolneRoEndResponse?) {
        // No checkOperation here, so a failed end is neither logged nor able to trigger the
        // special-code reload.
        LMSolneRoGameHolder.onEnd(code, response)
        // The game chased the moles off the lands and may have given stars.
        if (ErrorCodes.isOk(code)) {
            manager.landManager.refreshFarm()
        }
    }

    fun onFarmLotteryDraw(code: Int, results: LotteryResultList?) {
        checkOperation("farmLotteryDraw", code)
        // The draw result is forwarded even on failure, together with its code.
        manager.animalManager.onDraw(code, results)
    }

    fun onGetFarmBackpackList(code: Int, result: FarmBackpackResult?) {
        manager.rankManager.onBackpackList(code, result)
    }

    fun onGetFarmInfo(code: Int, result: FarmInfo?) {
        // A failure is only logged. Unlike checkOperation, a special code does not reload the farm
        // here.
        if (!ErrorCodes.isOk(code)) {
            log("getFarmInfo failed, code=$code")
            return
        }
        // A success that carries a null FarmInfo is still passed on.
        manager.landManager.onFarmInfo(result)
    }

    fun onRecommendUsers(code: Int, refreshDT: Int, users: List<FarmTaskRecommendUser>) {
        // The code is not checked; the list is stored as it came.
        manager.logManager.setRecommendUsers(refreshDT, users)
    }

    fun onLimitTasks(code: Int, tasks: List<FarmLimitTask>) {
        manager.logManager.setLimitTasks(tasks)
    }

    fun onNotifyLimitTasks(code: Int, tasks: List<FarmLimitTask>) {
        // The pushed notice and the requested reply have the same effect.
        manager.logManager.setLimitTasks(tasks)
    }

    fun onGetFarmLotteryDrawCfg(code: Int, config: LotteryConfig?) {
        manager.animalManager.onConfig(code, config)
    }

    fun onGetFarmTaskList(code: Int, result: FarmTaskResult?) {
        manager.rewardManager.onTaskList(code, result)
    }

    fun onGetFarmTaskReward(code: Int, result: FarmTaskRewardResult?) {
        // rewardManager only ever sees successful codes here, but the result may still be null.
        if (!checkOperation("getFarmTaskReward", code)) return
        manager.rewardManager.onTaskReward(code, result)
    }

    fun onGetFarmLandList(code: Int, result: FarmLandListResult?) {
        // Passed on with the code unchecked; landManager decides what to do with a failure.
        manager.landManager.onLandListReply(code, result)
    }

    fun onGetFriendFarmList(code: Int, result: FriendFarmResult?) {
        manager.toolManager.onFriendFarms(code, result)
    }

    fun onGetVegetable(code: Int, result: VegetableListResult?) {
        manager.seedManager.onVegetables(code, result)
    }

    fun onHarvestVegetables(code: Int, result: HarvestResult?) {
        if (!checkOperation("harvestVegetables", code) || result == null) return
        // The land is updated first. Then barnManager.onHarvest feeds the harvest flow that floats
        // the gain over that land.
        manager.landManager.updateLand(result.farmID, result.land)
        manager.barnManager.onHarvest(result)
    }

    fun onMerchantExchange(code: Int, result: ExchangeResult?) {
        // The exchange payload is not used.
        if (!checkOperation("merchantExchange", code)) return
        // The offer is used up and the items changed hands.
        manager.landManager.refreshLands()
        // The reply to this request comes back through onGetFarmBackpackList.
        FarmRequest.getFarmBackpackList()
    }

    fun onCurrencyReward(code: Int, reward: FarmCurrencyReward) {
        // A failure is dropped without a log.
        if (!ErrorCodes.isOk(code)) return
        // totalCoin goes to setActive and totalCoupon goes to setMode; the controller's header
        // shows cropManager's coin and coupon flows.
        manager.cropManager.setActive(reward.totalCoin)
        manager.cropManager.setMode(reward.totalCoupon)
    }

    fun onNotifyFarmEvent(event: FarmEvent?) {
        if (event == null) return
        // levelManager gets every event, whichever farm it is for.
        manager.levelManager.onEvent(event)
        // What happened on the farm being shown changed its lands.
        if (event.farmID == manager.plotManager.currentFarmIdFlow.value) {
            manager.landManager.refreshLands()
        }
        // When the user is looking at their own farm, both this refresh and the lands reload above
        // happen.
        if (event.farmID == MasterManager.getMasterId()) {
            FarmLandStateViewModel.requestRefresh()
        }
    }

    fun onNotifyFarmInfo(info: FarmInfo?) {
        // Pushed farm info has no code and goes the same way as a successful getFarmInfo reply.
        manager.landManager.onFarmInfo(info)
    }

    fun onNotifyFarmTaskState(code: Int, result: FarmTaskStateResult?) {
        manager.rewardManager.onTaskState(code, result)
    }

    fun onPlantVegetables(code: Int, result: PlantResult?) {
        if (!checkOperation("plantVegetables", code) || result == null) return
        manager.landManager.updateLand(result.farmID, result.land)
    }

    fun onQueryRecentPlantOverview(code: Int, state: FarmLandState?) {
        FarmLandStateViewModel.onLandState(code, state)
    }

    fun onSprinklePesticide(code: Int, result: SprinklePesticideResult?) {
        if (!checkOperation("sprinklePesticide", code) || result == null) return
        // Pesticide is applied to the whole farm, so the reply carries the full land list instead
        // of one land.
        manager.landManager.updateLands(result.farmID, result.lands)
    }

    fun onStealVegetables(code: Int, result: StealResult?) {
        if (!checkOperation("stealVegetables", code) || result == null) return
        manager.landManager.updateLand(result.farmID, result.land)
        // The barn's steal flow carries the coin, exp and star shown over the land.
        manager.barnManager.onSteal(result)
    }

    fun onSyntheticProduct(code: Int, productId: Int) {
        // No check: the view model gets the code and decides.
        GiftProductTransformViewModel.onSynthesized(code, productId)
    }

    fun onUnlockFarmLevel(code: Int, level: Int) {
        if (!checkOperation("unlockFarmLevel", code)) return
        // The new level is recorded before the lands are reloaded, so lands that depend on the
        // level come back in their new state.
        manager.landManager.onFarmLevelUnlocked(level)
        manager.landManager.refreshLands()
    }

    fun onUnlockLand(code: Int, land: FarmLand?) {
        if (!checkOperation("unlockLand", code)) return
        // Land is only bought on the user's own farm (the controller asks for it only there), so
        // the master id is used as the farm id. A null land is still passed on.
        manager.landManager.updateLand(MasterManager.getMasterId(), land)
    }

    fun onUnlockVegetables(code: Int, vegetable: Vegetable?) {
        if (!checkOperation("unlockVegetables", code)) return
        // The code is already known to be a success when it is forwarded.
        manager.seedManager.onVegetableUnlocked(code, vegetable)
    }
}
