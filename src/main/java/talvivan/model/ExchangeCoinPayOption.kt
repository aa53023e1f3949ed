/*
 * One coin purchase option: a coin count and its money price, mapped from JSON.
 */
package talvivan.model

import com.google.gson.annotations.SerializedName

data class ExchangeCoinPayOption(@SerializedName("coin") val coinAmount: Int, @SerializedName("nt_price") val moneyCost: Double)
