/*
 * Tracks pet skill data and a single countdown for an active skill. Skill queries and skill uses
 * go through requestTransaction in main-dispatcher coroutines, and query results are cached per
 * pet. startTimer and startTimerDelayed post to the UI thread, which resets any running countdown
 * and starts a PetSkillCountdownTimer. Each tick stores the remaining time in petSkillTimerData
 * and pushes it to the listener; finishing or resetting sets it to null. The listener is held
 * weakly, so it must be kept alive elsewhere, and timer data and notifications share one lock.
 */
package app.pet

import android.os.CountDownTimer
import api.web.HttpResult
import app.apiurl.requestTransaction
import app.request.PetRequest
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pet.callback.PetSkillTimerCallback
import pet.model.PetSkillData
import pet.model.PetSkillTimerData
import java.lang.ref.WeakReference

/**
 * 宠物技能管理容器
 *
 * 管理宠物技能数据与状态，技能触发，技能倒计时
 */
object PetSkillManager {
    //宠物技能计时器
    private var petSkillCalculate: CountDownTimer? = null

    //技能倒计时信息
    var petSkillTimerData: PetSkillTimerData? = null

    //监听缓存
    private var listenerReference: WeakReference<PetSkillTimerCallback>? = null

    //缓存列表
    private val skillCache: MutableMap<Int, PetSkillData?> = LinkedHashMap()

    //锁
    private val lock = Any()

    /**
     * 重置计时数据
     */
    @JvmStatic
    fun reset() {
        // Clears the data and notifies null under the same lock as onTick and onFinish, so a tick
        // cannot interleave with the reset.
        synchronized(lock) {
            petSkillTimerData = null
            val petSkillTimerCallback = getPetTimerSkillCallback()
            if (petSkillTimerCallback != null) {
                petSkillTimerCallback.onSkillTimerUpdate(null)
            }
        }
        // Cancellation goes to the UI thread, where startCalculatePetSkill creates and starts
        // timers.
        Dispatcher.runOnUiThread { this.cancelPetSkillCalculate() }
    }

    /**
     * 取消技能计算
     */
    private fun cancelPetSkillCalculate() {
        if (petSkillCalculate != null) {
            petSkillCalculate?.cancel()
            petSkillCalculate = null
        }
    }

    /**
     * 获取功能查询代码
     */
    @JvmStatic
    fun getPetSkillKey(petId: Int): String {
        return "transaction_key_getKeyPetSkill_" + petId
    }

    /**
     * 获取功能对应的key
     *
     * @param skillId
     */
    @JvmStatic
    fun getUsePetSkillKey(petId: Int, skillId: Int): String {
        // Pet 3, skill 1 gives "transaction_key_getKeyUsePetSkill_3_1", so each pet and skill pair
        // has its own key.
        return "transaction_key_getKeyUsePetSkill_" + petId + "_" + skillId
    }

    @JvmStatic
    fun getSkillData(petID: Int): PetSkillData? {
        // Null for pets never queried or whose query returned no data; the LinkedHashMap is
        // guarded by synchronizing on itself.
        synchronized(skillCache) {
            return skillCache.get(petID)
        }
    }

    /**
     * 获取监听器
     */
    private fun getPetTimerSkillCallback(): PetSkillTimerCallback? {
        // Null both when no listener was set and when the weakly held one has been collected.
        return if (listenerReference != null) listenerReference!!.get() else null
    }

    /**
     * 设置监听器
     */
    @JvmStatic
    fun setPetTimerSkillCallback(timerSkillCallback: PetSkillTimerCallback?) {
        // Only one listener is kept: each call replaces the previous one, and null clears it.
        listenerReference =
            if (timerSkillCallback != null) WeakReference<PetSkillTimerCallback>(timerSkillCallback) else null
    }

