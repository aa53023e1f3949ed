/*
 * Exposes VIP plans and countdown state from VipManager to the UI. The plan list and remaining
 * time are shared LiveData owned by VipManager. Mediators derive from them a default plan
 * selection, an active flag with a one-shot upgrade event, and the price text of the shortest plan
 * for the chosen pay option.
 */
package vip.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events2.OnceHolder
import app.feature.VipManager
import vip.model.Vip
import kotlin.math.ceil

class VipViewModel : ViewModel() {

    private val _remainingTime = VipManager.countdown

    val vipList: MutableLiveData<List<Vip>> = VipManager.vipList

    /**
     * Seeds the selection with the first plan only while nothing is selected, so later list
     * updates keep the existing choice.
     */
    val priceLabel = MediatorLiveData<Set<Vip>>().apply {
        addSource(vipList) { list ->
            if (value == null && list.isNotEmpty()) {
                value = setOf(list.first())
            }
        }
    }

    val isVipActive = MediatorLiveData<Boolean>().apply {
        addSource(_remainingTime) { remainingTime ->
            val remain = remainingTime > 0
            // Fires only on a change from false to true; the first value arrives while the current
            // value is null, so it never triggers the event.
            if (value == false && remain) {
                upgradeEvent.postValue(OnceHolder(1))
            }
            postValue(remain)
        }
    }

    val upgradeEvent = MutableLiveData<OnceHolder<Int>>()

    /**
     * Used as the payOptions key and starts at 1; selectedPriceText falls back to 0 only when this
     * value is null.
     */
    val selectedOption = MutableLiveData(1)

    // 取时长最短的 Vip，按当前选中的支付方式显示价格
    val selectedPriceText = MediatorLiveData<String>().apply {
        addSource(vipList) { list ->
            list.minByOrNull { it.duration }?.let { vip ->
                vip.payOptions.get(selectedOption.value ?: 0)?.let { option ->
                    value = option.getPriceText(option.payValue) + option.payUnit
                }
            }
        }
        addSource(selectedOption) { option ->
            vipList.value?.minByOrNull { it.duration }?.payOptions?.get(option)?.let {
                value = it.getPriceText(it.payValue) + it.payUnit
            }
        }
    }

    // 剩余时间换算为天数，向上取整
    val remainingDays: Int?
        get() {
            val remain = _remainingTime.value
            // Treats the remaining value as seconds, so 90000 gives ceil(1.04) = 2 days, and any
            // partial day counts as a whole one.
            return if (remain != null) ceil(remain / 86400.0).toInt() else null
        }

    fun refresh() {
        VipManager.refresh()
    }
}
