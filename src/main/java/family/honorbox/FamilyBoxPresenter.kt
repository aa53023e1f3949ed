/*
 * Gathers box-opening rewards from two LiveData sources, looks up each reward's gift product,
 * keeps products priced at 1999 or more, and turns them into a sorted list of barrage items shown
 * in the activity header every 3 seconds. Both sources must deliver before product lookup starts.
 * Rotation begins only once insertLeadingItem has run and the list is marked ready. The job
 * cancels the rotation loop through cancelJob.
 */
package family.honorbox

import barrage.BarrageBean
import barrage.PendingReward
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import cn.velmeria.pengpeng.databinding.ActivityFamilyBinding
import family.model.FamilyBoxOpenRecord
import family.model.FamilyHonorBoxBean
import family.viewmodel.FamilyBoxViewModel
import gift.model.GiftProduct
import gift2.GiftCache
import gift2.GiftProductCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FamilyBoxPresenter(
    val binding: ActivityFamilyBinding?,
    boxViewModel: FamilyBoxViewModel,
    private val lifecycle: LifecycleOwner,
    private val observing: Boolean
) {

    /** 是否已缓存开箱记录 */
    private var recordsLoaded = false

    /** 是否已缓存荣耀宝箱 */
    private var honorLoaded = false

    /** 是否已插入首条轮播项 */
    private var countUpdated = false

    /** 轮播列表是否已准备好 */
    private var ready = false

    /**待加载礼物的开箱记录 */
    private val pendingRewards: MutableList<PendingReward> = mutableListOf()

    /** 结果轮播列表 */
    private val resultItems: MutableList<BarrageBean> = mutableListOf()

    /**符合展示的礼物记录集合 */
    private val highValueProducts: MutableList<GiftProduct> = mutableListOf()

    /**
     * Parent of every rotation coroutine, so cancelling it stops all loops at once.
     */
    private val job = Job()

    /**
     * Loops run off the main thread; each UI update switches to Dispatchers.Main.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)

    init {
        // Without observing, no rewards ever load, so the list counts as ready at once and
        // rotation waits only for insertLeadingItem.
        if (observing) {
            boxViewModel.openRecordLive.observe(lifecycle, Observer {
                handleOpenRecord(it as FamilyBoxOpenRecord?)
            })
            boxViewModel.extraLive.observe(lifecycle, Observer {
                handleHonorBox(it)
            })
        } else {
            ready = true
        }
    }

    private fun handleOpenRecord(record: FamilyBoxOpenRecord?) {
        // Only the first non-null record is taken; later emissions are ignored once recordsLoaded
        // is set.
        if (record == null || recordsLoaded) return
        synchronized(pendingRewards) {
            record.list.forEach {
                // Rewards of type 1 are never shown.
                if (it.rewardType != 1) {
                    pendingRewards.add(
                        PendingReward(
                            it.rewardID, it.rewardCnt, it.userID, it.openDT
                        )
                    )
                }
            }
            recordsLoaded = true
            resolveProducts()
        }
    }

    private fun handleHonorBox(bean: FamilyHonorBoxBean?) {
        if (bean == null || honorLoaded) return
        // Copies each record's userId and openDt onto its rewards, mutating them, so the flat list
        // keeps who opened it and when.
        val rewards = bean.rewardRecordList
            .flatMap { record ->
                record.rewardList.onEach { reward ->
                    reward.userId = record.userId
                    reward.openDt = record.openDt
                }
            }
        synchronized(pendingRewards) {
            rewards.forEach {
                // A reward with no userId is dropped; a null openDt makes the !! throw.
                val userId = it.userId ?: return@forEach
                if (it.rewardType != 1) {
                    pendingRewards.add(
                        PendingReward(
                            it.rewardID, it.rewardCnt, userId, it.openDt!!.toLong()
                        )
                    )
                }
            }
            honorLoaded = true
            resolveProducts()
        }
    }

    private fun resolveProducts() {
        // Whichever source arrives second triggers the lookup; the first returns here.
        if (!honorLoaded || !recordsLoaded) return
        synchronized(pendingRewards) {
            val size = pendingRewards.size
            // No rewards means no product lookups, so only leading items are ever rotated.
            if (size == 0) {
                ready = true
                startRotation()
                return
            }
            // Counts lookups still outstanding. Cached products decrement at once and async loads
            // decrement in their callback, so buildResultItems runs when the last one finishes.
            // For example, with 3 rewards, 2 cached and 1 loading, the build happens in the load
            // callback. A failed load still decrements, so the build is never blocked.
            var remaining = size
            pendingRewards.forEach {
                val product = GiftProductCache.getGiftProduct(it.rewardId)
                if (product != null) {
                    remaining--
                    if (product.productPrice >= 1999) {
                        highValueProducts.add(product)
                    }
                    if (remaining <= 0) {
                        buildResultItems()
                    }
                } else {
                    GiftCache.loadProduct(it.rewardId) { success, data ->
                        val giftProduct = data as GiftProduct?
                        remaining--
                        if (success && giftProduct != null && giftProduct.productPrice >= 1999) {
                            highValueProducts.add(giftProduct)
                        }
                        if (remaining <= 0) buildResultItems()
                    }

                }
            }
        }
    }

    private fun buildResultItems() {
        ready = true
        // Price-descending order decides which duplicate survives distinctBy and the starting
        // order before the count sort.
        if (highValueProducts.size > 1) {
            highValueProducts.sortWith(ProductPriceComparator())
        }
        val rewardList = mutableListOf<BarrageBean>()
        // Repeated reward ids can add the same product several times, so products are deduplicated
        // by id. Every pending reward matching a product then becomes one item of type 1.
        highValueProducts.toList()
            .distinctBy { it.productId }
            .forEach { product ->
                pendingRewards.filter { it.rewardId == product.productId }
                    .forEach { reward ->
                        rewardList.add(
                            BarrageBean(
                                1, reward.rewardCnt, product.productId, reward.userId
                            ).apply {
                                openDt = reward.openDt
                                price = product.productPrice
                            })
                    }
            }
        // Highest count first, then newest openDt. Because the sort is stable, items that tie on
        // both keep their price order.
        rewardList.sortWith(FallbackComparator(RewardValueComparator()))
        // Appended after any leading item inserted earlier.
        resultItems.addAll(rewardList)
        startRotation()
    }

    private fun startRotation() {
        // Both insertLeadingItem and a finished build are needed. Whichever comes last starts the
        // loop.
        if (!countUpdated || !ready) return
        scope.launch {
            var index = 0
            while (isActive) {
                if (resultItems.isNotEmpty()) {
                    val item = resultItems[index]
                    withContext(Dispatchers.Main) {
                        binding?.headerLayout?.showBarrage(item)
                    }
                    // Wraps to the start. For example, with 3 items, index 2 moves to 0.
                    index = (index + 1) % resultItems.size
                }
                delay(3000)
            }
        }
    }

    fun cancelJob() {
        job.cancel()
    }

    fun insertLeadingItem(count: Int) {
        // Type 0 item carrying the count goes in front of all reward items.
        resultItems.add(0, BarrageBean(0, count, 0, 0))
        countUpdated = true
        startRotation()
    }

    /** 礼物价格比较器，按价格从大到小 */
    private class ProductPriceComparator : Comparator<GiftProduct> {
        override fun compare(o1: GiftProduct, o2: GiftProduct): Int {
            return compareValues(o2.productPrice, o1.productPrice)
        }
    }

    /** 开箱数量比较器，按开箱数量从大到小 */
    private class RewardValueComparator : Comparator<BarrageBean> {
        override fun compare(o1: BarrageBean, o2: BarrageBean): Int {
            return compareValues(
                o2.count, o1.count
            )
        }
    }

    /** 先用给定比较器，相同则按开箱时间从大到小 */
    private class FallbackComparator(
        private val comparator: Comparator<BarrageBean>
    ) : Comparator<BarrageBean> {

        override fun compare(o1: BarrageBean, o2: BarrageBean): Int {
            val result = comparator.compare(o1, o2)
            // compareValues ranks null below any value, so with arguments reversed, items without
            // openDt sort last among ties.
            return if (result != 0) result else compareValues(o2.openDt, o1.openDt)
        }

    }
}
