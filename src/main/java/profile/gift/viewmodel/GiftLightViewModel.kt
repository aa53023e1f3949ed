/*
 * Gathers three gift sources into state flows: shop products from the cache, the target user's
 * locker products, and the gifts the user has already received from a web request. These are
 * combined into one LiveData triple. refreshProducts turns that triple into a price-sorted list in
 * sortedProducts and GiftWallCache. Separately, backpack lockers are fetched into a list that
 * showSendDialog checks to decide between giving a stored item and giving a product. loadGifts
 * must run first, since it sets the target user that every give call and dialog title uses.
 */
package profile.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import app.analytics.UserCardManager
import app.apiurl.requestTransaction
import app.context.AppContext
import app.coroutine.launchOrNull
import app.profile.GiftWallCache
import app.request.GiftRequests
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import common.widget.dialog.YWAlertDialog
import gift.model.Gift
import gift.model.GiftConstants
import gift.model.GiftLocker
import gift.model.GiftProduct
import gift2.BackpackFetcher
import gift2.GiftCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.gift.wall.GiftWallKeys
import toast.ToastUtils

class GiftLightViewModel : ViewModel() {

    private val cppRequester = BackpackFetcher()

    /**
     * Replaced wholesale on each successful backpack fetch and left as it was on failure; only
     * findLocker reads it.
     */
    private val lockers = ArrayList<GiftLocker>()
    /**
     * For all three flows, null means not loaded yet; an empty list means loaded with nothing.
     */
    private val localGifts = MutableStateFlow<List<GiftProduct>?>(null)
    private val lockerGifts = MutableStateFlow<List<GiftProduct>?>(null)
    private val remoteGifts = MutableStateFlow<List<Gift>?>(null)

    /**
     * Emits a triple whenever any of the three flows changes, starting with the initial nulls, and
     * only while the LiveData is observed.
     */
    val combinedGifts = combine(localGifts, lockerGifts, remoteGifts) { local, locker, remote ->
        Triple(local, locker, remote)
    }.asLiveData()

    /**
     * Stays 0 until loadGifts runs; it is the recipient in both give paths and picks the "to me"
     * titles when it equals the master id.
     */
    private var targetUserId = 0

    private fun requestLockers() {
        cppRequester.requestBackpackList(object : SimpleCPPRequestCallback<List<GiftLocker>>() {
            override fun onSuccess(value: List<GiftLocker>) {
                lockers.clear()
                lockers.addAll(value)
            }

            override fun onFail(i: Int) {

            }
        })
    }

    /**
     * Looks up the target's card only to send its user name, falling back to "" when the card is
     * null, then gives one item from the locker.
     */
    private fun giveLockedGift(locker: GiftLocker?) {
        if (locker == null) {
            ToastUtils.showResourceDefault(R.string.common_error)
            return
        }

        UserDisplayUtils.queryUserAndHonor(targetUserId) { card, honors ->
            GiftRequests.giveBackpackGift(
                locker.lockerId, UserCardManager.getMasterCard().userName,
                targetUserId, card?.userName ?: "",
                GiftConstants.GiveModule.FROM_LIGHT_GIFT.value, 1, 0
            )
        }
    }

    /**
     * Same flow as giveLockedGift, but gives one unit of the product by productId instead of a
     * locker.
     */
    private fun giveProductGift(product: GiftProduct?) {
        if (product == null) {
            ToastUtils.showResourceDefault(R.string.common_error)
            return
        }

        UserDisplayUtils.queryUserAndHonor(targetUserId) { card, honors ->
            GiftRequests.giveSingleGiftWithProductCount(
                UserCardManager.getMasterCard().userName, targetUserId,
                card?.userName ?: "", product.productId, GiftConstants.GiveModule.FROM_LIGHT_GIFT, 1
            )
        }
    }

    /**
     * Returns the first locker with a matching productId; returns null if the lockers have not
     * arrived yet.
     */
    fun findLocker(productId: Int): GiftLocker? {
        for (locker in lockers) {
            if (locker.productId == productId) {
                return locker
            }
        }
        return null
    }

    private val products = ArrayList<GiftProduct>()

    fun refreshProducts(
        localProducts: List<GiftProduct>?,
        lockerProducts: List<GiftProduct>?,
        remoteProducts: List<Gift>?
    ) {
        // Until all three sources are loaded, the previous products list is kept unchanged.
        if (localProducts == null || lockerProducts == null || remoteProducts == null) {
            return
        }

        val giftIds = remoteProducts.map { it.giftId }
        val productIds = localProducts.map { it.productId }
        // Keeps locker products the user has not received: with received giftIds [5] and locker
        // giftIds [5, 7], only the giftId 7 product stays.
        val lightProducts = lockerProducts.filter { !giftIds.contains(it.giftId) }
        lightProducts.forEach {
            if (productIds.contains(it.productId)) {
                it.giftFrom = 0 // 此礼物在普通商店在售
            } else {
                it.giftFrom = 1 // 此礼物未在普通商店在售
            }
        }
        products.clear()
        products.addAll(lightProducts)
        // The list is always re-sorted ascending here, whatever order sortProducts last used.
        sortProducts(1) // 价格从低到高
    }

