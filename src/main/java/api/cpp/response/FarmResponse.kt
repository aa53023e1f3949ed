/*
 * Receives farm replies and notifications, each as a result code and a JSON string, and forwards
 * them to one shared FarmResponseHandler. Most methods parse the whole string with the shared Gson
 * into a model class and pass the code and the model on unchanged, leaving code checks to the
 * handler. The limit task and recommended contact methods instead walk a `_list` array with
 * org.json. The task methods also run each entry through the FarmLimitTaskXmlTable template and
 * drop entries it rejects. Some error codes show a toast, only in the main process, or post a
 * MessageProxy message instead of reaching the handler.
 */
package api.cpp.response

import toast.ToastUtils

import app.context.AppContext

import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R

import app.apiurl.GsonUtils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import cn.velmeria.lmkit.utils.runQuietly

import farm.lemowhackmole.models.LMSolneRoEndResponse
import farm.lemowhackmole.models.LMSolneRoStartResponse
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
import farm.model.land.MerchantExchgData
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
import farm.FarmResponseHandler

import app.configtable.ConfigTableManager

import app.farm.task.FarmLimitTaskXmlTable

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject


/**
 * 农场相关的协议回调
 */
object FarmResponse {

    /**
     * Shared by every Gson-based method here except onQueryRecentPlantOverview, which builds its
     * own Gson.
     */
    private val gson = GsonUtils.gson
    private val responseImpl = FarmResponseHandler()

    /**
     * 使用化肥
     */
    @JvmStatic
    fun onApplyFertilizer(code: Int, json: String) {
        // The body is parsed whatever the code, so failure replies go through Gson too. Nothing
        // here catches JsonSyntaxException, so a malformed string throws out of this method before
        // the handler is called; the same holds for every plain parse-and-forward method below.
        val result = gson.fromJson(json, ApplyFertilizerResult::class.java)
        responseImpl.onApplyFertilizer(code, result)
    }

    /**
     * 购买化肥
     */
    @JvmStatic
    fun onBuyFertilizer(code: Int, json: String) {
        val result = gson.fromJson(json, BuyFertilizerResult::class.java)
        responseImpl.onBuyFertilizer(code, result)
    }

    /**
     * 购买看门狗
     */
    @JvmStatic
    fun onBuyWatchdog(code: Int, json: String) {
        val result = gson.fromJson(json, BuyWatchDogResult::class.java)
        responseImpl.onBuyWatchdog(code, result)
    }

    /**
     * 铲除蔬菜
     */
    @JvmStatic
    fun onCancelPlant(code: Int, json: String) {
        val result = gson.fromJson(json, CancelPlantResult::class.java)
        responseImpl.onCancelPlant(code, result)
    }

    /**
     * 结束打地鼠
     */
    @JvmStatic
    fun onEndFarmWhacMole(code: Int, json: String) {
        // The parse and the forward both run inside runQuietly, so whatever it does with an
        // exception covers a Gson parse failure here as well.
        runQuietly {
            val endResponse = gson.fromJson(json, LMSolneRoEndResponse::class.java)
            responseImpl.onSolneRoEnd(code, endResponse)
        }
    }

    /**
     * 农场抽奖
     */
    @JvmStatic
    fun onFarmLotteryDraw(code: Int, json: String) {
        val resultList = gson.fromJson(json, LotteryResultList::class.java)
        responseImpl.onFarmLotteryDraw(code, resultList)
    }

    /**
     * 获取农场背包物品列表
     */
    @JvmStatic
    fun onGetFarmBackpackList(code: Int, json: String) {
        val result = gson.fromJson(json, FarmBackpackResult::class.java)
        responseImpl.onGetFarmBackpackList(code, result)
    }

    /**
     * 获取农场信息
     */
    @JvmStatic
    fun onGetFarmInfo(code: Int, json: String) {
        val result = gson.fromJson(json, FarmInfo::class.java)
        // The same parsed object goes first to MessageProxy under message id 40030066 and then to
        // the handler.
        MessageProxy.sendMessage(40030066, code, result)
        responseImpl.onGetFarmInfo(code, result)
    }

