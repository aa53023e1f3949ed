/*
 * Gson-mapped wrapper for a list of NFT auction entries under the _list key.
 */
package nft.model

import com.google.gson.annotations.SerializedName

data class NFTBidsResponseData(
    @SerializedName("_list")
    val list: List<NFTBidInfo> = emptyList()
)
