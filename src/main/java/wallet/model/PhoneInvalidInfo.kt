/*
 * Pairs a channel id with a product id, both read by Gson.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class PhoneInvalidInfo(
    @SerializedName("channel_id") val channelId:Int=0,
    @SerializedName("product_id") val productId:String=""
)
