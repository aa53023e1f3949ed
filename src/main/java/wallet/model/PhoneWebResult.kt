/*
 * Top-level response parsed by Gson: a code plus mutable lists of channels, products and invalid
 * channel-product pairs.
 */
package wallet.model

import com.google.gson.annotations.SerializedName

data class PhoneWebResult(
    @SerializedName("code") val code: Int=-1,
    @SerializedName("channel_list") val channelList:MutableList<PhoneFeeChannelInfo>,
    @SerializedName("products_info") val productList:MutableList<PhoneFeeProductInfo>,
    @SerializedName("invalid_list") val invalidList:MutableList<PhoneInvalidInfo>,
)