    /**
     * 查询技能数据
     *
     * @param petId
     * @param callback
     */
    @JvmStatic
    fun requestSkillData(
        petId: Int,
        callback: ((petSkillData: PetSkillData?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val transactionKey = getPetSkillKey(petId)
            val result = requestTransaction(transactionKey) { PetRequest.queryPetSkillInfo(petId) }
                ?: HttpResult(false)
            // The cache skips a null object, but the callback still receives it.
            var petSkillData = result.getObject() as PetSkillData?

            cacheSkillData(petSkillData)
            callback?.invoke(petSkillData)
        }
    }

    /**
     * 使用技能
     *
     * @param petId
     * @param skillId
     * @param callback
     */
    @JvmStatic
    fun requestUsePetSkill(
        petId: Int,
        skillId: Int,
        callback: ((result: Boolean, obj: Any?) -> Unit)?
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val transactionKey = getUsePetSkillKey(petId, skillId)
            val result =
                requestTransaction(transactionKey) { PetRequest.usePetSkill(petId, skillId) }
                    ?: HttpResult(false)

            // Because a null result was replaced by HttpResult(false), the callback reports
            // failure instead of being skipped.
            callback?.invoke(result.isSuccess(), result.getObject())
        }
    }

    /**
     * 开始计时
     *
     * @param petID 宠物id
     * @param time  技能时长，以秒为单位
     */
    @JvmStatic
    fun startTimer(petID: Int, time: Long) {
        // time is in seconds and uses the default tick interval of 1000 ms.
        startTimerDelayed(petID, time)
    }

    /**
     * 开始计时
     *
     * @param petId
     * @param time
     * @param countDownInterval
     */
    @JvmStatic
    fun startTimerDelayed(petId: Int, time: Long, countDownInterval: Long = 1000L) {
        // Every start, whatever thread calls it, is moved to the UI thread through Dispatcher.
        Dispatcher.runOnUiThread { this.startCalculatePetSkill(time, countDownInterval, petId) }
    }

    /**
     * 开始计算技能倒计时
     *
     * @param time
     * @param countDownInterval
     * @param petID
     */
    private fun startCalculatePetSkill(time: Long, countDownInterval: Long, petID: Int) {
        // Clears the timer data, notifies the listener with null and cancels the current countdown
        // before it is replaced.
        reset()
        petSkillCalculate =
            PetSkillCountdownTimer(countDownInterval, petID, time * 1000L)
        // After the timer starts, a fixed message id is sent through MessageProxy.
        petSkillCalculate!!.start()
        // 技能倒计时开始消息
        MessageProxy.sendMessage(40320025)
    }

    /**
     * 保存宠物技能数据
     *
     * @param petSkillData
     */
    private fun cacheSkillData(petSkillData: PetSkillData?) {
        synchronized(skillCache) {
            if (petSkillData != null) {
                // Keyed by the petID carried in the response data.
                skillCache.put(petSkillData.petID, petSkillData)
            }
        }
    }

    /**
     * 倒计时
     */
    class PetSkillCountdownTimer(
        countDownInterval: Long,
        private val petID: Int,
        millisInFuture: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * l is the remaining milliseconds that CountDownTimer passes; a 30000 ms timer with 1000
         * ms interval reports roughly 30000, 29000, and so on.
         */
        override fun onTick(l: Long) {
            synchronized(lock) {
                petSkillTimerData = PetSkillTimerData(petID, l)
                val timerSkillCallback = getPetTimerSkillCallback()
                if (timerSkillCallback != null) {
                    timerSkillCallback.onSkillTimerUpdate(petSkillTimerData)
                }
            }
        }

        /**
         * Has the same effect as reset: the data becomes null and the listener is told the
         * countdown has ended.
         */
        override fun onFinish() {
            synchronized(lock) {
                petSkillTimerData = null
                val timerSkillCallback = getPetTimerSkillCallback()
                if (timerSkillCallback != null) {
                    timerSkillCallback.onSkillTimerUpdate(null)
                }
            }
        }
    }
}
