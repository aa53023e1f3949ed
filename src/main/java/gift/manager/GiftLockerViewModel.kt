/*
 * Holds the user's backpack lockers, publishes them as StateFlows and drops entries whose time has
 * run out. Fetched lists replace lockerCache and fill in products for gift entries. Single lockers
 * arriving on the "onNotifyBackpackGift" bus channel are appended. A periodic TaskScheduler tick
 * counts elapsed seconds, and each tick removes cached lockers whose leftDuration has been reached
 * and republishes the list. lockerCache is touched from the fetch callback, the bus observer and
 * Dispatchers.Default, so every access synchronizes on it. Bond cards and the sellable config are
 * loaded separately into their own streams.
 */
package gift.manager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import backpack.model.SellableConfig
import api.web.GiftWebApi
import api.web.HttpResult
import app.apiurl.requestTransaction
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import app.coroutine.launchOrNull
import app.events2.LiveEventBus
import gift.model.GiftLocker
import gift2.BackpackFetcher
import gift2.FirstChargeUtil
import gift2.GiftCache
import profile.property.model.UserBondCard
import app.request.UserProfileRequest
import scheduling.TaskScheduler

class GiftLockerViewModel : ViewModel(), Observer<Any?> {

    private var timer: TaskScheduler? = null
    /**
     * Ticks since the last startTimer; it is compared directly with each locker's leftDuration.
     */
    private var elapsed = 0

    private val repository = BackpackFetcher()

    private val mutableLockers = MutableStateFlow(emptyList<GiftLocker>())
    val lockers: StateFlow<List<GiftLocker>> = mutableLockers

    private val mutableBondCards = MutableStateFlow(emptyList<GiftLocker>())
    val bondCards: StateFlow<List<GiftLocker>> = mutableBondCards

    private val mutableResponse = MutableStateFlow<SellableConfig?>(null)
    val response = mutableResponse.asLiveData()

    /**
     * Starts at 1 before any tick, and the first tick also emits 1.
     */
    private val mutableCountdown = MutableStateFlow(1)
    val countdown = mutableCountdown

    private val lockerCache = ArrayList<GiftLocker>()

    val notifications = FirstChargeUtil.getStatusLiveData()

    /**
     * Registered with observeForever, so it must be removed in onCleared or the bus keeps this
     * ViewModel alive.
     */
    init {
        LiveEventBus.getInstance().channel("onNotifyBackpackGift").observeForever(this)
    }

    fun loadLockers() {

        repository.requestBackpackList(object : SimpleCPPRequestCallback<List<GiftLocker>>() {
            // A failed fetch is ignored and the published lists stay as they were.
            override fun onFail(code: Int) = Unit

            override fun onSuccess(value: List<GiftLocker>) {
                onBackpackList(value)
            }
        })
    }

    private fun onBackpackList(value: List<GiftLocker>) {
        synchronized(lockerCache) {

            lockerCache.clear()
            lockerCache.addAll(value)
        }

        viewModelScope.launch {
            // Each non-empty list restarts the timer, which resets elapsed to 0, so expiry is
            // measured from the latest fetch.
            if (lockerCache.isNotEmpty()) {

                startTimer()
            }
            val items = synchronized(lockerCache) {

                // The same locker objects are returned with product set in place, so the cache and
                // the published list share them.
                lockerCache.map {
                    if (it.isGift) {
                        it.product = GiftCache.getProduct(it.productId)
                    }
                    it
                }
            }
            mutableLockers.emit(items)

            MessageProxy.sendMessage(40030077, items)
        }
    }

    fun queryBondCards() {
        viewModelScope.launchOrNull(Dispatchers.IO) {

            val response = requestTransaction("queryUserBondCard") {
                UserProfileRequest.queryUserBondCard()
            } as HttpResult? ?: HttpResult(false)

            // A failed request or a null object both give an empty bond card list.
            val lockers = if (response.isSuccess) {
                val result = response.`object` as List<UserBondCard>? ?: emptyList()

                result.map {
                    // Each card's ID and count become a GiftLocker with rewardType 2, published
                    // only through bondCards.
                    GiftLocker(0L, it.bondCardID, it.bondCardCnt, 0).apply {
                        rewardType = 2
                    }
                }
            }
            else {
                emptyList()
            }
            mutableBondCards.emit(lockers)
        }
    }

    override fun onChanged(value: Any?) {

        if (value is GiftLocker) {
            // A new list is built because a StateFlow only emits when its value changes; the new
            // locker also goes into the cache so it expires like the others.
            mutableLockers.value = ArrayList(mutableLockers.value).apply {
                add(value)
                synchronized(lockerCache) { lockerCache.add(value) }
            }
        }
    }

    override fun onCleared() {
        LiveEventBus.getInstance().channel("onNotifyBackpackGift").removeObserver(this)

        // The timer is stopped after super.onCleared, so ticks scheduled before that may still
        // launch into a scope that is already cancelled.
        super.onCleared()
        stopTimer()
    }

    private fun onResponse(response: HttpResult) {
        mutableResponse.value = response.`object` as SellableConfig?
    }

    fun observeResponses() {
        GiftWebApi.querySellableConfig(::onResponse)
    }

    fun startTimer() {

        // Stops any running scheduler first, so only one ticker ever increments elapsed.
        stopTimer()

        timer = TaskScheduler().apply {
            elapsed = 0
            // Runs with delay 0 and period 1000, so the first tick fires straight away.
            schedulePeriodic({
                onTick()
            }, 0, 1000)
        }
    }

    private fun onTick() {

        // Incremented on the scheduler's thread; the emissions are then sent through
        // viewModelScope.
        ++elapsed

        viewModelScope.launch {

            mutableCountdown.emit(elapsed)

            emitExpiringLockers(elapsed)
        }
    }

    fun stopTimer() {
        timer?.shutdownExecutor()
        timer?.purgeExecutor()
        timer = null
    }

    private suspend fun emitExpiringLockers(now: Int) = withContext(Dispatchers.Default) {

        // Drop the lockers whose time has run out and publish the rest
        val matches = synchronized(lockerCache) {
            // removeAll returns true only if something was removed. For example, at now = 5 a
            // locker with leftDuration 3 is dropped, one with 10 stays until tick 10, and one with
            // 0 or less is never dropped.
            lockerCache.removeAll {
                isExpiring(now, it)
            }
        }

        if (matches) {
            // A copy is emitted so later changes to the cache do not alter a list that collectors
            // already hold.
            mutableLockers.emit(synchronized(lockerCache) { ArrayList(lockerCache) })
        }
    }

    /** Whether the locker's left duration is positive and no longer than [now] */
    private fun isExpiring(
        now: Int,
        it: GiftLocker
    ) = it.leftDuration in 1..now
}
