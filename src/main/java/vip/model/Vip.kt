/*
 * Describes a VIP plan with prices keyed by pay type in a SparseArray. Diffing identifies a plan
 * by its productId, and the plan can be turned into a CoinInfo.
 */
package vip.model

import android.util.SparseArray
import diff2.DiffItem
import shop.model.CoinInfo

data class Vip(
    private val productId: String,
    val duration: Int,
    val payOptions:SparseArray<PayOption>
):DiffItem {

    fun toCoinInfo():CoinInfo{
        return CoinInfo(
            productId = productId
        ).also {
            // Currency and price come only from the option at key 0, and without that option these
            // fields stay unset.
            payOptions[0]?.let { option ->
                it.skuCurrencyCode = option.payUnit
                it.localPrice = option.payValue
            }
        }
    }

    override fun areItemTheSame(other: DiffItem?): Boolean {
        return productId == (other as? Vip)?.productId
    }

    override fun areContentTheSame(other: DiffItem?): Boolean {
        return this == other
    }

}