    /**
     * Starts four independent loads; only the first three feed combinedGifts.
     */
    fun loadGifts(userId: Int) {
        this.targetUserId = userId
        // 普通商店礼物
        GiftCache.getNormalProducts(3).let {
            // With an empty cache, localGifts stays null, so no products appear until
            // refreshLocalGifts supplies the cache.
            if (it.isNotEmpty()) {
                localGifts.value = it as List<GiftProduct>
            } else {
                // 无缓存时刷新商店数据
                GiftCache.refreshShopList(false)
            }
        }

        // 最新的礼物清单
        launchOrNull(viewModelScope, Dispatchers.IO) {
            // A null transaction result is treated the same as a failed request.
            val requestResult = requestTransaction<HttpResult>(GiftWallKeys.getUserGiftKey(userId)) {
                GiftRequests.queryUserGift(userId)
            } ?: HttpResult(false)
            // Success and failure both leave remoteGifts non-null (an empty list on failure or a
            // null payload), so refreshProducts is never blocked by this source.
            if (requestResult.isSuccess) {
                val datas = ArrayList<Gift>()
                requestResult.let {
                    val result = it.getObject() as List<Gift>?
                    result?.forEach { gift ->
                        datas.add(gift)
                    }
                }
                remoteGifts.value = datas
            } else {
                remoteGifts.value = ArrayList()
            }
        }

        // 轻礼物
        GiftCache.loadRareProducts(userId) { success, lockerList ->
            if (success && lockerList != null) {
                lockerGifts.value = lockerList as List<GiftProduct>
            } else {
                // A failed rare-product load still counts as loaded, as an empty list.
                lockerGifts.value = ArrayList()
            }
        }

        // 后台仓库礼物
        requestLockers()
    }

    /**
     * Works on a copy so the posted list is not the one refreshProducts clears later; any sort
     * value other than 0 sorts ascending.
     */
    fun sortProducts(sort: Int) {
        val sortedList = ArrayList<GiftProduct>()
        products.forEach {
            sortedList.add(it)
        }
        // 0：从高到低，1：从低到高
        if (sort == 0) {
            if (sortedList.size > 1) {
                sortedList.sortWith { o1, o2 -> compareValues(o2.productPrice, o1.productPrice) }
            }
        } else {
            if (sortedList.size > 1) {
                sortedList.sortWith { o1, o2 -> compareValues(o1.productPrice, o2.productPrice) }
            }
        }
        // postValue lets this run off the main thread; observers get the latest list.
        sortedProducts.postValue(sortedList)
        GiftWallCache.setGiftList(sortedList)
    }

    val sortedProducts = MutableLiveData<List<GiftProduct>>()

    // 从缓存刷新普通商店礼物
    fun refreshLocalGifts() {
        GiftCache.getNormalProducts(3).let {
            // Unlike loadGifts, this assigns even an empty list, which marks the shop as loaded
            // and lets refreshProducts proceed.
            localGifts.value = it as List<GiftProduct>
        }
    }


    /**
     * A null product only shows the error toast. Otherwise a confirmation dialog is shown on the
     * top activity, and the actual give happens only on the positive button.
     */
    fun showSendDialog(product: GiftProduct?) {
        if (product == null) {
            ToastUtils.showResourceDefault(R.string.common_error)
            return
        }

        // If the locker fetch has not completed, this is null and the product branch is used
        // instead.
        val locker = findLocker(product.productId)
        if (locker != null) {
            // 发送存入仓库 Locker 的礼物
            val sendBackDialog = YWAlertDialog.Builder().apply {
                if (targetUserId == MasterManager.getMasterId()) {
                    setTitleRes(R.string.vst_string_gift_light_send_back_me_tips)
                } else {
                    setTitleRes(R.string.vst_string_gift_light_send_back_tips)
                }
                setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    giveLockedGift(
                        locker
                    )
                }
                setNegativeButton(R.string.common_cancel, null)
            }.create(true)
            sendBackDialog.show(AppContext.getTopActivity(), "alert_gift_light_send_back")
        } else {
            val sendProductDialog = YWAlertDialog.Builder().apply() {
                if (targetUserId == MasterManager.getMasterId()) {
                    // The title is formatted with the product price so the user sees the cost
                    // before confirming.
                    setTitleText(
                        AppContext.getFormattedString(
                            R.string.vst_string_gift_light_send_me_tips,
                            product.productPrice
                        )
                    )
                } else {
                    setTitleText(
                        AppContext.getFormattedString(
                            R.string.vst_string_gift_light_send_tips,
                            product.productPrice
                        )
                    )
                }
                setPositiveButton(R.string.vst_string_common_ok) { _, _ ->
                    giveProductGift(
                        product
                    )
                }
                setNegativeButton(R.string.common_cancel, null)
            }.create(true)
            sendProductDialog.show(AppContext.getTopActivity(), "alert_gift_light_send")
        }
    }
}
