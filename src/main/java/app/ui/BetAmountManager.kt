/*
 * Keeps the horse-race bet amount in a process-wide object, starting at 10, the first of the fixed
 * options. The current amount is held both in a volatile field and in a StateFlow that observers
 * collect. fetchBetAmount sends that amount with a horse id on the IO dispatcher, then returns to
 * Main to hand the reply to validateSelection and the callback.
 */
package app.ui

import api.web.HttpResult
import app.apiurl.requestTransaction
import chatroom.selvovex.model.HorseSelectData
import app.coroutine.launchOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.request.SelvoVexRequests

/**
 * 赛马 投注金额管理类
 */
object BetAmountManager {

    // 默认投注金额选项
    private val betAmountOptions = listOf(10,20, 50, 100, 200,500)

    // 普通投注金额
    @Volatile
    private var betAmount = betAmountOptions.first()


    // 最新投注金额
    private val betAmountFlow = MutableStateFlow<Int>(betAmount)



    @JvmStatic
    fun init(){

    }

    // 获取 当前投注金额
    @JvmStatic
    fun getBetAmount(): Int = betAmount


    /**
     * 更新投注金额
     */
    fun updateBetAmount(amount: Int) {
        betAmountFlow.value = amount
        betAmount = amount
    }

    /**
     * 选定马匹
     */
    @JvmStatic
    fun fetchBetAmount(horseId: Int, block: ((Boolean) -> Unit)? = null) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            // A null result becomes HttpResult(false), which takes the unsuccessful path.
            val commonResult = requestTransaction(TransactionKeys.selectHorseIdKey()) {
                SelvoVexRequests.selectHorse(getBetAmount(), horseId)
            } ?: HttpResult(false)
            withContext(Dispatchers.Main) {
                if (commonResult.isSuccess) {
                    (commonResult.obj as HorseSelectData?)?.let { validateSelection(it) }
                    // Reached only on success, so the callback always receives true.
                    block?.invoke(commonResult.isSuccess)
                }
            }
        }
    }


    /**
     * 验证选择
     */
    fun validateSelection(result: HorseSelectData) {

    }

    fun getBetAmountFlow() = betAmountFlow

    /**
     * 获取投注金额选项
     */
    fun getBetAmountOptions() = betAmountOptions

    @JvmStatic
    fun setBetAmount(amount:Int){
        // Only the field changes here; betAmountFlow keeps its old value.
        betAmount = amount
    }

}
