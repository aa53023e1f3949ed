/*
 * Holds one product parsed by Gson: id, integer amount and currency symbol, defaulting to empty or
 * zero.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class PhoneFeeProductInfo(
    @SerializedName("product_id") val productId:String="",
    @SerializedName("amount") val amount:Int=0,
    @SerializedName("currency_symbol")val currencySymbol:String=""
)