    /**
     * 获取推荐用户
     */
    @JvmStatic
    fun onGetFarmLimitRecommendedContactsList(code: Int, json: String) {
        var taskResult = ArrayList<FarmTaskRecommendUser>()
        // Codes 0, 1020005, 1020050, 1020054 and 1020057 all parse the body and reach
        // onRecommendUsers, so the handler gets a list, possibly empty, even for these error
        // codes. Any other code skips the handler entirely.
        if (code == 0 || code == 1020005 || code == 1020050
                || code == 1020054 || code == 1020057) {
            try {
                val jsonObject = JSONObject(json)
                // optInt yields 0 when `_refreshDT` is absent or not numeric.
                val refreshDT = jsonObject.optInt("_refreshDT")
                val jsonArray = jsonObject.optJSONArray("_list")
                // A missing or empty `_list` still forwards, with an empty list.
                if (jsonArray != null && jsonArray.length() > 0) {
                    val len = jsonArray.length()
                    for (i in 0 until len) {
                        val jsonObject1 = jsonArray.optJSONObject(i)
                        // Entries that are not JSON objects are skipped. In an entry, any missing
                        // field becomes 0, so an entry with only `_peerID` 7 becomes (7, 0, 0).
                        if (jsonObject1 != null) {
                            val peerId = jsonObject1.optInt("_peerID", 0)
                            val curCnt = jsonObject1.optInt("_curCnt")
                            val totalCnt = jsonObject1.optInt("_totalCnt")
                            val task = FarmTaskRecommendUser(peerId, curCnt, totalCnt)
                            taskResult.add(task)
                        }
                    }
                }
                // This call is inside the try. A malformed body, or an exception from the handler,
                // ends the method's handler path without any call.
                responseImpl.onRecommendUsers(code, refreshDT, taskResult)
            } catch (ex: Exception){

            }
        }
        // Runs after the parse block, so for 1020005, 1020050 and 1020054 the handler call comes
        // first and the toast follows. Codes 0 and 1020057 get no toast.
        when(code){
            1020005 ->{
                // Toasts are shown only in the main process; other processes get nothing from
                // these codes.
                if(AppContext.isMainProcess()){
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_low_version_pls_upgrade))
                }
            }
            1020050 ->{
                if(AppContext.isMainProcess()){
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_task_no_exist_tips))
                }
            }
            1020054 ->{
                if(AppContext.isMainProcess()){
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_not_reaching_refresh_time))
                }
            }
        }
    }

    /**
     * 获取可接任务列表
     */
    @JvmStatic
    fun onGetFarmLimitTaskList(code: Int, json: String) {
        val taskResult = ArrayList<FarmLimitTask>()
        // If the table lookup returns null, the safe call below sets every task to null. Every
        // entry is then dropped, and an empty list is forwarded.
        val configTable = ConfigTableManager.getTable(FarmLimitTaskXmlTable::class.java)
        // Only code 0 reaches the handler. Code 1020005 shows a toast, and 1020050 posts message
        // 40030083 with no payload; any other code does nothing.
        when(code){
            0 -> {
                try {
                    val jsonObject = JSONObject(json)
                    val jsonArray = jsonObject.optJSONArray("_list")
                    if (jsonArray != null && jsonArray.length() > 0) {
                        val len = jsonArray.length()
                        for (i in 0 until len) {
                            val jsonObject1 = jsonArray.optJSONObject(i)
                            if (jsonObject1 != null) {
                                val taskId = jsonObject1.optInt("_taskID", 0)
                                val taskStatus = jsonObject1.optInt("_taskStatus", 0)
                                val curCnt = jsonObject1.optInt("_curCnt")
                                val totalCnt = jsonObject1.optInt("_totalCnt")
                                var task: FarmLimitTask? = FarmLimitTask(taskId, taskStatus, curCnt, totalCnt)
                                // applyTemplate may return null, and that entry is then left out
                                // of the list.
                                task = configTable?.applyTemplate(task)
                                if(task!=null){
                                    taskResult.add(task)
                                }

                            }
                        }
                    }
                } catch (ex: Exception){

                }
                // This call sits outside the try, so the handler is called even after a parse
                // failure, with whatever entries were added before it; for a body that is not
                // valid JSON, that is an empty list.
                responseImpl.onLimitTasks(code, taskResult)
            }
            1020005->{
                if(AppContext.isMainProcess()){
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_low_version_pls_upgrade))
                }
            }
            1020050->{
                MessageProxy.sendMessage(40030083)
            }
        }

    }

    /**
     * 获取农场抽奖配置
     */
    @JvmStatic
    fun onGetFarmLotteryDrawCfg(code: Int, json: String) {
        val lotteryConfig = gson.fromJson(json, LotteryConfig::class.java)
        responseImpl.onGetFarmLotteryDrawCfg(code, lotteryConfig)
    }

    /**
     * 功能：获取农场任务列表
     */
    @JvmStatic
    fun onGetFarmTaskList(code: Int, json: String) {
        val result = gson.fromJson(json, FarmTaskResult::class.java)
        responseImpl.onGetFarmTaskList(code, result)
    }

    /**
     * 领取任务奖励
     */
    @JvmStatic
    fun onGetFarmTaskReward(code: Int, json: String) {
        val result = gson.fromJson(json, FarmTaskRewardResult::class.java)
        responseImpl.onGetFarmTaskReward(code, result)
    }

    /**
     * 功能：获取土地列表
     */
    @JvmStatic
    fun onGetFarmlandList(code: Int, json: String) {
        // Keeps only merchant exchange entries whose requireID is nonzero and whose status is 0.
        // For example, (requireID 5, status 0) is kept, while (0, 0) and (5, 1) are dropped.
        val result = gson.fromJson(json, FarmLandListResult::class.java)
        val dataList = ArrayList<MerchantExchgData>()
        result?.merchantExchgList?.forEach {
            if ((it.requireID != 0) && (it.status == 0)) {
                dataList.add(it)
            }
        }
        // If the parsed result is null, nothing is assigned and null is forwarded. If only its
        // list was null, the loop adds nothing, so the handler receives an empty list rather than
        // null.
        result?.merchantExchgList = dataList.toList()
        responseImpl.onGetFarmLandList(code, result)
    }

    /**
     * 获取好友的农场列表
     */
    @JvmStatic
    fun onGetFriendFarmList(code: Int, json: String) {
        val result = gson.fromJson(json, FriendFarmResult::class.java)
        responseImpl.onGetFriendFarmList(code, result)
    }

    /**
     * 获取蔬菜详情
     */
    @JvmStatic
    fun onGetVegetables(code: Int, json: String) {
        val result = gson.fromJson(json, VegetableListResult::class.java)
        responseImpl.onGetVegetable(code, result)
    }

    /**
     * 收获蔬菜
     */
    @JvmStatic
    fun onHarvestVegetables(code: Int, json: String) {
        val result = gson.fromJson(json, HarvestResult::class.java)
        responseImpl.onHarvestVegetables(code, result)
    }

    /**
     * 商人兑换
     */
    @JvmStatic
    fun onMerchantExchange(code: Int, json: String) {
        val result = gson.fromJson(json, ExchangeResult::class.java)
        responseImpl.onMerchantExchange(code, result)
    }

    /**
     * 通知农场货币的增加
     */
    @JvmStatic
    fun onNotifyFarmCurrencyReward(code: Int, json: String) {
        runQuietly {
            val changed = gson.fromJson(json, FarmCurrencyReward::class.java)
            // A null parse result fails the !! check inside runQuietly, so this handler is never
            // called with null.
            responseImpl.onCurrencyReward(code, changed!!)
        }
    }

    /**
     * 通知农场事件
     */
    @JvmStatic
    fun onNotifyFarmEvent(code: Int, json: String){
        val event = gson.fromJson(json, FarmEvent::class.java)
        // The code is not forwarded here, so the handler receives the event whatever the code was.
        responseImpl.onNotifyFarmEvent(event)
    }

    /**
     * 通知农场通用信息变更
     */
    @JvmStatic
    fun onNotifyFarmInfoChg(code: Int, json: String) {
        val changed = gson.fromJson(json, FarmInfo::class.java)
        // Like onNotifyFarmEvent, this forwards only the parsed info and drops the code.
        responseImpl.onNotifyFarmInfo(changed)
    }

    /**
     * 通知可接任务列表变更
     */
    @JvmStatic
    fun onNotifyFarmLimitTaskList(code: Int, json: String){
        // Follows the same steps as onGetFarmLimitTaskList, with the same template filtering and
        // code cases, but reports through onNotifyLimitTasks.
        val taskResult = ArrayList<FarmLimitTask>()
        val configTable = ConfigTableManager.getTable(FarmLimitTaskXmlTable::class.java)
        when(code){
            0 -> {
                try {
                    val jsonObject = JSONObject(json)
                    val jsonArray = jsonObject.optJSONArray("_list")
                    if (jsonArray != null && jsonArray.length() > 0) {
                        val len = jsonArray.length()
                        for (i in 0 until len) {
                            val jsonObject1 = jsonArray.optJSONObject(i)
                            if (jsonObject1 != null) {
                                val taskId = jsonObject1.optInt("_taskID", 0)
                                val taskStatus = jsonObject1.optInt("_taskStatus", 0)
                                val curCnt = jsonObject1.optInt("_curCnt")
                                val totalCnt = jsonObject1.optInt("_totalCnt")
                                var task: FarmLimitTask? = FarmLimitTask(taskId, taskStatus, curCnt, totalCnt)
                                task = configTable?.applyTemplate(task)
                                if(task!=null){
                                    taskResult.add(task)
                                }

                            }
                        }
                    }
                } catch (ex: Exception){

                }
                // Reached for code 0 even when parsing failed, carrying any entries collected
                // before the failure.
                responseImpl.onNotifyLimitTasks(code, taskResult)
            }
            1020005->{
                if(AppContext.isMainProcess()){
                    ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_low_version_pls_upgrade))
                }
            }
            1020050->{
                MessageProxy.sendMessage(40030083)
            }
        }
    }

    /**
     * 通知任务状态变更
     */
    @JvmStatic
    fun onNotifyFarmTaskState(code: Int, json: String) {
        val result = gson.fromJson(json, FarmTaskStateResult::class.java)
        responseImpl.onNotifyFarmTaskState(code, result)
    }

    /**
     * 种植蔬菜
     */
    @JvmStatic
    fun onPlantVegetables(code: Int, json: String) {
        val result = gson.fromJson(json, PlantResult::class.java)
        responseImpl.onPlantVegetables(code, result)
    }

    /**
     * 查看最近正在种的蔬菜列表
     */
    @JvmStatic
    fun onQueryRecentPlantOverview(code: Int, json: String) {
        try {
            // Only JsonSyntaxException is caught, and in that case the handler is called with a
            // null result.
            val result = Gson().fromJson(json, FarmLandState::class.java)
            this.responseImpl.onQueryRecentPlantOverview(code, result)
        } catch (ex: JsonSyntaxException) {
            ex.printStackTrace()
            this.responseImpl.onQueryRecentPlantOverview(code, null)
        }
    }

    /**
     * 喷洒杀虫剂
     */
    @JvmStatic
    fun onSprinklePesticide(code: Int, json: String) {
        val result = gson.fromJson(json, SprinklePesticideResult::class.java)
        responseImpl.onSprinklePesticide(code, result)
    }

    /**
     * 开始打地鼠
     */
    @JvmStatic
    fun onStartFarmWhacMole(code: Int, json: String) {
        runQuietly {
            val startResponse = gson.fromJson(json, LMSolneRoStartResponse::class.java)
            responseImpl.onSolneRoStart(code, startResponse)
        }
    }

    /**
     * 偷摘蔬菜
     */
    @JvmStatic
    fun onStealVegetables(code: Int, json: String) {
        val result = gson.fromJson(json, StealResult::class.java)
        responseImpl.onStealVegetables(code, result)
    }

    /**
     * 合成产品
     */
    @JvmStatic
    fun onSyntheticProduct(code: Int, json: String) {
        var productID = 0
        try {
            // optInt yields 0 when `_productID` is missing. The catch also forwards 0, so 0 stands
            // for both a missing id and a malformed body.
            productID = JSONObject(json).optInt("_productID")
            this.responseImpl.onSyntheticProduct(code, productID)
        } catch (ex: JSONException) {
            ex.printStackTrace()
            this.responseImpl.onSyntheticProduct(code, 0)
        }
    }

    /**
     * 解锁农场等级
     */
    @JvmStatic
    fun onUnlockFarmLevel(code: Int, json: String) {
        val result = gson.fromJson(json, FarmInfo::class.java)
        // Only currentLevel is forwarded, so a null parse result forwards level 0.
        responseImpl.onUnlockFarmLevel(code, result?.currentLevel ?: 0)
    }

    /**
     * 解锁土地
     */
    @JvmStatic
    fun onUnlockLand(code: Int, json: String) {
        val result = gson.fromJson(json, FarmLand::class.java)
        // The parsed FarmLand, possibly null, is passed on as is.
        responseImpl.onUnlockLand(code, result)
    }

    /**
     * 解锁蔬菜
     *
     * @param json Vegetable
     */
    @JvmStatic
    fun onUnlockVegetables(code: Int, json: String) {
        // The result is passed on without checking the code, so the handler must interpret failure
        // codes.
        val result = gson.fromJson(json, Vegetable::class.java)
        responseImpl.onUnlockVegetables(code, result)
    }
}
