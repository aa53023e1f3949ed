package farm.magicbox

import android.text.SpannedString
import android.util.SparseArray
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.request.FarmRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.ui.OnSingleClickListener
import common.ui.BrowserUI
import farm.magicbox.model.ItemState
import farm.magicbox.model.SynthesisItem
import farm.magicbox.model.TransformMaterial
import farm2.ErrorCodes
import gift.model.GiftLocker
import gift.model.GiftProduct
import gift2.GiftCache

/**
 * The magic box: turns gifts the user holds into another gift. Each product's recipe is a list of
 * TransformMaterial; a product can be made when the user's gift locker holds every material. A
 * tap on a product's price sends syntheticProduct; the reply (FarmResponseHandler) gives the
 * product made, or nothing when the synthesis failed, to pendingLiveData.
 */
class GiftProductTransformViewModel : ViewModel() {

    companion object {
        /** transformAnim: nothing is being made. */
        const val ANIM_IDLE = 0

        /** transformAnim: a synthesis was sent and its reply is awaited. */
        const val ANIM_STARTED = 1

        private val pending = MutableLiveData<GiftProduct?>()

        private val transformAnim = MutableLiveData(ANIM_IDLE)

        /** The reply of syntheticProduct: the product made (0 when the synthesis failed). */
        @JvmStatic
        fun onSynthesized(code: Int, productId: Int) {
            val product = if (ErrorCodes.isOk(code) && productId != 0) GiftCache.getProduct(productId) else null
            pending.postValue(product)
            transformAnim.postValue(ANIM_IDLE)
        }
    }

    private val itemState = MutableLiveData<SparseArray<ItemState>>(SparseArray())

    private val currentSynthesisItem = MutableLiveData<SynthesisItem?>()

    init {
        pending.value = null
        transformAnim.value = ANIM_IDLE
    }

    fun getPendingLiveData(): LiveData<GiftProduct?> = pending

    fun getTransformAnim(): LiveData<Int> = transformAnim

    fun getItemState(): LiveData<SparseArray<ItemState>> = itemState

    fun getCombinedLiveData(): LiveData<SparseArray<ItemState>> = itemState

    fun getCurrentSynthesisItem(): LiveData<SynthesisItem?> = currentSynthesisItem

    /**
     * Works out which products can be made from the recipes and the user's gift locker.
     */
    fun setData(items: List<SynthesisItem>, materials: List<TransformMaterial>, lockers: List<GiftLocker>) {
        val stock = lockers.associateBy { it.productId }
        val states = SparseArray<ItemState>()
        for (item in items) {
            val recipe = materials.filter { it.product_id == item.product_id }
            val held = recipe.mapNotNull { m -> stock[m.require_product_id]?.let { m.require_product_id to it } }.toMap()
            val enable = recipe.isNotEmpty() && recipe.all { m ->
                (stock[m.require_product_id]?.productCount ?: 0) >= m.require_product_cnt
            }
            states.put(item.product_id, ItemState(enable, held))
        }
        itemState.value = states
    }

    fun buildPriceText(price: Int): SpannedString = SpannedString(price.toString())

    /** Makes item: sends the synthesis and starts the animation until the reply comes. */
    fun createItemClickListener(item: SynthesisItem?): OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (item == null || transformAnim.value == ANIM_STARTED) return
            val state = itemState.value?.get(item.product_id)
            if (state?.isEnable() != true) return
            currentSynthesisItem.value = item
            transformAnim.value = ANIM_STARTED
            FarmRequest.syntheticProduct(item.product_id)
        }
    }

    fun createSelectionClickListener(productId: Int): OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (transformAnim.value == ANIM_STARTED) return
            currentSynthesisItem.value = SynthesisItem(product_id = productId)
        }
    }

    fun createLinkClickListener(url: String?): OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            if (url.isNullOrEmpty()) return
            val masterId = MasterManager.getMasterId()
            BrowserUI.startActivity(v.context, url, false, true, VersionUtils.getVersionMinor(), masterId,
                UserCardManager.isLargeId(masterId))
        }
    }

    /** Closes the result: the next synthesis can be chosen. */
    fun createDismissClickListener(): OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            pending.value = null
            currentSynthesisItem.value = null
        }
    }
}
